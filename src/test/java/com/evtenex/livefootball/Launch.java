/*
 * Runs the whole app once under Robolectric and prints the visible texts of each screen it
 * reaches. It walks through the splash (tapping its privacy text on the first start), the
 * disclaimer if shown, every main page and every home slide, then the splash again on a second
 * start. It makes no assertions and starts no server of its own. It stops early when the splash
 * shows a dialog or opens nothing.
 */
package com.evtenex.livefootball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evtenex.livefootball.ui.InfoActivity;
import com.evtenex.livefootball.ui.MainActivity;
import com.evtenex.livefootball.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part: starts the app under Robolectric against the stand-in server (README), goes
 * through its screens as a user would and prints what each shows. A plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Launch does not extend AppTest, so it creates the content providers itself.
        AppTest.createProviders();
        Activity next = startFromSplash("the splash", true);
        // null means the splash showed a dialog or opened nothing, and that outcome has already
        // been printed.
        if (next == null) {
            return;
        }
        print(next.getClass().getSimpleName(), next);
        // Any screen other than the main one is treated as the disclaimer: it is accepted, and the
        // activity it launches is built.
        if (!(next instanceof MainActivity)) {
            next.findViewById(R.id.btn_accept).performClick();
            next = Robolectric.buildActivity(MainActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        }
        showMainScreen(next);
        // This start runs after acceptance has been stored, so it prints where the splash goes on
        // a later launch; its result is ignored.
        startFromSplash("the next start", false);
    }

    /**
     * Starts the splash, taps its privacy text if asked, and once it has read the configuration
     * starts the activity that it opens.
     */
    @SuppressWarnings("unchecked")
    private static Activity startFromSplash(String title, boolean tapPrivacy) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(title, splash);
        if (tapPrivacy) {
            // getNextStartedActivity removes the info intent here, so the check after idling sees
            // only what the splash opens once it has the configuration.
            splash.mPrivacyTxt.performClick();
            Intent info = shadowOf(splash).getNextStartedActivity();
            print("the privacy text opens InfoActivity", Robolectric.buildActivity(InfoActivity.class, info).setup().get());
        }
        // Either outcome ends the wait. If neither arrives in time, both checks below see null.
        AppTest.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // A dialog takes precedence over an intent; its texts are printed and the walk stops.
        if (dialog != null) {
            print("dialog", dialog.getWindow().getDecorView());
            return null;
        }
        if (intent == null) {
            System.out.println("== the splash stays: no configuration was read");
            return null;
        }
        System.out.println("== the splash opens " + intent.getComponent().getShortClassName());
        // The class is loaded by name from the intent, so whichever activity the splash opens can
        // be built with that intent.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Each page in turn; on Home, each slide of the slider. */
    private static void showMainScreen(Activity main) throws InterruptedException {
        ViewPager pages = main.findViewById(R.id.view_pager);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            int position = page;
            // The pager jumps without animation. The wait then lasts until the page fragment
            // exists and its progress view is gone.
            pages.setCurrentItem(page, false);
            AppTest.idleUntil(() -> {
                Fragment fragment = AppTest.page((MainActivity) main, position);
                return fragment != null && fragment.getView().findViewById(R.id.progress).getVisibility() == View.GONE;
            });
            ViewPager slider = main.findViewById(R.id.viewPager);
            // Only the home page cycles through slides; every other page is printed once, and the
            // && keeps the slider from being touched there.
            int slides = page == 0 && slider.getAdapter() != null ? slider.getAdapter().getCount() : 1;
            for (int slide = 0; slide < slides; slide++) {
                if (page == 0) {
                    slider.setCurrentItem(slide, false);
                }
                // One second of looper time lets the slide settle and any posted work run before
                // the texts are printed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                print(pages.getAdapter().getPageTitle(page) + (page == 0 ? ", slide " + (slide + 1) : ""), main);
            }
        }
    }

    private static void print(String title, Activity activity) {
        print(title, activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    /** The texts that are on screen, in the views' order. */
    private static void printTexts(View view) {
        // Views that are hidden or have no visible area are skipped, together with everything
        // under them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
