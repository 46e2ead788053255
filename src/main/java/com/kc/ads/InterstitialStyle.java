/*
 * isSupported passes only 301 and isProSupported passes 301 or 302, the ids StyleIds returns for
 * group 6; code returns decimal text such as "301".
 */
package com.kc.ads;

/**
 * 插屏样式：301 普通与 pro 均可渲染，302 仅 pro。
 */
public final class InterstitialStyle {
    private InterstitialStyle() {
    }

    public static String code(int id) {
        return String.valueOf(id);
    }

    public static boolean isSupported(int id) {
        return id == 301;
    }

    public static boolean isProSupported(int id) {
        return id == 301 || id == 302;
    }
}
