/*
 * Wraps the delivered JSON object without reading it; the constructor stores null too, while parse
 * returns null for a missing object.
 */
package com.kc.ads;

import org.json.JSONObject;

/**
 * 预加载配置，保存下发的 JSON 对象。
 */
public class PreloadConfig {
    public final JSONObject json;

    public PreloadConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * 对象缺失时返回 null。
     */
    public static PreloadConfig parse(JSONObject object) {
        return object == null ? null : new PreloadConfig(object);
    }
}
