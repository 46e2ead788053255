/*
 * Holds an ad's bid notice URLs, encrypted win and loss variants, one BidPrice per channel, and a
 * single SelfBid entry.
 */
package com.kc.ads;

import java.util.List;

/**
 * 竞价渠道数据。
 */
public class BidData {
    public String specialUrl;
    public String winUrl;
    public String lossUrl;
    public String callerLossUrl;
    public String fallbackUrl;
    public String encryptedWinUrl;
    public String encryptedLossUrl;
    public List<BidPrice> bidPrices;
    public SelfBid selfBid;
}
