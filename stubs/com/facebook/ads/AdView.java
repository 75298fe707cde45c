// Stand-in for the Audience Network ad SDK: an ad service is not rebuilt. It is an empty banner
// of the asked height that shows no ad and reaches no server.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    /**
     * The real SDK requests an ad here; this stub does nothing.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
