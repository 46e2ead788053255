// Stand-in for the com.bytedance.sdk.openadsdk ad SDK (not the real SDK): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
