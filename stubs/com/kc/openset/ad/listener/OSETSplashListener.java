// Stand-in for the com.kc.openset ad SDK (not the real SDK): only the members this project calls.
package com.kc.openset.ad.listener;

public interface OSETSplashListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);

    void onAdDetailViewClosed();
}
