/*
 * A read-only view of an error as an int code and a message.
 */
package com.kc.aw.lib.model;

/**
 * 广告错误。
 */
public interface AdError {
    int getCode();

    String getMessage();
}
