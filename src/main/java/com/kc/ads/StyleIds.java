/*
 * styleIdsOf returns the interstitial ids for group 6 and the draw ids for group 7; any other
 * group gets a new empty array.
 */
package com.kc.ads;

/**
 * 各样式分组的样式 id：6 为插屏，7 为 Draw。
 */
public final class StyleIds {
    private static final int[] INTERSTITIAL = {301, 302};
    private static final int[] DRAW = {501, 502};

    private StyleIds() {
    }

    public static int[] styleIdsOf(int group) {
        if (group == 6) {
            return INTERSTITIAL;
        }
        if (group == 7) {
            return DRAW;
        }
        return new int[0];
    }
}
