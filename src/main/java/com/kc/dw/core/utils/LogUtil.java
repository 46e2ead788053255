package com.kc.dw.core.utils;

import android.util.Log;

public final class LogUtil {
    private static final String PREFIX = "SsdAd-";

    private LogUtil() {
    }

    /** The log tag for a class's short tag: the SDK's prefix before it. */
    public static String getTag(String tag) {
        return PREFIX + tag;
    }

    public static void d(String tag, String msg) {
        Log.d(getTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(getTag(tag), msg);
    }
}
