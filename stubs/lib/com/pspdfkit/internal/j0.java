/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * An annotation's property map: values under integer keys.
 */
public class j0 {

    private final Map<Integer, Object> values = new HashMap<>();

    public j0() {
    }

    public j0(j0 other) {
        synchronized (other) {
            values.putAll(other.values);
        }
    }

    public synchronized void a(int key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public synchronized <T> T a(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public synchronized float a(int key, float defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public synchronized int a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized boolean a(int key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized String d(int key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
