/*
 * Stand-in for the Firebase Realtime Database SDK (not served): a listener gets the node's value
 * once, read with a GET of <url>.json off the main thread and handed over on the main thread,
 * unless it has been removed by then.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DatabaseReference {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String url) {
        this.url = url;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        final Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message message) {
                if (listeners.contains(listener)) {
                    super.dispatchMessage(message);
                }
            }
        };
        CLIENT.newCall(new Request.Builder().url(url + ".json").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches onCancelled here, unlike the Firebase SDK, which keeps
                // the listener waiting to reconnect and calls onCancelled only when the server
                // refuses the read, such as on a permission denial.
                mainHandler.post(() -> listener.onCancelled(new DatabaseError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JsonElement value = new JsonParser().parse(body.string());
                    mainHandler.post(() -> listener.onDataChange(new DataSnapshot(value)));
                } catch (IOException | JsonParseException e) {
                    mainHandler.post(() -> listener.onCancelled(new DatabaseError(e)));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
