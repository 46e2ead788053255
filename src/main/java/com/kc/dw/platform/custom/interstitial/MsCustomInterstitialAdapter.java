package com.kc.dw.platform.custom.interstitial;

import android.app.Activity;

import com.kc.dw.platform.custom.MsCustomAdapter;
import com.kc.dw.platform.custom.SdkAdInfo;

/**
 * An interstitial adapter, which bids: it keeps its eCPM and the ad source's terms.
 */
public abstract class MsCustomInterstitialAdapter extends MsCustomAdapter {
    protected SdkAdInfo sdkAdInfo;
    private int ecpm;

    public void setSdkAdInfo(SdkAdInfo sdkAdInfo) {
        this.sdkAdInfo = sdkAdInfo;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getEcpm() {
        return ecpm;
    }

    /** Tells the ad network whether its ad won the bid, and the price. */
    public abstract void sendGdtWinResult(boolean isWin, int price);

    public abstract void showAd(Activity activity);
}
