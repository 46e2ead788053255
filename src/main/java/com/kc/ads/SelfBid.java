/*
 * BidPrice's channel, price and rank plus a status and token.
 */
package com.kc.ads;

/**
 * 自有竞价数据。
 */
public class SelfBid {
    public String channel;
    public int price;
    public int rank;
    public int status;
    public String token;
}
