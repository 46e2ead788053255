/*
 * Two int fields, both 0 until assigned.
 */
package com.kc.ads;

/**
 * 插屏广告配置。
 */
public class InterstitialConfig {
    public int screenType;
    public int screenMode;
}
