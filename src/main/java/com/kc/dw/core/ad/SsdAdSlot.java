package com.kc.dw.core.ad;

/**
 * What the caller asks for: the placement id, the size in pixels (0 for the screen's) and whether
 * an interstitial may close itself when its activity pauses.
 */
public class SsdAdSlot {
    private final String pid;
    private final int width;
    private final int height;
    private final boolean enableInterstitialAutoClose;

    public SsdAdSlot(String pid, int width, int height, boolean enableInterstitialAutoClose) {
        this.pid = pid;
        this.width = width;
        this.height = height;
        this.enableInterstitialAutoClose = enableInterstitialAutoClose;
    }

    public String getPid() {
        return pid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEnableInterstitialAutoClose() {
        return enableInterstitialAutoClose;
    }
}
