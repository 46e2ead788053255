/*
 * Adds showAd into a container and seven video event helpers to the base adapter. Each passes its
 * event name, and any code, message or progress values, to callEvent, so events sent before
 * setAdLoader are dropped.
 */
package com.kc.dw.platform.custom.draw;

import android.view.ViewGroup;

import com.kc.dw.platform.custom.MsCustomAdapter;

/**
 * A draw (video feed) adapter: it also reports the video's events.
 */
public abstract class MsCustomDrawAdapter extends MsCustomAdapter {

    public abstract void showAd(ViewGroup container);

    public void onVideoLoaded() {
        callEvent("videoLoaded");
    }

    public void onVideoError(int code, String message) {
        callEvent("videoError", code, message);
    }

    public void onVideoStart() {
        callEvent("videoStart");
    }

    public void onVideoPause() {
        callEvent("videoPause");
    }

    public void onVideoResume() {
        callEvent("videoResume");
    }

    /**
     * current then duration become the two event arguments, boxed to Long.
     */
    public void onProgressUpdate(long current, long duration) {
        callEvent("progressUpdate", current, duration);
    }

    public void onVideoCompleted() {
        callEvent("videoCompleted");
    }
}
