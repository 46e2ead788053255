/*
 * Immutable SDK settings copied field by field from a Builder in the private constructor, so build
 * is the only way to get one and later Builder calls do not change a built config. Each Builder
 * setter returns the builder for chaining. Unset values stay at null, false or 0, and
 * customController defaults to a plain CustomController.
 */
package com.kc.dw.core;

/**
 * The SDK's configuration, made by its Builder.
 */
public class SsdAdConfig {
    private final String appId;
    private final boolean enableOaid;
    private final boolean enableInstallBroadcast;
    private final boolean enableSdkPersonalRecommend;
    private final boolean enableBootId;
    private final boolean enableDebug;
    /**
     * Stored exactly as given; no range is checked anywhere in this class.
     */
    private final int downloadConfirm;
    /**
     * Never null by default, but passing null to Builder.customController carries null through to
     * here and to getCustomController.
     */
    private final CustomController customController;

    /**
     * Reads the builder's private fields, which the enclosing class may do. Each build call copies
     * the builder's current values into a new config, so one builder can produce several configs
     * that differ.
     */
    private SsdAdConfig(Builder builder) {
        appId = builder.appId;
        enableOaid = builder.enableOaid;
        enableInstallBroadcast = builder.enableInstallBroadcast;
        enableSdkPersonalRecommend = builder.enableSdkPersonalRecommend;
        enableBootId = builder.enableBootId;
        enableDebug = builder.enableDebug;
        downloadConfirm = builder.downloadConfirm;
        customController = builder.customController;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isEnableOaid() {
        return enableOaid;
    }

    public boolean isEnableInstallBroadcast() {
        return enableInstallBroadcast;
    }

    public boolean isEnableSdkPersonalRecommend() {
        return enableSdkPersonalRecommend;
    }

    public boolean isEnableBootId() {
        return enableBootId;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public int getDownloadConfirm() {
        return downloadConfirm;
    }

    public CustomController getCustomController() {
        return customController;
    }

    /**
     * What the app lets the SDK use; an app subclasses it to decide. The Builder's default is this
     * plain controller.
     */
    public static class CustomController {
    }

    /**
     * Each setter overwrites what an earlier call set, so the last call for a field wins.
     */
    public static class Builder {
        private String appId;
        private boolean enableOaid;
        private boolean enableInstallBroadcast;
        private boolean enableSdkPersonalRecommend;
        private boolean enableBootId;
        private boolean enableDebug;
        private int downloadConfirm;
        /**
         * With this default, getCustomController returns an object even when the app never calls
         * customController.
         */
        private CustomController customController = new CustomController();

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableOaid(boolean enableOaid) {
            this.enableOaid = enableOaid;
            return this;
        }

        public Builder enableInstallBroadcast(boolean enableInstallBroadcast) {
            this.enableInstallBroadcast = enableInstallBroadcast;
            return this;
        }

        public Builder enableSdkPersonalRecommend(boolean enableSdkPersonalRecommend) {
            this.enableSdkPersonalRecommend = enableSdkPersonalRecommend;
            return this;
        }

        public Builder enableBootId(boolean enableBootId) {
            this.enableBootId = enableBootId;
            return this;
        }

        public Builder enableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            this.downloadConfirm = downloadConfirm;
            return this;
        }

        public Builder customController(CustomController customController) {
            this.customController = customController;
            return this;
        }

        /**
         * No validation: build succeeds even when appId was never set and is null.
         */
        public SsdAdConfig build() {
            return new SsdAdConfig(this);
        }
    }
}
