/*
 * Displays the static activity_info layout and has no behaviour of its own; the splash's privacy
 * text opens it.
 */
package com.evtenex.livefootball.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtenex.livefootball.R;

/**
 * The app's information and privacy text.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
