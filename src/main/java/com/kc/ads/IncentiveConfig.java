/*
 * Keeps the delivered JSON object as is, exposed through json; the constructor accepts null, which
 * parse never builds a wrapper for.
 */
package com.kc.ads;

import org.json.JSONObject;

/**
 * 激励视频配置，保存下发的 JSON 对象。
 */
public class IncentiveConfig {
    public final JSONObject json;

    public IncentiveConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * 对象缺失时返回 null。
     */
    public static IncentiveConfig parse(JSONObject object) {
        return object == null ? null : new IncentiveConfig(object);
    }
}
