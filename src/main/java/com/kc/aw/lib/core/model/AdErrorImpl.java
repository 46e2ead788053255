/*
 * A mutable AdError: the three public fields are set through the constructor or directly. getCode
 * and getMessage return them, while cause is stored outside the AdError interface.
 */
package com.kc.aw.lib.core.model;

import com.kc.aw.lib.model.AdError;

/**
 * {@link AdError} 的实现。
 */
public class AdErrorImpl implements AdError {
    public int code;
    public String message;
    public Throwable cause;

    public AdErrorImpl() {
    }

    public AdErrorImpl(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
