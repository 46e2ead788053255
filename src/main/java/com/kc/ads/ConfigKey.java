/*
 * get returns one fixed key string; the class has no instances.
 */
package com.kc.ads;

/**
 * 广告配置串的 AES 密钥（16 字节）。
 */
public final class ConfigKey {
    private static final String KEY = "kc7Qm2Vx9LpR4tZa";

    private ConfigKey() {
    }

    public static String get() {
        return KEY;
    }
}
