/*
 * Turns the ad server's JSON response string into an AdResponse and wraps the outcome in an
 * AdResult holding either the response or an error. parseAdResponse is the entry point: it reads
 * the top-level fields, decodes the nested config through parseConfig, the extra request
 * parameters through parseSundryParams and the routing block inline, then builds one AdItem per ad
 * entry with parseAppInfo, parseImpressions and parseBidData, and finally runs checkAdStyle when
 * at least one ad was read. Values taken from the config, sundry and routing blocks are parsed
 * once per response and the same objects are assigned to every AdItem. Reading the routing block
 * also has global side effects: it applies a preload config and can notify "configUpdate"
 * subscribers on the MessageBus.
 */
package com.kc.ads;

import android.text.TextUtils;
import android.util.Base64;

import com.kc.aw.lib.constants.PtgErrorCode;
import com.kc.aw.lib.core.model.AdErrorImpl;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.model.AdSlot;
import com.kc.aw.lib.model.AppInfo;
import com.kc.aw.lib.utils.CryptoUtil;
import com.kc.aw.lib.utils.TextUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将原始响应字符串解析为 {@link AdResponse} 的解析器，均为纯 static 无状态方法。
 */
public final class AdResponseParser {

    /**
     * 解析 Base64 编码的广告配置串，解析失败时返回默认配置。
     */
    public static AdConfig parseConfig(String adConfigBase64) {
        // config starts as the raw input so that when Base64 decoding or decryption throws, the
        // second stage still tries to read the original string as plain JSON.
        String config = adConfigBase64;
        try {
            byte[] byteArray = Base64.decode(adConfigBase64, Base64.NO_WRAP);
            config = CryptoUtil.decrypt(ConfigKey.get(), byteArray);
        } catch (Exception e) {
            // 无法解码或解密时按原串解析
        }
        AdConfig adConfig;
        try {
            // A new AdConfig is built before parsing, and any exception in this block replaces it
            // with a freshly constructed one, so callers get a default config instead of an
            // exception.
            adConfig = new AdConfig();
            JSONObject jsonObject = new JSONObject(config);
            adConfig.configType = jsonObject.optInt(FieldKeys.configKey("1"));
            // Missing or non-numeric values fall back to 1501 here and for backupStyleType below;
            // the other int and boolean fields without an explicit default become 0 or false.
            adConfig.styleType = jsonObject.optInt(FieldKeys.configKey("2"), 1501);
            JSONArray subtitleArray = jsonObject.optJSONArray(FieldKeys.configKey("19"));
            // subtitleIds stays null when the key holds no array, while an empty array gives an
            // empty list; blacklistTags below is a list in both cases.
            ArrayList<Integer> subtitleIds = null;
            if (subtitleArray != null) {
                subtitleIds = new ArrayList<>();
                int size = subtitleArray.length();
                for (int i = 0; i < size; i++) {
                    // optInt turns elements that are not numbers into 0, so such entries are kept
                    // as id 0 rather than skipped.
                    subtitleIds.add(subtitleArray.optInt(i));
                }
            }
            adConfig.subtitleIds = subtitleIds;
            adConfig.backupStyleType = jsonObject.optInt(FieldKeys.configKey("3"), 1501);
            adConfig.muted = jsonObject.optBoolean(FieldKeys.configKey("4"));
            adConfig.countdownSeconds = jsonObject.optInt(FieldKeys.configKey("5"));
            adConfig.skipSeconds = jsonObject.optInt(FieldKeys.configKey("6"));
            adConfig.clickMode = jsonObject.optInt(FieldKeys.configKey("7"), 1);
            adConfig.shakeEnabled = jsonObject.optBoolean(FieldKeys.configKey("25"), false);

            adConfig.autoClose = jsonObject.optBoolean(FieldKeys.configKey("8"));
            adConfig.autoCloseDelay = jsonObject.optInt(FieldKeys.configKey("9"));
            adConfig.cacheDuration = jsonObject.optLong(FieldKeys.configKey("10"));
            adConfig.retryCount = jsonObject.optInt(FieldKeys.configKey("11"));
            adConfig.feedbackEnabled = jsonObject.optBoolean(FieldKeys.configKey("12"));

            adConfig.slideEnabled = jsonObject.optBoolean(FieldKeys.configKey("13"));
            adConfig.twistEnabled = jsonObject.optBoolean(FieldKeys.configKey("14"));

            JSONArray blacklist = jsonObject.optJSONArray(FieldKeys.configKey("15"));
            ArrayList<String> blacklistTag = new ArrayList<>();
            if (blacklist != null) {
                if (blacklist.length() > 0) {
                    for (int i = 0; i < blacklist.length(); i++) {
                        blacklistTag.add(blacklist.optString(i));
                    }
                }
            }
            adConfig.blacklistTags = blacklistTag;
            adConfig.reportEnabled = jsonObject.optBoolean(FieldKeys.configKey("16"));

            // Icon size defaults to 36 by 36 and border width and corner radius default to 3; each
            // is read as a double and narrowed to float.
            adConfig.iconWidth = (float) jsonObject.optDouble(FieldKeys.configKey("17"), 36);
            adConfig.iconHeight = (float) jsonObject.optDouble(FieldKeys.configKey("18"), 36);

            adConfig.borderWidth = (float) jsonObject.optDouble(FieldKeys.configKey("23"), 3);
            adConfig.cornerRadius = (float) jsonObject.optDouble(FieldKeys.configKey("24"), 3);

            adConfig.vibrateEnabled = jsonObject.optBoolean(FieldKeys.configKey("20"), false);
            adConfig.soundEnabled = jsonObject.optBoolean(FieldKeys.configKey("21"), false);

            // The extra map arrives as JSON text inside a field, so it is parsed a second time
            // under its own try; a malformed value only leaves extraMap null and does not discard
            // the fields already read.
            String extraMapJson = jsonObject.optString(FieldKeys.configKey("22"));
            HashMap<String, String> extraMap = null;
            try {
                if (!TextUtils.isEmpty(extraMapJson)) {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject extraObject = new JSONObject(extraMapJson);
                    Iterator<String> keys = extraObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        // Every value is flattened with optString, so a nested object or array is
                        // stored as its JSON text and a number such as 5 as "5".
                        map.put(next, extraObject.optString(next));
                    }
                    // The map is published only after all keys are read, so extraMap is either
                    // null or complete.
                    extraMap = map;
                }
            } catch (Exception e) {
                // 处理可能出现的json解析异常
            }
            adConfig.extraMap = extraMap;
        } catch (Exception e) {
            adConfig = new AdConfig();
        }
        return adConfig;
    }

    /**
     * 解析竞价渠道数据。
     */
    public static BidData parseBidData(JSONObject object) {
        // A null input gives null; any non-null object gives a BidData, whose URL fields are empty
        // strings when their keys are missing.
        if (object != null) {
            ArrayList<BidPrice> bidPriceList = null;
            JSONArray bidPriceListArray = object.optJSONArray(FieldKeys.bidKey("1"));
            if (bidPriceListArray != null) {
                int length = bidPriceListArray.length();
                if (length > 0) {
                    bidPriceList = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject bidPriceInfo = bidPriceListArray.optJSONObject(i);
                        String bidChannel = bidPriceInfo.optString(FieldKeys.bidChannelKey("1"));
                        // Entries without a channel are dropped; for example three entries where
                        // one lacks a channel yield a list of two.
                        if (!TextUtils.isEmpty(bidChannel)) {
                            BidPrice channelData = new BidPrice();
                            channelData.channel = bidChannel;
                            channelData.price = bidPriceInfo.optInt(FieldKeys.bidChannelKey("2"));
                            channelData.rank = bidPriceInfo.optInt(FieldKeys.bidChannelKey("3"));
                            bidPriceInfo.optString(FieldKeys.bidChannelKey("5"));
                            bidPriceList.add(channelData);
                        }
                    }
                    // If every entry lacked a channel the list is reset to null, so bidPrices is
                    // either null or non-empty.
                    if (bidPriceList.isEmpty()) {
                        bidPriceList = null;
                    }
                }
            }
            SelfBid selfData = null;
            // The self bid is created only when its object has a non-empty channel; only it
            // carries status and token.
            JSONObject selfDataObj = object.optJSONObject(FieldKeys.bidKey("2"));
            if (selfDataObj != null) {
                String bidChannel = selfDataObj.optString(FieldKeys.bidChannelKey("1"));
                if (!TextUtils.isEmpty(bidChannel)) {
                    selfData = new SelfBid();
                    selfData.channel = bidChannel;
                    selfData.price = selfDataObj.optInt(FieldKeys.bidChannelKey("2"));
                    selfData.rank = selfDataObj.optInt(FieldKeys.bidChannelKey("3"));
                    selfData.status = selfDataObj.optInt(FieldKeys.bidChannelKey("4"));
                    selfDataObj.optString(FieldKeys.bidChannelKey("5"));
                    selfData.token = selfDataObj.optString(FieldKeys.bidChannelKey("6"));
                }
            }
            BidData bidData = new BidData();
            bidData.specialUrl = object.optString(FieldKeys.bidKey("3"));
            bidData.winUrl = object.optString(FieldKeys.bidKey("4"));
            bidData.lossUrl = object.optString(FieldKeys.bidKey("5"));
            bidData.callerLossUrl = object.optString(FieldKeys.bidKey("6"));
            bidData.fallbackUrl = object.optString(FieldKeys.bidKey("7"));
            bidData.encryptedWinUrl = object.optString(FieldKeys.bidKey("8"));
            bidData.encryptedLossUrl = object.optString(FieldKeys.bidKey("9"));
            bidData.bidPrices = bidPriceList;
            bidData.selfBid = selfData;

            return bidData;
        }
        return null;
    }

    /**
     * 检查首条广告的样式是否与广告位类型匹配，自渲染广告位直接通过。
     */
    public static AdResult checkAdStyle(AdResponse adResponse, AdSlot adSlot) {
        // A missing slot is reported with code 10010 before the ads are looked at; adResponse
        // itself must be non-null because its ads field is read next.
        if (adSlot == null) {
            AdErrorImpl adError = new AdErrorImpl();
            adError.code = 10010;
            adError.message = PtgErrorCode.AD_SLOT_ERROR();
            return new AdResult(false, null, adError);
        }
        List<AdItem> adItemList = adResponse.ads;
        // A null or empty ad list fails with code 10002.
        if ((adItemList == null) || adItemList.isEmpty()) {
            AdErrorImpl adError = new AdErrorImpl();
            adError.code = 10002;
            adError.message = PtgErrorCode.AD_DATA_ERROR();
            return new AdResult(false, null, adError);
        }
        int adType = adSlot.getAdSlotType();
        String styleId = "";
        boolean stylePro = false;
        // Only the first ad's style decides for the whole response; a null first entry leaves
        // styleId empty and stylePro false, which matches none of the literal ids 101, 201 or 401.
        AdItem adItem = adItemList.get(0);
        if (adItem != null) {
            styleId = adItem.getStyleId();
            stylePro = adItem.isStylePro();
        }
        // Self-render slots accept any style and return the full response without checking the
        // slot type.
        if (adSlot.isSelfRender()) {
            return new AdResult(true, adResponse, null);
        } else {
            // Each remaining slot type is matched against a fixed style id or a style table, and
            // every mismatch reports code 10027 with the style error message; type 6 accepts only
            // "101".
            if (6 == adType) {
                if ("101".equals(styleId)) {
                    return new AdResult(true, adResponse, null);
                }
                AdErrorImpl adError = new AdErrorImpl();
                adError.code = 10027;
                adError.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, adError);
            } else if (8 == adType) {
                boolean canRender = false;
                // For slot type 8 the ids returned by StyleIds.styleIdsOf(6) are scanned; the
                // first whose InterstitialStyle code equals styleId decides, using isProSupported
                // for pro styles and isSupported otherwise, and no match leaves canRender false.
                int[] interstitialStyleIds = StyleIds.styleIdsOf(6);
                for (int i : interstitialStyleIds) {
                    if (InterstitialStyle.code(i).equals(styleId)) {
                        canRender = stylePro ? InterstitialStyle.isProSupported(i) : InterstitialStyle.isSupported(i);
                        break;
                    }
                }
                if (canRender) {
                    return new AdResult(true, adResponse, null);
                }
                AdErrorImpl adError = new AdErrorImpl();
                adError.code = 10027;
                adError.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, adError);
            } else if (5 == adType) {
                boolean canRender = false;
                // Slot type 5 follows the same scan over StyleIds.styleIdsOf(7) with the DrawStyle
                // checks.
                int[] drawStyleIds = StyleIds.styleIdsOf(7);
                for (int i : drawStyleIds) {
                    if (DrawStyle.code(i).equals(styleId)) {
                        canRender = stylePro ? DrawStyle.isProSupported(i) : DrawStyle.isSupported(i);
                        break;
                    }
                }
                if (canRender) {
                    return new AdResult(true, adResponse, null);
                }
                AdErrorImpl adError = new AdErrorImpl();
                adError.code = 10027;
                adError.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, adError);
            } else if (7 == adType) {
                // Slot type 7 accepts only style "201", and type 100 below only "401".
                boolean canRender = "201".equals(styleId);
                if (canRender) {
                    return new AdResult(true, adResponse, null);
                }
                AdErrorImpl adError = new AdErrorImpl();
                adError.code = 10027;
                adError.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, adError);
            } else if (100 == adType) {
                boolean canRender = "401".equals(styleId);
                if (canRender) {
                    return new AdResult(true, adResponse, null);
                }
                AdErrorImpl adError = new AdErrorImpl();
                adError.code = 10027;
                adError.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, adError);
            } else {
                // Any other slot type is rejected with 10027 even when ads were returned.
                AdErrorImpl adError = new AdErrorImpl();
                adError.code = 10027;
                adError.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, adError);
            }
        }
    }

    /**
     * Reads the top-level fields, config, sundry parameters and routing block first, then the ads
     * array, and decides success last; any exception escaping the outer try, such as invalid JSON,
     * becomes a failure with code 1004 and the exception's message.
     */
    public static AdResult parseAdResponse(AdSlot adSlot, String adResponseStr) {
        AdResponse adResponse = new AdResponse();
        try {
            JSONObject jsonObject = new JSONObject(adResponseStr);
            adResponse.responseId = jsonObject.optString(FieldKeys.responseKey("1"));
            adResponse.errorCode = jsonObject.optInt(FieldKeys.responseKey("2"));
            adResponse.errorMessage = jsonObject.optString(FieldKeys.responseKey("3"));
            adResponse.expireTime = jsonObject.optLong(FieldKeys.responseKey("4"));
            adResponse.requestId = jsonObject.optString(FieldKeys.responseKey("5"));
            adResponse.requestTime = jsonObject.optLong(FieldKeys.responseKey("6"));
            adResponse.sundryParams = jsonObject.optString(FieldKeys.responseKey("7"));
            // A missing or zero request time is replaced by the current time and written back into
            // the JSON before rawJson is captured, so the stored raw text and requestTime agree.
            if (adResponse.requestTime == 0) {
                adResponse.requestTime = System.currentTimeMillis();
                // 修正
                jsonObject.put(FieldKeys.responseKey("6"), adResponse.requestTime);
            }
            adResponse.rawJson = jsonObject.toString();
            // parseConfig returns a default AdConfig on failure, so a bad config field does not
            // fail the response.
            AdConfig adConfig = parseConfig(jsonObject.optString(FieldKeys.responseKey("8")));
            HashMap<String, String> sundryParamsMap = parseSundryParams(adResponse.sundryParams);
            // "iReportM" is added as the text "true" only when adConfig.isMuted() and
            // feedbackEnabled are both true; for example muted with feedback off gives "false".
            sundryParamsMap.put("iReportM", String.valueOf(adConfig.isMuted() && adConfig.feedbackEnabled));
            // These defaults stay in effect when the routing block is absent; if it throws
            // partway, values read before the error are kept and the rest keep these defaults,
            // because each is assigned one at a time.
            float adExposureVisibilityPercent = 0.1f;
            int loadExposeDuration = 0;
            double blurThreshold = 0.3;
            int hideFeedbackDuration = 0;
            String linkMode = "";
            String linkSign = "";
            String pms = "";
            boolean reportDpState = false;
            boolean applyConfig = false;
            boolean reportAcs = false;
            InterstitialConfig interstitial = null;
            CommonConfig commonConfig = null;
            IncentiveConfig incentiveConfig = null;
            try {
                // The routing block is JSON text nested in a field and is parsed under its own
                // try, so its failure does not fail the response.
                String configDpRouting = jsonObject.optString(FieldKeys.responseKey("10"));
                if (!TextUtils.isEmpty(configDpRouting)) {
                    JSONObject routingObject = new JSONObject(configDpRouting);
                    // These two values are looked up under keys produced by CryptoUtil.decode; the
                    // remaining keys are plain literals.
                    linkMode = routingObject.optString(CryptoUtil.decode("bGlua01vZGU="));
                    linkSign = routingObject.optString(CryptoUtil.decode("bGlua1NpZ24="));
                    pms = routingObject.optString("pms");
                    reportDpState = routingObject.optBoolean("reportDpState", false);
                    applyConfig = routingObject.optBoolean("applyConfig", false);
                    reportAcs = routingObject.optBoolean("reportAcs", false);
                    blurThreshold = routingObject.optDouble("blurThreshold", 0.3);
                    loadExposeDuration = routingObject.optInt("loadExpose", 0);
                    adExposureVisibilityPercent = (float) routingObject.optDouble("exposureArea", 0.1);
                    hideFeedbackDuration = routingObject.optInt("hideAdFeedBack", 0);
                    // 激励视频独立配置
                    incentiveConfig = IncentiveConfig.parse(routingObject.optJSONObject("incentiveVideoConfig"));
                    // 插屏广告独立配置，解析完整后才生效
                    JSONObject interstitialObj = routingObject.optJSONObject("interstitialConfig");
                    // An InterstitialConfig is created whenever the routing block parses, even
                    // without an "interstitialConfig" object, in which case screenType and
                    // screenMode keep their initial values; interstitial is null only when the
                    // block is empty or fails before this point.
                    InterstitialConfig interstitialConfig = new InterstitialConfig();
                    if (interstitialObj != null) {
                        interstitialConfig.screenType = interstitialObj.optInt("screenType");
                        interstitialConfig.screenMode = interstitialObj.optInt("screenMode");
                    }
                    interstitial = interstitialConfig;
                    commonConfig = CommonConfig.parse(routingObject.optJSONObject("commonConfig"));
                    // Every response with a routing block applies its preload config globally
                    // while it is parsed, before any ad is read.
                    PreloadManager.apply(PreloadConfig.parse(routingObject.optJSONObject("pre")));
                    // 更新配置
                    if ("1".equals(routingObject.optString("updateConfig"))) {
                        Update update = new Update();
                        CopyOnWriteArrayList<Subscriber<Update>> configUpdateSubscribers = MessageBus.INSTANCE.subscribers.get("configUpdate");
                        if (!TextUtil.isEmpty(configUpdateSubscribers)) {
                            for (Subscriber<Update> subscriber : configUpdateSubscribers) {
                                subscriber.onMessage(update);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // 处理可能出现的json解析异常
            }

            // Every array entry yields an AdItem, including entries that are not objects; those
            // keep only responseId, receiveTime and slotType.
            List<AdItem> adList = new ArrayList<>();
            String responseId = adResponse.responseId;
            JSONArray ads = jsonObject.optJSONArray(FieldKeys.responseKey("9"));
            if (ads != null) {
                // One timestamp is taken before the loop, so all ads of a response share the same
                // receiveTime.
                long currentTimeMillis = System.currentTimeMillis();
                int size = ads.length();
                for (int i = 0; i < size; i++) {
                    AdItem ad = new AdItem();
                    ad.responseId = responseId;
                    ad.receiveTime = currentTimeMillis;
                    ad.slotType = adSlot.getAdSlotType();// 广告位类型
                    JSONObject adItemObject = ads.optJSONObject(i);
                    if (adItemObject != null) {
                        ad.creativeType = adItemObject.optInt(FieldKeys.adKey("1"));
                        ad.creativeId = adItemObject.optString(FieldKeys.adKey("2"));
                        ad.materialType = adItemObject.optInt(FieldKeys.adKey("3"));
                        ad.styleId = adItemObject.optString(FieldKeys.adKey("4"));
                        ad.interactionType = adItemObject.optInt(FieldKeys.adKey("5"));
                        ad.title = adItemObject.optString(FieldKeys.adKey("6"));
                        ad.description = adItemObject.optString(FieldKeys.adKey("7"));
                        ad.landingUrl = adItemObject.optString(FieldKeys.adKey("8"));
                        adItemObject.optString(FieldKeys.adKey("9"));
                        String sws = adItemObject.optString(FieldKeys.adKey("10"));
                        try {
                            // The value is URL-decoded as UTF-8, which also turns '+' into a
                            // space; a malformed percent escape throws IllegalArgumentException,
                            // which this catch does not take, so it reaches the outer handler and
                            // the response fails with 1004.
                            sws = sws != null ? URLDecoder.decode(sws, "utf-8") : "";
                        } catch (UnsupportedEncodingException e) {
                            sws = "";
                        }
                        ad.sws = sws;
                        // config and sundryParams are the same objects for every ad of the
                        // response, so a change made through one ad is seen by all of them.
                        ad.config = adConfig;
                        ad.sundryParams = sundryParamsMap;
                        ad.expireTime = adItemObject.optLong(FieldKeys.adKey("11"));
                        JSONObject priceEntity = adItemObject.optJSONObject(FieldKeys.adKey("12"));
                        PriceInfo priceInfo = null;
                        // priceInfo stays null when the price object is absent; missing fields
                        // inside it become 0 or empty strings.
                        if (priceEntity != null) {
                            priceInfo = new PriceInfo();
                            priceInfo.encryptedPrice = priceEntity.optString("enprice");
                            priceInfo.mlt = priceEntity.optLong("mlt");
                            priceInfo.ae = priceEntity.optLong("ae");
                            priceInfo.ie = priceEntity.optLong("ie");
                        }
                        ad.priceInfo = priceInfo;
                        // app 基本信息。
                        ad.appInfo = parseAppInfo(adItemObject.optJSONObject(FieldKeys.adKey("13")));
                        JSONArray pms_array = adItemObject.optJSONArray(FieldKeys.adKey("14"));
                        ArrayList<String> pkgArray = new ArrayList<>();
                        if (pms_array != null) {
                            if (pms_array.length() > 0) {
                                for (int z = 0; z < pms_array.length(); z++) {
                                    pkgArray.add(pms_array.optString(z));
                                }
                            }
                        }
                        // deeplinks, like the other string-list fields below, is an empty list
                        // rather than null when the key is missing.
                        JSONArray deeplink_array = adItemObject.optJSONArray(FieldKeys.adKey("15"));
                        ArrayList<String> deeplinkList = new ArrayList<>();
                        if (deeplink_array != null) {
                            if (deeplink_array.length() > 0) {
                                for (int z = 0; z < deeplink_array.length(); z++) {
                                    deeplinkList.add(deeplink_array.optString(z));
                                }
                            }
                        }
                        ad.deeplinks = deeplinkList;

                        JSONArray no_dl_m_array = adItemObject.optJSONArray(FieldKeys.adKey("16"));
                        ArrayList<String> noDeeplinkList = new ArrayList<>();
                        if (no_dl_m_array != null) {
                            if (no_dl_m_array.length() > 0) {
                                for (int z = 0; z < no_dl_m_array.length(); z++) {
                                    noDeeplinkList.add(no_dl_m_array.optString(z));
                                }
                            }
                        }
                        ad.noDeeplinkList = noDeeplinkList;
                        JSONArray no_dl_dp_array = adItemObject.optJSONArray(FieldKeys.adKey("17"));
                        ArrayList<String> noDlDpList = new ArrayList<>();
                        if (no_dl_dp_array != null) {
                            if (no_dl_dp_array.length() > 0) {
                                for (int z = 0; z < no_dl_dp_array.length(); z++) {
                                    noDlDpList.add(no_dl_dp_array.optString(z));
                                }
                            }
                        }

                        // Impression URLs are read from the literal "imp" key rather than through
                        // FieldKeys.
                        parseImpressions(adItemObject, ad);

                        JSONObject controlsObject = adItemObject.optJSONObject(FieldKeys.adKey("18"));
                        HashMap<String, List<String>> allControl = new HashMap<>();

                        // Each control key maps to its strings; a key whose value is not an array
                        // maps to an empty list instead of being dropped.
                        if (controlsObject != null) {
                            Iterator<String> keys = controlsObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                JSONArray keys_array = controlsObject.optJSONArray(key);
                                List<String> keyList = new ArrayList<>();
                                if (keys_array != null) {
                                    for (int j = 0; j < keys_array.length(); j++) {
                                        keyList.add(keys_array.optString(j));
                                    }
                                }
                                allControl.put(key, keyList);
                            }
                        }
                        ad.controls = allControl;
                        // bidData is null when the bid object is missing.
                        ad.bidData = parseBidData(adItemObject.optJSONObject(FieldKeys.adKey("19")));
                        ad.extraInfo = adItemObject.optString(FieldKeys.adKey("20"));
                        JSONArray dp_wl = adItemObject.optJSONArray(FieldKeys.adKey("21"));
                        ArrayList<String> dp_wl_data = new ArrayList<>();
                        if (dp_wl != null) {
                            for (int z = 0; z < dp_wl.length(); z++) {
                                dp_wl_data.add(dp_wl.optString(z));
                            }
                        }
                        ad.dpWhitelist = dp_wl_data;
                        JSONArray vs_wl = adItemObject.optJSONArray(FieldKeys.adKey("22"));
                        ArrayList<String> vs_wl_data = new ArrayList<>();
                        if (vs_wl != null) {
                            for (int z = 0; z < vs_wl.length(); z++) {
                                vs_wl_data.add(vs_wl.optString(z));
                            }
                        }
                        ad.vsWhitelist = vs_wl_data;

                        ad.trackParams = adItemObject.optString(FieldKeys.adKey("23"));
                        // The load timeout defaults to 3000 when the key is missing or not
                        // numeric.
                        ad.loadTimeout = adItemObject.optInt(FieldKeys.adKey("24"), 3000);

                        ad.commonConfig = commonConfig;
                        ad.incentiveConfig = incentiveConfig;
                        ad.interstitialConfig = interstitial;
                        ad.linkMode = linkMode;
                        ad.linkSign = linkSign;
                        ad.pms = pms;
                        ad.reportDpState = reportDpState;
                        ad.applyConfig = applyConfig;
                        ad.reportAcs = reportAcs;
                        ad.blurThreshold = blurThreshold;
                        // An exposure fraction outside 0 to 1 is reset to 0.1; for example 1.5
                        // becomes 0.1 while 0.5 is kept, and once reset the corrected value is
                        // used for the following ads too.
                        if (adExposureVisibilityPercent < 0 || adExposureVisibilityPercent > 1) {
                            adExposureVisibilityPercent = 0.1f;
                        }
                        ad.exposureArea = adExposureVisibilityPercent;
                        ad.hideFeedbackDuration = hideFeedbackDuration;
                        ad.loadExposeDuration = loadExposeDuration;
                        ad.sid = adItemObject.optString("sid");

                        // Heatmap reporting is enabled only for self-render slots whose config has
                        // reporting on.
                        ad.reportHeatmap = adSlot.isSelfRender() && adConfig.isReportEnabled();
                    }
                    adList.add(ad);
                }

            }
            // ads is set even when empty, so the response never carries a null list from this
            // parser.
            adResponse.ads = adList;

            AdResult adResult;
            // With ads present the style check alone decides success; with none, a non-zero server
            // error code and message are passed on, otherwise code 10001 with a fixed no-ad
            // message is used.
            if (!adList.isEmpty()) {
                adResult = checkAdStyle(adResponse, adSlot);
            } else {
                if (adResponse.errorCode != 0) {
                    adResult = new AdResult(false, null, new AdErrorImpl(adResponse.errorCode, adResponse
                            .errorMessage, null));
                } else {
                    adResult = new AdResult(false, null, new AdErrorImpl(10001, "没有获取到广告", null));
                }
            }
            return adResult;

        } catch (Exception e) {
            return new AdResult(false, null, new AdErrorImpl(1004, e.getMessage(), null));
        }
    }

    /*
     解析imp,改造广告对象
     */
    public static void parseImpressions(JSONObject adItemObject, AdItem ad) {

        // When the item has no "imp" object, the ad's impressionUrls and delayedImpressionUrls are
        // left untouched.
        JSONObject impObj = adItemObject.optJSONObject("imp");
        if (impObj == null) {
            return;
        }
        // 初始化 impressionUrls 0:[]
        JSONArray jsonArray = impObj.optJSONArray("0");
        // URLs under key "0" become impressionUrls, an empty list when that key is missing.
        ArrayList<String> zeroArray = new ArrayList<>();
        if (jsonArray != null) {
            for (int z = 0; z < jsonArray.length(); z++) {
                zeroArray.add(jsonArray.optString(z));
            }
        }
        ad.impressionUrls = zeroArray;

        // 初始化 delayedImpressionUrls 1:[] 2:[]，键为非零数字
        HashMap<Long, List<String>> delayedUrls = new HashMap<>();
        Iterator<String> keys = impObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only keys made of digits with a non-zero value become delayed entries; for example
            // {"0":[a],"3":[b],"x":[c]} gives impressionUrls [a] and delayed {3:[b]}, and "x" is
            // ignored. "00" parses to 0 and is skipped, and a digit string too large for a long
            // throws NumberFormatException, which reaches parseAdResponse's catch.
            if (TextUtils.isDigitsOnly(key) && Long.parseLong(key) != 0) {
                JSONArray expoUrlArray = impObj.optJSONArray(key);
                ArrayList<String> urlArray = new ArrayList<>();
                if (expoUrlArray != null) {
                    for (int z = 0; z < expoUrlArray.length(); z++) {
                        urlArray.add(expoUrlArray.optString(z));
                    }
                }
                // Long.valueOf removes leading zeros, so "007" and "7" land on the same key and
                // the later one overwrites the earlier.
                delayedUrls.put(Long.valueOf(key), urlArray);
            }
        }
        ad.delayedImpressionUrls = delayedUrls;
    }

    /**
     * 解析 AppInfo 对象。
     */
    public static AppInfo parseAppInfo(JSONObject object) {
        // A null object gives null; missing text fields are set as empty strings.
        if (object != null) {
            AppInfo appInfo = new AppInfo();
            appInfo.setIcon_url(object.optString(FieldKeys.appInfoKey("1")));
            appInfo.setName(object.optString(FieldKeys.appInfoKey("2")));
            appInfo.setPackage_name(object.optString(FieldKeys.appInfoKey("3")));
            appInfo.setAppVersion(object.optString(FieldKeys.appInfoKey("4")));
            appInfo.setDevelopers(object.optString(FieldKeys.appInfoKey("5")));
            appInfo.setPrivacyProtocolUrl(object.optString(FieldKeys.appInfoKey("6")));
            appInfo.setPermissionProtocolUrl(object.optString(FieldKeys.appInfoKey("7")));
            appInfo.setFunctionDescUrl(object.optString(FieldKeys.appInfoKey("8")));
            WechatExt wechatExt = null;
            JSONObject miniProgramObject = object.optJSONObject(FieldKeys.appInfoKey("9"));
            // wechatExt is set only when the nested object exists, otherwise null is passed to
            // setWechatExt; its keys come from CryptoUtil.decode applied to FieldKeys.wechatKeys
            // entries, and aid becomes 0 when missing or non-numeric.
            if (miniProgramObject != null) {
                wechatExt = new WechatExt();
                wechatExt.aid = miniProgramObject.optInt(CryptoUtil.decode(FieldKeys.wechatKeys.get("1")));
                wechatExt.appId = miniProgramObject.optString(CryptoUtil.decode(FieldKeys.wechatKeys.get("2")));
                wechatExt.url = miniProgramObject.optString(CryptoUtil.decode(FieldKeys.wechatKeys.get("3")));
                wechatExt.path = miniProgramObject.optString(CryptoUtil.decode(FieldKeys.wechatKeys.get("4")));
                wechatExt.name = miniProgramObject.optString(CryptoUtil.decode(FieldKeys.wechatKeys.get("5")));
            }
            appInfo.setWechatExt(wechatExt);
            return appInfo;
        }
        return null;
    }

    /**
     * 解析广告请求的额外信息。
     */
    public static HashMap<String, String> parseSundryParams(String sundryParams) {
        // The input is expected to be a JSON object whose "sundryParams" field holds a second JSON
        // object; for example {"sundryParams":"{\"a\":1}"} gives {a="1"}. Empty input or a parse
        // failure returns an empty mutable map, which parseAdResponse then extends.
        HashMap<String, String> map = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(sundryParams)) {
                JSONObject paramsObj = new JSONObject(sundryParams);
                String innerParams = paramsObj.optString("sundryParams");
                if (!TextUtils.isEmpty(innerParams)) {
                    JSONObject innerObject = new JSONObject(innerParams);
                    Iterator<String> keys = innerObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, innerObject.optString(key));
                    }
                }
            }
        } catch (Exception e) {
            // 处理可能出现的json解析异常
        }
        return map;
    }

    /**
     * 广告请求结果值类。
     */
    public static final class AdResult {
        /**
         * Every AdResult built in this class pairs success with a non-null response and a null
         * error, and failure with a null response and a set error.
         */
        public final boolean success;
        public final AdResponse response;
        public final AdError error;

        public AdResult(boolean success, AdResponse response, AdErrorImpl error) {
            this.success = success;
            this.response = response;
            this.error = error;
        }
    }
}
