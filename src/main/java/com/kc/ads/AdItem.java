/*
 * Holds one parsed ad: its response and creative identity, timing, style, text, tracking URL
 * lists, and nested holders for display, price, bid, app and per-format settings. Every field is
 * public and set directly, and only styleId and stylePro also have getters.
 */
package com.kc.ads;

import com.kc.aw.lib.model.AppInfo;

import java.util.List;
import java.util.Map;

/**
 * 一条广告。
 */
public class AdItem {
    public String responseId;
    public long receiveTime;
    public int slotType;
    public int creativeType;
    public String creativeId;
    public int materialType;
    public String styleId;
    public boolean stylePro;
    public int interactionType;
    public String title;
    public String description;
    public String landingUrl;
    public String sws;
    public AdConfig config;
    public Map<String, String> sundryParams;
    public long expireTime;
    public PriceInfo priceInfo;
    public AppInfo appInfo;
    public List<String> deeplinks;
    public List<String> noDeeplinkList;
    public List<String> impressionUrls;
    public Map<Long, List<String>> delayedImpressionUrls;
    public Map<String, List<String>> controls;
    public BidData bidData;
    public String extraInfo;
    public List<String> dpWhitelist;
    public List<String> vsWhitelist;
    public String trackParams;
    public int loadTimeout;
    /**
     * Can be null: CommonConfig.parse, like IncentiveConfig.parse for the next field, returns null
     * rather than a wrapper when its JSON object is absent.
     */
    public CommonConfig commonConfig;
    public IncentiveConfig incentiveConfig;
    public InterstitialConfig interstitialConfig;
    public String linkMode;
    public String linkSign;
    public String pms;
    public boolean reportDpState;
    public boolean applyConfig;
    public boolean reportAcs;
    public double blurThreshold;
    public float exposureArea;
    public int hideFeedbackDuration;
    public int loadExposeDuration;
    public String sid;
    public boolean reportHeatmap;

    /**
     * DrawStyle.code and InterstitialStyle.code turn a numeric style id into this string form, for
     * example 501 into "501".
     */
    public String getStyleId() {
        return styleId;
    }

    public boolean isStylePro() {
        return stylePro;
    }
}
