/*
 * Five plain fields, held by AppInfo's wechatExt and set directly.
 */
package com.kc.ads;

/**
 * 小程序跳转参数。
 */
public class WechatExt {
    public int aid;
    public String appId;
    public String url;
    public String path;
    public String name;
}
