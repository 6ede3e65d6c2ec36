// Stand-in for the Facebook Audience Network SDK's settings: there is no server to tell.
package com.facebook.ads;

public class AdSettings {

    /**
     * Does nothing here, whereas the SDK records the hash so that device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
