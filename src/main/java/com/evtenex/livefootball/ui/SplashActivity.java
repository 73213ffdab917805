/*
 * Shows the splash screen and waits for the "configurations" node in Firebase Realtime Database to
 * decide where the app goes next. onCreate binds the privacy text and then registers a value
 * listener. Each value the listener receives does one of three things: it opens an upgrade dialog,
 * opens a maintenance dialog, or copies the configuration into AppPreference, starts the MoPub SDK
 * and moves on to DisclaimerActivity or MainActivity. The fragments later read several of the
 * stored keys to build their API request. onDestroy detaches the listener that initData
 * registered.
 */
package com.evtenex.livefootball.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evtenex.livefootball.AppPreference;
import com.evtenex.livefootball.R;
import com.evtenex.livefootball.data.Configuration;
import com.evtenex.livefootball.util.StringUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;

/**
 * Init les activits.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Log tag used when the configuration read is cancelled.
    */
   public static final String TAG = "SplashActivity";

    public ProgressBar mProgress;
    /**
     * Privacy text; initView gives it both a link movement method and a click listener.
     */
    public TextView mPrivacyTxt;
    /**
     * Kept with mConfigListener so onDestroy can remove the same listener from the same reference;
     * initData sets both, and onCreate always runs initData.
     */
    private DatabaseReference myRef;
    private ValueEventListener mConfigListener;

    /**
     * Views are bound first, then the configuration listener is registered; that listener's
     * callbacks are the only thing that moves the app off this screen.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initView();
        initData();

    }
    /**
     * Shows the server-provided message with a single button that finishes the splash, so startup
     * goes no further while maintenance is reported.
     */
    private void displayMaintenanceDialog(String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(R.string.ok_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, close
                // current activity
                finish();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * The positive button is labelled cancel and finishes the activity; the negative button is
     * labelled download and opens the store page for packageName without finishing the splash.
     */
    private void displayUpgradeDialog(final String packageName) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setMessage(getString(R.string.upgrade_message));

        alertDialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, close
                // current activity
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                try {
                    // Tries the market: scheme first, which a store app handles; if no activity
                    // accepts it, ActivityNotFoundException sends the same package id to the https
                    // store page instead.
                    startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)) );
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)) );
                }
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Firebase is initialized before the database instance is requested, because getInstance
     * relies on a default app. The listener is persistent, not single-shot, so each later change
     * to configurations runs the branch below again while it stays attached.
     */
    private void initData() {
        FirebaseApp.initializeApp(this);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference("configurations");

        // addValueEventListener returns the listener it was given; storing it lets onDestroy
        // remove exactly this one.
        mConfigListener = myRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                Configuration value = dataSnapshot.getValue(Configuration.class);

                // A missing node gives null, and then nothing happens: no dialog, no navigation,
                // and the splash stays on screen.
                if (value != null) {

                    // Upgrade is checked before maintenance, so when both flags are set with
                    // non-empty fields only the upgrade dialog appears. A flag whose package or
                    // message is empty falls through to the next check and can end in normal
                    // startup.
                    if (value.isShould_upgrade() && !StringUtil.isEmpty(value.getPackage_upgrade())) {

                        displayUpgradeDialog(value.getPackage_upgrade());

                    } else if (value.isUnder_maintenance() && !StringUtil.isEmpty(value.getMessage())) {

                        displayMaintenanceDialog(value.getMessage());

                    } else {

                        // Key names must match what readers expect: FragmentHome and
                        // FragmentChannels read base_url, api_id, api_decription_key,
                        // api_decription_salt, api_description_data, api_build_no and can_show,
                        // and FragmentHome also reads mopub_banner.
                        AppPreference.getInstance(getApplicationContext()).putString("base_url", value.getBaseUrl());
                        AppPreference.getInstance(getApplicationContext()).putString("api_build_no", value.getApiBuildNo());
                        AppPreference.getInstance(getApplicationContext()).putString("api_decription_key", value.getApiDecriptionKey());
                        AppPreference.getInstance(getApplicationContext()).putString("api_description_data", value.getApiDescriptionData());
                        AppPreference.getInstance(getApplicationContext()).putString("api_decription_salt", value.getApiDecriptionSalt());
                        AppPreference.getInstance(getApplicationContext()).putString("api_id", value.getApiId());
                        AppPreference.getInstance(getApplicationContext()).putString("IPIFY", value.getIpify());
                        AppPreference.getInstance(getApplicationContext()).putString("fb_token", value.getFb_token());
                        AppPreference.getInstance(getApplicationContext()).putString("mopub_banner", value.getMopubBanner());
                        AppPreference.getInstance(getApplicationContext()).putBoolean("can_show", value.isCanShow());
                        AppPreference.getInstance(getApplicationContext()).putString("intertiel", value.getIntertiel());
                        AppPreference.getInstance(getApplicationContext()).putString("reward_video", value.getReward_video());

                        // The ad unit id is read back from the value stored just above; the second
                        // argument is what getString returns when no value is found under the key.
                        String adUnitId = AppPreference.getInstance(getApplicationContext()).getString("reward_video", "YOUR_REWARD_VIDEO_AD_UNIT_ID");

                        // MoPub
                        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId)
                                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                                .withLegitimateInterestAllowed(false)
                                .build();
                        // SDK initialization finishes asynchronously and its completion callback
                        // is empty, so the navigation below does not wait for it.
                        MoPub.initializeSdk(getApplicationContext(), sdkConfiguration, () -> {
                            /* MoPub SDK initialized. */
                        });

                        // DONT_SHOW defaults to true, so a device where the key was never stored
                        // opens the disclaimer; only a stored false goes straight to MainActivity.
                        // Both branches finish the splash so back does not return here.
                        if (AppPreference.getInstance(getApplicationContext()).getBoolean("DONT_SHOW", true)) {
                            startActivity(new Intent(getApplicationContext(), DisclaimerActivity.class));
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
            }

            // Only logs; nothing navigates, so a cancelled or denied read leaves the user on the
            // splash.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });
    }

    /**
     * The configuration listener goes with the splash, so a later value opens no screen or dialog
     * from a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRef.removeEventListener(mConfigListener);
    }

    /**
     * Html.fromHtml turns the privacy_policy string into spans. LinkMovementMethod makes links
     * inside it tappable, and the click listener also opens InfoActivity when the text itself is
     * tapped.
     */
    private void initView() {
        mProgress = findViewById(R.id.progress);

        mPrivacyTxt = findViewById(R.id.txt_privacy);
        Spanned htmlAsSpanned = Html.fromHtml(getResources().getString(R.string.privacy_policy));
        mPrivacyTxt.setText(htmlAsSpanned);
        mPrivacyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The privacy text is the only view registered with this listener, so one case covers
        // every click.
        switch (v.getId()){
            case R.id.txt_privacy:

                startActivity(new Intent(this, InfoActivity.class));

                break;
        }
    }
}
