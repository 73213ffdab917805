/*
 * Plain stand-in for the MoPub ads SDK (an ad service, not rebuilt here).
 */
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel {
        DEBUG
    }
}
