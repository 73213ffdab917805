/*
 * Builds a Retrofit client for one base URL and declares its single GET call. Replies are parsed
 * from JSON by Gson and delivered on the main thread, so callers can enqueue getData and update
 * views straight from the callback.
 */
package com.evtenex.livefootball.network;

import android.os.Handler;
import android.os.Looper;

import com.evtenex.livefootball.data.ApiResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplicationApi {

    /**
     * Callbacks are posted to the main looper, as on a device, so they may touch views.
     */
    static ApplicationApi getInstance(String baseUrl) {
        // Retrofit runs enqueue callbacks through callbackExecutor, and posting each one to this
        // handler moves it onto the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApplicationApi.class);
    }

    /**
     * The path is resolved against baseUrl and the three arguments become query parameters, for
     * example events?api_id=livefootball&data=events-of-the-day&build_no=175.
     */
    @GET("events")
    Call<ApiResponse> getData(@Query("api_id") String apiId, @Query("data") String payload, @Query("build_no") String buildNo);
}
