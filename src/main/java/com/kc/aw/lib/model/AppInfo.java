/*
 * Bean for the promoted app's details: icon, name, package, version, developer, three document
 * URLs and WechatExt data. Each private field has a getter and setter with no checks, so every
 * value is null until set.
 */
package com.kc.aw.lib.model;

import com.kc.ads.WechatExt;

/**
 * 广告推广应用的信息。
 */
public class AppInfo {
    /**
     * The underscore field names carry into getIcon_url, setIcon_url, getPackage_name and
     * setPackage_name, so renaming a field means renaming its accessors with it.
     */
    private String icon_url;
    private String name;
    private String package_name;
    private String appVersion;
    private String developers;
    private String privacyProtocolUrl;
    private String permissionProtocolUrl;
    private String functionDescUrl;
    /**
     * Stores the object handed to setWechatExt itself, so later changes to that WechatExt show
     * through getWechatExt.
     */
    private WechatExt wechatExt;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }

    public void setPermissionProtocolUrl(String permissionProtocolUrl) {
        this.permissionProtocolUrl = permissionProtocolUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public void setFunctionDescUrl(String functionDescUrl) {
        this.functionDescUrl = functionDescUrl;
    }

    public WechatExt getWechatExt() {
        return wechatExt;
    }

    /**
     * Accepts null, which getWechatExt then returns; check it before reading appId, path or the
     * other fields.
     */
    public void setWechatExt(WechatExt wechatExt) {
        this.wechatExt = wechatExt;
    }
}
