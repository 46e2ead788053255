/*
 * Carries the display settings for one ad as public fields that other code assigns and reads
 * directly, each starting at Java's default of 0, false or null until set. Only muted and
 * reportEnabled also have accessor methods; nothing here checks ranges or fills the lists and map.
 */
package com.kc.ads;

import java.util.List;
import java.util.Map;

/**
 * 广告展示配置。
 */
public class AdConfig {
    public int configType;
    public int styleType;
    public List<Integer> subtitleIds;
    public int backupStyleType;
    public boolean muted;
    public int countdownSeconds;
    public int skipSeconds;
    public int clickMode;
    public boolean shakeEnabled;
    public boolean autoClose;
    public int autoCloseDelay;
    public long cacheDuration;
    public int retryCount;
    public boolean feedbackEnabled;
    public boolean slideEnabled;
    public boolean twistEnabled;
    public List<String> blacklistTags;
    public boolean reportEnabled;
    public float iconWidth;
    public float iconHeight;
    public float borderWidth;
    public float cornerRadius;
    public boolean vibrateEnabled;
    public boolean soundEnabled;
    public Map<String, String> extraMap;

    public boolean isMuted() {
        return muted;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }
}
