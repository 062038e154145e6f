/*
 * Holds string pairs in memory; put and get lock one shared object so threads reach the map one at
 * a time, and a repeated key replaces its value.
 */
package com.prisator.merch.session;

import java.util.LinkedHashMap;

/** string cache in memory */
public class StringCache {
    protected final Object lock = new Object();
    protected LinkedHashMap<String, String> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        synchronized (lock) {
            map.put(key, value);
        }
    }

    public String get(String key) {
        synchronized (lock) {
            return map.get(key);
        }
    }
}
