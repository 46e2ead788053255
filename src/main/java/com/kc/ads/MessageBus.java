/*
 * One shared instance maps each topic string to a copy-on-write list of Update subscribers, which
 * callers read and change through the public subscribers map.
 */
package com.kc.ads;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按主题保存订阅者，例如 "configUpdate"。
 */
public final class MessageBus {
    public static final MessageBus INSTANCE = new MessageBus();

    public final ConcurrentHashMap<String, CopyOnWriteArrayList<Subscriber<Update>>> subscribers =
            new ConcurrentHashMap<>();

    private MessageBus() {
    }
}
