// Stand-in for the com.bytedance.sdk.openadsdk ad SDK (not the real SDK): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;

/**
 * Loads ads. The network does not answer here: the request and its listener are kept, and
 * {@link #last} is the instance that last made a request, so that the caller can play the answer.
 */
public class TTAdNative {
    public static TTAdNative last;
    public final Context context;
    public AdSlot slot;
    public NativeExpressAdListener listener;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        this.slot = slot;
        this.listener = listener;
        last = this;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
