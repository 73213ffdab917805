/*
 * Keeps one AdsManager in a public static field; getInstance creates it on the first call and
 * returns that same instance afterwards.
 */
package com.evtenex.livefootball.ads;

public class AdsManager {


    public static AdsManager instance = null;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

}
