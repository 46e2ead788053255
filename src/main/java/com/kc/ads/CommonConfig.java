/*
 * Stores the delivered JSON object by reference without reading it, and callers read keys through
 * json. The constructor keeps even a null argument.
 */
package com.kc.ads;

import org.json.JSONObject;

/**
 * 通用配置，保存下发的 JSON 对象。
 */
public class CommonConfig {
    public final JSONObject json;

    public CommonConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * 对象缺失时返回 null。
     */
    public static CommonConfig parse(JSONObject object) {
        return object == null ? null : new CommonConfig(object);
    }
}
