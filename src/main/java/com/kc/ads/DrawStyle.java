/*
 * isSupported passes only 501 and isProSupported passes 501 or 502; code gives the decimal text,
 * for example 502 becomes "502".
 */
package com.kc.ads;

/**
 * Draw 样式：501 普通与 pro 均可渲染，502 仅 pro。
 */
public final class DrawStyle {
    private DrawStyle() {
    }

    public static String code(int id) {
        return String.valueOf(id);
    }

    public static boolean isSupported(int id) {
        return id == 501;
    }

    public static boolean isProSupported(int id) {
        return id == 501 || id == 502;
    }
}
