// Stand-in for the React Native bridge (not the real one): only the members this project and its host example use.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new HashMapBacked();
    }

    private static final class HashMapBacked implements WritableMap {
        private final Map<String, Object> entries = new HashMap<>();

        @Override
        public String getString(String name) {
            return (String) entries.get(name);
        }

        @Override
        public void putString(String key, String value) {
            entries.put(key, value);
        }

        @Override
        public String toString() {
            return entries.toString();
        }
    }
}
