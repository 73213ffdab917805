/*
 * Plain stand-in for the MoPub ads SDK (an ad service, not rebuilt here).
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
