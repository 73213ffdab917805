/*
 * Checks what the splash does with the configuration node the server returns. It covers storing
 * the node's fields in AppPreference, choosing the disclaimer or the main screen, doing nothing
 * when the node is null or the activity is already gone, and showing the upgrade or maintenance
 * dialog. The helpers wait on the paused main looper for the next started activity, or for the
 * latest dialog, which must carry the expected message.
 */
package com.evtenex.livefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtenex.livefootball.ui.DisclaimerActivity;
import com.evtenex.livefootball.ui.InfoActivity;
import com.evtenex.livefootball.ui.MainActivity;
import com.evtenex.livefootball.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

public class SplashActivityTest extends AppTest {

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * peek leaves the intent in place during the wait, and get then takes it off so a later call
     * sees the next one.
     */
    private Intent nextStarted(SplashActivity splash) throws InterruptedException {
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private AlertDialog dialog(String message) throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the AlertDialog's message view; a wrong text fails here, before
        // the caller touches the buttons.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void storesTheConfigurationAndOpensTheDisclaimer() throws Exception {
        SplashActivity splash = start();

        assertEquals(DisclaimerActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The splash finishes itself as it hands over to the next screen.
        assertTrue(splash.isFinishing());
        AppPreference preferences = AppPreference.getInstance(splash);
        // These values come straight from the served node; the base URL points back at this same
        // server, which is where the events call goes.
        assertEquals("http://127.0.0.1:8765/", preferences.getString(AppPreference.BASE_URL, null));
        assertEquals("football-salt", preferences.getString(AppPreference.API_DECRIPTION_SALT, null));
        assertEquals("banner-unit", preferences.getString(AppPreference.MOPUB_BANNER, null));
        assertTrue(preferences.getBoolean(AppPreference.CAN_SHOW, false));
    }

    @Test
    public void opensTheMainScreenOnceTheDisclaimerIsAccepted() throws Exception {
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).putBoolean(AppPreference.DONT_SHOW, false);

        assertEquals(MainActivity.class.getName(), nextStarted(start()).getComponent().getClassName());
    }

    @Test
    public void aNodeWithoutAFieldStillOpensTheDisclaimer() throws Exception {
        // Removing the field together with its comma keeps the JSON valid. The missing field
        // leaves no stored value and does not stop the hand-over.
        configuration = configuration.replace("\"ipify\": \"\",", "");
        SplashActivity splash = start();

        assertEquals(DisclaimerActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(AppPreference.getInstance(splash).getString(AppPreference.IPIFY, null));
    }

    @Test
    public void leavingTheSplashBeforeTheNodeArrivesOpensNothing() throws Exception {
        // QueueDispatcher answers from the queue in order, so the single response here arrives one
        // second late.
        server.setDispatcher(new QueueDispatcher());
        server.enqueue(new MockResponse().setBody(configuration).setBodyDelay(1, TimeUnit.SECONDS));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is destroyed while the reply is still in flight; after the delay and an
        // idle, the late answer must start nothing.
        splash.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aMissingNodeLeavesTheSplashAsItIs() throws Exception {
        configuration = "null";
        SplashActivity splash = start();
        // The test waits until the request was made, then gives the reply time to arrive and run,
        // so the absence of any effect means something.
        idleUntil(() -> server.getRequestCount() > 0);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void upgradeDialogDownloadsFromTheStoreOrCancels() throws Exception {
        configuration = "{\"should_upgrade\": true, \"package_upgrade\": \"com.example.next\"}";
        SplashActivity splash = start();
        AlertDialog dialog = dialog(splash.getString(R.string.upgrade_message));

        // The negative button opens the store page for package_upgrade and leaves the splash
        // running; the positive button finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent download = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("market://details?id=com.example.next", download.getDataString());
        assertFalse(splash.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anUpgradeWithoutPackageFallsThroughToMaintenance() throws Exception {
        // Without a package name the upgrade case is skipped, so the node's maintenance message is
        // shown instead.
        configuration = "{\"should_upgrade\": true, \"package_upgrade\": \"\", "
                + "\"under_maintenance\": true, \"message\": \"Back at nine\"}";
        SplashActivity splash = start();
        AlertDialog dialog = dialog("Back at nine");

        // The positive button finishes the splash without opening any other screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingThePrivacyTextOpensTheInfoScreen() {
        SplashActivity splash = start();
        // The tap opens InfoActivity at once, without waiting for the configuration.
        splash.mPrivacyTxt.performClick();

        assertEquals(InfoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptingTheDisclaimerIsStoredAndOpensTheMainScreen() {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        disclaimer.findViewById(R.id.btn_accept).performClick();

        // The default of true makes this read prove that the tap stored an actual false.
        assertFalse(AppPreference.getInstance(disclaimer).getBoolean(AppPreference.DONT_SHOW, true));
        assertEquals(MainActivity.class.getName(), shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(disclaimer.isFinishing());
    }
}
