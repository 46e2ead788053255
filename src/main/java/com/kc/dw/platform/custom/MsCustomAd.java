package com.kc.dw.platform.custom;

/**
 * What every custom ad shares: the loader that hears its events, and the events that every ad has.
 */
public abstract class MsCustomAd {
    protected AdLoader adLoader;

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    protected void callEvent(String event, Object... args) {
        if (adLoader != null) {
            adLoader.onAdEvent(event, args);
        }
    }

    public void callAdExposure() {
        callEvent("adExposure");
    }

    public void callAdClicked() {
        callEvent("adClicked");
    }
}
