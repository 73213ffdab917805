/*
 * Shows the disclaimer layout. Tapping accept stores the answer in AppPreference, opens the main
 * screen and closes this screen.
 */
package com.evtenex.livefootball.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtenex.livefootball.AppPreference;
import com.evtenex.livefootball.R;

/**
 * Shown until the disclaimer is accepted; SplashActivity skips it once DONT_SHOW is false.
 */
public class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        findViewById(R.id.btn_accept).setOnClickListener(v -> {
            // The flag is written before the main screen starts, so later starts read it already
            // set.
            AppPreference.getInstance(getApplicationContext()).putBoolean(AppPreference.DONT_SHOW, false);
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // finish takes the disclaimer off the back stack, so Back from the main screen does
            // not return here.
            finish();
        });
    }
}
