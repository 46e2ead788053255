package com.kc.dw.core;

import android.content.Context;

/**
 * The SDK's entry point: init keeps the application context and the configuration for the rest
 * of the SDK.
 */
public final class AdSdk {
    private static final String VERSION_NAME = "1.0.0";
    private static Context context;
    private static SsdAdConfig config;

    private AdSdk() {
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static void init(Context context, SsdAdConfig config) {
        AdSdk.context = context.getApplicationContext();
        AdSdk.config = config;
    }

    public static Context getContext() {
        return context;
    }

    public static SsdAdConfig getConfig() {
        return config;
    }
}
