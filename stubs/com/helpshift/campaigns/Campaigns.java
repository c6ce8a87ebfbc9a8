// Stand-in for Helpshift 6.x Campaigns (not served here): keeps the user properties in memory.
package com.helpshift.campaigns;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class Campaigns {
    private static final Map<String, Object> properties = new HashMap<>();

    private Campaigns() {
    }

    private static boolean put(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) return false;
        synchronized (properties) {
            properties.put(key, value);
        }
        return true;
    }

    public static boolean addProperty(String key, String value) {
        return put(key, value);
    }

    public static boolean addProperty(String key, Integer value) {
        return put(key, value);
    }

    public static boolean addProperty(String key, Long value) {
        return put(key, value);
    }

    public static boolean addProperty(String key, Boolean value) {
        return put(key, value);
    }

    /** Properties kept so far (for tests). */
    public static Map<String, Object> getProperties() {
        synchronized (properties) {
            return new HashMap<>(properties);
        }
    }
}
