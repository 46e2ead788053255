/*
 * Holds a slot type number and a self-render flag, both fixed in the constructor and only read
 * afterwards.
 */
package com.kc.aw.lib.model;

/**
 * 广告位。
 */
public class AdSlot {
    private final int adSlotType;
    private final boolean selfRender;

    public AdSlot(int adSlotType, boolean selfRender) {
        this.adSlotType = adSlotType;
        this.selfRender = selfRender;
    }

    public int getAdSlotType() {
        return adSlotType;
    }

    public boolean isSelfRender() {
        return selfRender;
    }
}
