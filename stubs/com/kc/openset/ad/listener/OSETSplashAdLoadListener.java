// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.listener;

import com.kc.openset.ad.splash.OSETSplashAd;

public interface OSETSplashAdLoadListener {
    void onLoadSuccess(OSETSplashAd splashAd);

    void onLoadFail(String code, String message);
}
