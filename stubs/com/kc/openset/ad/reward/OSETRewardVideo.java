// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.reward;

import android.content.Context;
import com.kc.openset.ad.listener.OSETRewardAdLoadListener;

/** Keeps the request; the ad service fills it (or fails) through {@link #listener}. */
public final class OSETRewardVideo {
    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();

    public Context context;
    public String posId;
    public String userId;
    public OSETRewardAdLoadListener listener;

    private OSETRewardVideo() {
    }

    public static OSETRewardVideo getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideo setContext(Context context) {
        this.context = context;
        return this;
    }

    public OSETRewardVideo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public OSETRewardVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void loadAd(OSETRewardAdLoadListener listener) {
        this.listener = listener;
    }
}
