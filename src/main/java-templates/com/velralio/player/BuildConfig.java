package com.velralio.player;

/** The app's settings, generated from the build's properties as Android's Gradle does. */
public final class BuildConfig {
    public static final String JPUSH_APP_KEY = "${JPUSH_APP_KEY}";
    public static final String GETUI_APP_ID = "${GETUI_APP_ID}";
    public static final String WECHAT_OPEN_APP_ID = "${WECHAT_OPEN_APP_ID}";

    private BuildConfig() {
    }
}
