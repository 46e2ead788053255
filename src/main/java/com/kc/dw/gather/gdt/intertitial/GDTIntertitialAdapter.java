/*
 * Wraps the SDK's UnifiedInterstitialAD in the custom interstitial adapter contract. loadCustomAd
 * builds the SDK ad with a listener that turns each SDK event into the matching base-class
 * callback, then starts the load. showAd displays that same ad and, when the slot enabled
 * auto-close, hooks the host activity's lifecycle so a pause closes the ad. sendGdtWinResult
 * reports the bidding outcome to the SDK. loadCustomAd must run first, because showAd and
 * sendGdtWinResult do nothing while the ad is null.
 */
package com.kc.dw.gather.gdt.intertitial;

import android.app.Activity;
import android.content.Context;

import com.kc.dw.ad.lifecycle.LifecycleHelper;
import com.kc.dw.ad.lifecycle.LifecycleListener;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.LogUtil;
import com.kc.dw.core.utils.PriceCalculator;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.interstitial.MsCustomInterstitialAdapter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GDTIntertitialAdapter extends MsCustomInterstitialAdapter {
    private static final String TAG = "GDTIntertitialAdapter";
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private LifecycleHelper lifecycleHelper;
    private LifecycleListener lifecycleListener = new LifecycleListener() {
        @Override
        public void onPause() {
            LogUtil.e(TAG, "onPause");
            // The ad is closed on pause only while no click has been recorded, so a pause that
            // follows a click leaves the ad open.
            if (unifiedInterstitialAD != null && !isClick) { //外界没有点击时才会关闭
                unifiedInterstitialAD.close();
            }
        }

        @Override
        public void onStop() {
            LogUtil.e(TAG, "onStop");
        }

        @Override
        public void onDestroy() {
            LogUtil.e(TAG, "onDestroy");
        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStart() {

        }
    };
    private boolean enableInterstitialAutoClose;
    private boolean isClick;

    @Override
    public void loadCustomAd(Context c, SsdAdSlot slot, final CustomInfo customInfo) {
        if (slot != null) {
            // With a null slot the flag keeps its current value, which is false on a fresh
            // adapter, so auto-close stays off.
            enableInterstitialAutoClose = slot.isEnableInterstitialAutoClose();
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        unifiedInterstitialAD = new UnifiedInterstitialAD((Activity) c, customInfo.getPid(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.e(TAG, "onADReceive: ");
                try {
                    // Only a positive eCPM is stored, so zero or negative values leave the price
                    // untouched. Any exception from getECPM is swallowed, so load success is still
                    // reported.
                    int ecpm = unifiedInterstitialAD.getECPM();
                    if (ecpm > 0) {
                        setEcpm(ecpm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callLoadedSuccess();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                try {
                    LogUtil.d(TAG, "onNoAD code =" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                    // 返回广告拉取失败的原因
                    callLoadedError(adError.getErrorCode(), adError.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                LogUtil.d(TAG, "onADExposure");
                callAdExposure();
            }

            @Override
            public void onADClicked() {
                LogUtil.d(TAG, "onADClicked");
                // The flag is set before the click is forwarded, so the pause the click may cause
                // no longer closes the ad.
                isClick = true;
                callAdClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtil.d(TAG, "onADClosed");
                callAdClosed();
            }

            @Override
            public void onRenderSuccess() {
                LogUtil.d(TAG, "onRenderSuccess");
                callRenderSuccess();
            }

            @Override
            public void onRenderFail() {
                LogUtil.d(TAG, "onRenderFail");
                // Render failure is reported with the fixed code 200002.
                callRenderError(200002, "onRenderFail");
            }
        });
        unifiedInterstitialAD.loadAD();
    }

    @Override
    public void sendGdtWinResult(boolean isWin, int price) {
        try {
            if (unifiedInterstitialAD != null) {
                // The win report sends the ad's own eCPM as the expected cost. The highest loss
                // price is computed from that eCPM, the given price, and sdkAdInfo's rate and
                // price.
                if (isWin) {
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("expectCostPrice", unifiedInterstitialAD.getECPM());
                    ext.put("highestLossPrice", PriceCalculator.calculateHighestLossPrice(unifiedInterstitialAD.getECPM(), price, sdkAdInfo.getAt_rate(), sdkAdInfo.getPrice()));
                    unifiedInterstitialAD.sendWinNotification(ext);
                } else {
                    // The loss report sends the winning price along with fixed values for the loss
                    // reason and adnId.
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("winPrice", price);
                    ext.put("lossReason", 1);
                    ext.put("adnId", "2");
                    unifiedInterstitialAD.sendLossNotification(ext);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (unifiedInterstitialAD != null) {
            try {
                if (enableInterstitialAutoClose) {
                    // The helper is created once and reused on later shows. The listener is
                    // registered only when an activity is given.
                    if (lifecycleHelper == null) {
                        lifecycleHelper = new LifecycleHelper();
                    }
                    if (activity != null) {
                        lifecycleHelper.activity = activity;
                        lifecycleHelper.addListener(lifecycleListener);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The ad is shown even if the lifecycle setup threw or the activity was null.
            unifiedInterstitialAD.show(activity);
        }
    }
}
