// Stand-in for the com.bytedance.sdk.openadsdk ad SDK (not the real SDK): only the members this project calls.
package com.bytedance.sdk.openadsdk;

/** The advertised app's compliance details: plain fields filled by whoever plays the network. */
public class ComplianceInfo {
    public String appName;
    public String appVersion;
    public String developerName;
    public String privacyUrl;
    public String permissionUrl;
    public String functionDescUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }
}
