/*
 * isEmpty returns true for both null and a collection of size zero.
 */
package com.kc.aw.lib.utils;

import java.util.Collection;

/**
 * 集合判空。
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
