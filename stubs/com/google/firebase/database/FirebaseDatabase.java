/*
 * Stand-in for the Firebase Realtime Database SDK (not served): the database is read over its REST
 * form, <firebase_database_url>/<path>.json, with the URL taken from the app's string resource.
 */
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
        return new FirebaseDatabase(context.getString(id));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path);
    }
}
