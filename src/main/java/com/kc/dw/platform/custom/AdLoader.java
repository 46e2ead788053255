package com.kc.dw.platform.custom;

import android.content.Context;

/**
 * The caller that loads an ad: it gives the context to load in and hears every event of the ad.
 */
public interface AdLoader {
    Context getContext();

    /**
     * One event of the ad, by name: loadedSuccess, loadedError (code, message), adExposure,
     * adClicked, adClosed, renderSuccess, renderError (code, message), videoLoaded, videoError
     * (code, message), videoStart, videoPause, videoResume, progressUpdate (current, duration),
     * videoCompleted.
     */
    void onAdEvent(String event, Object... args);
}
