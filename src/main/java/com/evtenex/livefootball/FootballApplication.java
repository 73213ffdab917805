/*
 * Records the running Application in a static field during onCreate so getInstance can return it,
 * and on pre-Lollipop devices turns on AppCompat loading of vector drawables from resources.
 */
package com.evtenex.livefootball;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public class FootballApplication extends Application {

    public static FootballApplication instance;


    public static FootballApplication get(Activity act) {
        return (FootballApplication) act.getApplication();
    }

    public static FootballApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }
}
