package com.kc.ads;

/**
 * 配置更新消息。
 */
public class Update {
}
