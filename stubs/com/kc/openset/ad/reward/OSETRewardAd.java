// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.reward;

import android.app.Activity;
import com.kc.openset.ad.listener.OSETRewardListener;

/** A filled reward ad; the viewer's part (reward, close) is played through {@link #listener}. */
public final class OSETRewardAd {
    private final String requestId;
    private boolean destroyed;

    public String userId;
    public Activity activity;
    public OSETRewardListener listener;

    public OSETRewardAd(String requestId) {
        this.requestId = requestId;
    }

    public boolean isUsable() {
        return !destroyed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void showAd(Activity activity, OSETRewardListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
