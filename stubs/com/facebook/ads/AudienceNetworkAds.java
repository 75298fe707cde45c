// Stand-in for the Audience Network ad SDK: an ad service is not rebuilt. Nothing is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * The real call starts the SDK; this stub does nothing.
     */
    public static void initialize(Context context) {
    }
}
