/*
 * Plain fields set directly; price and rank are stored unchecked.
 */
package com.kc.ads;

/**
 * 一个竞价渠道的出价。
 */
public class BidPrice {
    public String channel;
    public int price;
    public int rank;
}
