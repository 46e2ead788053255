/*
 * Collects one request's outcome: error code and message, timing, the raw JSON kept as received,
 * and its list of AdItem entries.
 */
package com.kc.ads;

import java.util.List;

/**
 * 一次广告请求的解析结果。
 */
public class AdResponse {
    public String responseId;
    public int errorCode;
    public String errorMessage;
    public long expireTime;
    public String requestId;
    public long requestTime;
    public String sundryParams;
    public String rawJson;
    public List<AdItem> ads;
}
