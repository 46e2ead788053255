// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.splash;

import android.content.Context;
import com.kc.openset.ad.listener.OSETSplashAdLoadListener;

/** Keeps the request; the ad service fills it (or fails) through {@link #listener}. */
public final class OSETSplash {
    private static final OSETSplash INSTANCE = new OSETSplash();

    public Context context;
    public String posId;
    public OSETSplashAdLoadListener listener;

    private OSETSplash() {
    }

    public static OSETSplash getInstance() {
        return INSTANCE;
    }

    public OSETSplash setContext(Context context) {
        this.context = context;
        return this;
    }

    public OSETSplash setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public void loadAd(OSETSplashAdLoadListener listener) {
        this.listener = listener;
    }
}
