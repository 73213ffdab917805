/*
 * Plain stand-in for the MoPub ads SDK (an ad service, not rebuilt here).
 */
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
