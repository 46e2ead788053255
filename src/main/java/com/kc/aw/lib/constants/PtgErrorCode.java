/*
 * Each method returns a fixed Chinese message string for a slot, data or style error, taking no
 * arguments.
 */
package com.kc.aw.lib.constants;

/**
 * 错误信息。
 */
public final class PtgErrorCode {
    private PtgErrorCode() {
    }

    public static String AD_SLOT_ERROR() {
        return "广告位错误";
    }

    public static String AD_DATA_ERROR() {
        return "广告数据错误";
    }

    public static String AD_STYLE_ERROR() {
        return "广告样式与广告位不匹配";
    }
}
