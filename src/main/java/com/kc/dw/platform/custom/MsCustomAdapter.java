/*
 * Extends MsCustomAd with one helper per load, render and close outcome. Each forwards a fixed
 * event name, plus code and message for the errors, through callEvent, which drops the event while
 * no loader is set.
 */
package com.kc.dw.platform.custom;

import android.content.Context;

import com.kc.dw.core.ad.SsdAdSlot;

/**
 * What the adapters that load an ad themselves share: the load, render and close events.
 */
public abstract class MsCustomAdapter extends MsCustomAd {

    public abstract void loadCustomAd(Context context, SsdAdSlot slot, CustomInfo customInfo);

    /**
     * Requires setAdLoader first: unlike callEvent this does not check adLoader, so an unset
     * loader throws NullPointerException.
     */
    public Context getContext() {
        return adLoader.getContext();
    }

    public void callLoadedSuccess() {
        callEvent("loadedSuccess");
    }

    public void callLoadedError(int code, String message) {
        callEvent("loadedError", code, message);
    }

    public void callRenderSuccess() {
        callEvent("renderSuccess");
    }

    public void callRenderError(int code, String message) {
        callEvent("renderError", code, message);
    }

    public void callAdClosed() {
        callEvent("adClosed");
    }
}
