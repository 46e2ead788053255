/*
 * Receives one message of type T; MessageBus lists these typed to Update.
 */
package com.kc.ads;

/**
 * 消息订阅者。
 */
public interface Subscriber<T> {
    void onMessage(T message);
}
