package com.kc.dw.platform.custom;

/** The ad source's bidding terms: its rate and its own price. */
public class SdkAdInfo {
    private final double atRate;
    private final int price;

    public SdkAdInfo(double atRate, int price) {
        this.atRate = atRate;
        this.price = price;
    }

    public double getAt_rate() {
        return atRate;
    }

    public int getPrice() {
        return price;
    }
}
