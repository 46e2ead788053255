/*
 * Holds one feed ad's display fields in getter and setter pairs with no checks, so each is null or
 * 0 until the adapter sets it. imgUrls is protected with only a getter, so only subclasses fill
 * it. Exposure and click reports go through the inherited callAdExposure and callAdClicked, which
 * drop the event until setAdLoader has been called.
 */
package com.kc.dw.platform.custom.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.kc.dw.platform.custom.MsCustomAd;

import java.util.List;

/**
 * A self-rendered feed ad: the ad network's adapter fills its fields, the caller renders them and
 * binds its views, and the ad reports clicks and exposure to the loader handed in.
 */
public abstract class MsCustomRecyclerFeedAd extends MsCustomAd {
    /**
     * getImgUrls returns this same array, so a caller writing into it changes the ad's own array.
     */
    protected String[] imgUrls;
    private String title;
    private String desc;
    private String actionText;
    private String from;
    /**
     * width and height are plain ints with no unit or range check; both stay 0 until set.
     */
    private int width;
    private int height;
    private int adPatternType;
    private int interactionType;
    /**
     * Kept until setFromLogoBitmap replaces it; nothing here recycles the bitmap.
     */
    private Bitmap fromLogoBitmap;
    private String iconUrl;
    /**
     * These app fields match AppInfo's name, version, developer and document URLs, but each is set
     * one by one here; nothing in this class copies from an AppInfo.
     */
    private String appName;
    private String appVersion;
    private String developer;
    private String privacyAgreement;
    private String appPremissionUrl;
    private String appIntroUrl;
    /**
     * Held by reference until setMediaView replaces it, and null until the adapter sets one.
     */
    private View mediaView;

    /** Registers the caller's views with the ad network, which then reports clicks and exposure. */
    public abstract void bindAdToView(Context context, ViewGroup container, List<View> clickableViews);

    public String[] getImgUrls() {
        return imgUrls;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public void setAdPatternType(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public Bitmap getFromLogoBitmap() {
        return fromLogoBitmap;
    }

    public void setFromLogoBitmap(Bitmap fromLogoBitmap) {
        this.fromLogoBitmap = fromLogoBitmap;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getAppPremissionUrl() {
        return appPremissionUrl;
    }

    public void setAppPremissionUrl(String appPremissionUrl) {
        this.appPremissionUrl = appPremissionUrl;
    }

    public String getAppIntroUrl() {
        return appIntroUrl;
    }

    public void setAppIntroUrl(String appIntroUrl) {
        this.appIntroUrl = appIntroUrl;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }
}
