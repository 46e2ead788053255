// Stand-in for the com.bytedance.sdk.openadsdk ad SDK (not the real SDK): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A feed ad: a native ad with its media view, filled by whoever plays the network. */
public class TTFeedAd extends TTNativeAd {
    public View adView;

    public View getAdView() {
        return adView;
    }
}
