package com.kc.dw.core.utils;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Pixels to dp at the context's screen density. */
    public static float px2dip(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
