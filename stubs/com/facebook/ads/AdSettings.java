// Stand-in for the Audience Network ad SDK: an ad service is not rebuilt. Nothing is reached.
package com.facebook.ads;

public class AdSettings {

    /**
     * The real SDK registers the device for test ads; this stub ignores it.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
