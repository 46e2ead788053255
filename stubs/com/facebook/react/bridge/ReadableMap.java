// Stand-in for the React Native bridge (not the real one): only the members this project and its host example use.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);
}
