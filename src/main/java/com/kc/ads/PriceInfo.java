/*
 * An encrypted price string plus three long fields, set directly.
 */
package com.kc.ads;

/**
 * 广告价格信息。
 */
public class PriceInfo {
    public String encryptedPrice;
    public long mlt;
    public long ae;
    public long ie;
}
