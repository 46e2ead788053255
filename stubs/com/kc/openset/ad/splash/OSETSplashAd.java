// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import com.kc.openset.ad.listener.OSETSplashListener;

/** A filled splash ad; the viewer's part (show, close) is played through {@link #listener}. */
public final class OSETSplashAd {
    public Activity activity;
    public ViewGroup container;
    public OSETSplashListener listener;
    public boolean destroyed;

    public void showAd(Activity activity, ViewGroup container, OSETSplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
