/*
 * apply writes a volatile field, so get sees it from any thread; get returns null before the first
 * apply.
 */
package com.kc.ads;

/**
 * 保存最近一次下发的预加载配置，供 SDK 读取。
 */
public final class PreloadManager {
    private static volatile PreloadConfig config;

    private PreloadManager() {
    }

    public static void apply(PreloadConfig preloadConfig) {
        config = preloadConfig;
    }

    public static PreloadConfig get() {
        return config;
    }
}
