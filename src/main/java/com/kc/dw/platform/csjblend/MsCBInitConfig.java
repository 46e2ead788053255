/*
 * Registers a custom ad network with the ByteDance mediation layer. When mediation calls
 * initializeADN, it builds an SsdAdConfig from the mediation app id and the static switches,
 * starts AdSdk, then reports success. The switches and controller are static, so every instance
 * shares them. Set them before initialization, because they are read only while the config is
 * built.
 */
package com.kc.dw.platform.csjblend;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kc.dw.core.AdSdk;
import com.kc.dw.core.SsdAdConfig;
import com.kc.dw.core.utils.LogUtil;

import java.util.Map;

public class MsCBInitConfig extends MediationCustomInitLoader {
    private static final String TAG = "MsCBInitConfig";
    /**
     * Defaults to true, as do the other three switches. Each setter below overwrites the shared
     * value for the whole process.
     */
    private static boolean enableOaid = true;
    private static boolean enableInstallBroadcast = true;
    private static boolean enablePersonalRecommend = true;
    private static boolean enableBootId = true;
    /**
     * Stays null unless set. When null, the builder's customController method is never called.
     */
    private static SsdAdConfig.CustomController customController;


    public static void setCustomController(SsdAdConfig.CustomController customController) {
        MsCBInitConfig.customController = customController;
    }


    /**
     * 设置是否启用BootId
     *
     * @param enableBootId 是否启用bootId
     */
    public static void setEnableBootId(boolean enableBootId) {
        MsCBInitConfig.enableBootId = enableBootId;
    }

    /**
     * @param enableInstallBroadcast 是否开启安装包广播
     */
    public static void setEnableInstallBroadcast(boolean enableInstallBroadcast) {
        MsCBInitConfig.enableInstallBroadcast = enableInstallBroadcast;
    }

    /**
     * 是否开启 oaid
     *
     * @param enableOaid 是否开启 oaid
     */
    public static void setEnableOaid(boolean enableOaid) {
        MsCBInitConfig.enableOaid = enableOaid;
    }

    public static void setEnablePersonalRecommend(boolean enablePersonalRecommend) {
        MsCBInitConfig.enablePersonalRecommend = enablePersonalRecommend;
    }

    @Override
    public String getNetworkSdkVersion() {
        // The mediation layer is given AdSdk's own version name as this network's SDK version.
        return AdSdk.getVersionName();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {
        // Only the app id comes from the mediation config. Debug is always on and downloadConfirm
        // is fixed at 1, whatever the setters hold.
        SsdAdConfig.Builder ssdBuilder = new SsdAdConfig.Builder()
                .appId(mediationCustomInitConfig.getAppId())
                .enableOaid(enableOaid) // 是否启用oaid相关的功能
                .enableInstallBroadcast(enableInstallBroadcast) // 是否启用安装包广播相关的功能
                .enableSdkPersonalRecommend(enablePersonalRecommend) // 是否开启个性化推荐
                .enableBootId(enableBootId) // 是否启用bootId相关的功能
                .enableDebug(true)
                .downloadConfirm(1);
        if (customController != null) {
            ssdBuilder.customController(customController);
        }
        SsdAdConfig config = ssdBuilder.build();
        AdSdk.init(context, config);
        // Success is reported to mediation right after AdSdk.init returns.
        callInitSuccess();
        Log.i(LogUtil.getTag(TAG), "ms sdk init");
    }


}
