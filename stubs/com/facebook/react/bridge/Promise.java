// Stand-in for the React Native bridge (not the real one): only the members this project and its host example use.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, String message, Throwable throwable);
}
