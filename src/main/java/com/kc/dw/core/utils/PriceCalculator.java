package com.kc.dw.core.utils;

public final class PriceCalculator {
    private PriceCalculator() {
    }

    /**
     * The highest loss price sent with a win: the price passed in (the ad source's own price when
     * none was passed) scaled by the ad source's rate, kept below our own eCPM.
     *
     * @param ecpm        our own eCPM
     * @param price       the price passed in; 0 or less means none
     * @param atRate      the ad source's rate
     * @param sourcePrice the ad source's own price
     */
    public static int calculateHighestLossPrice(int ecpm, int price, double atRate, int sourcePrice) {
        int base = price > 0 ? price : sourcePrice;
        return Math.min((int) (base * atRate), ecpm - 1);
    }
}
