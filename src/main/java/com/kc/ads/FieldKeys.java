/*
 * Builds field names by concatenating a one-letter group prefix with an index string, so each
 * method returns a new string. wechatKeys is filled once at class load, mapping "1" through "5" to
 * "w1" through "w5".
 */
package com.kc.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 下发数据的字段名：分组前缀加序号，例如 configKey("2") 为 "c2"。
 */
public final class FieldKeys {
    public static final Map<String, String> wechatKeys = new HashMap<>();

    static {
        for (int i = 1; i <= 5; i++) {
            wechatKeys.put(String.valueOf(i), "w" + i);
        }
    }

    private FieldKeys() {
    }

    /**
     * The index is not checked: an empty index yields just "r", and null yields "rnull" by Java
     * string concatenation.
     */
    public static String responseKey(String index) {
        return "r" + index;
    }

    public static String adKey(String index) {
        return "a" + index;
    }

    public static String configKey(String index) {
        return "c" + index;
    }

    public static String bidKey(String index) {
        return "b" + index;
    }

    public static String bidChannelKey(String index) {
        return "p" + index;
    }

    public static String appInfoKey(String index) {
        return "i" + index;
    }
}
