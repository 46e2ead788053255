// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.config;

import android.app.Application;
import com.kc.openset.listener.OSETInitListener;

/** Keeps what init was handed; the ad service's answer is played through {@link #listener}. */
public final class OSETSDK {
    private static final OSETSDK INSTANCE = new OSETSDK();

    public Application application;
    public String appKey;
    public OSETInitListener listener;

    private OSETSDK() {
    }

    public static OSETSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, OSETInitListener listener) {
        this.application = application;
        this.appKey = appKey;
        this.listener = listener;
    }
}
