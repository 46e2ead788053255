// Stand-in for the com.qq.e ad SDK (not the real SDK): only the members this project calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import java.util.Map;

/**
 * An interstitial ad. The network does not answer here: what the ad is handed is kept in public
 * fields ({@link #last} is the latest ad made), so that the caller can play the network through
 * {@link #listener} and its eCPM, and read back what was shown, closed and notified.
 */
public class UnifiedInterstitialAD {
    public static UnifiedInterstitialAD last;
    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public int ecpm;
    public boolean loadRequested;
    public Activity shownOn;
    public boolean closed;
    public Map<String, Object> winNotification;
    public Map<String, Object> lossNotification;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        last = this;
    }

    public void loadAD() {
        loadRequested = true;
    }

    public int getECPM() {
        return ecpm;
    }

    public void show(Activity activity) {
        shownOn = activity;
    }

    public void close() {
        closed = true;
    }

    public void sendWinNotification(Map<String, Object> map) {
        winNotification = map;
    }

    public void sendLossNotification(Map<String, Object> map) {
        lossNotification = map;
    }
}
