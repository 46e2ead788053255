/*
 * Two static helpers: decode returns its argument unchanged, and decrypt runs AES decryption in a
 * single doFinal call on the whole byte array.
 */
package com.kc.aw.lib.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串与配置数据的编解码。
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    /**
     * 返回传入的字符串本身。
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * 以 key 的 UTF-8 字节为 AES 密钥（ECB，PKCS5 填充）解密，返回 UTF-8 文本。
     */
    public static String decrypt(String key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws InvalidKeyException; bad
        // padding makes doFinal throw, and both are GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
