/*
 * Plain stand-in for the MoPub ads SDK (an ad service, not rebuilt here): initialising does
 * nothing but report that it has finished.
 */
package com.mopub.common;

import android.content.Context;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }
}
