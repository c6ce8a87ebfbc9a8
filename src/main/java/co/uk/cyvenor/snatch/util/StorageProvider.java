/*
 * Gives static, app-wide access to one private SharedPreferences file. This class holds no state
 * of its own: every call fetches the file again through the application instance. All writes use
 * apply, so the new value can be read back at once while the disk write finishes later.
 */
package co.uk.cyvenor.snatch.util;

import android.content.Context;
import android.content.SharedPreferences;

import co.uk.cyvenor.snatch.SnatchApplication;

/**
 * App-wide key-value storage on one private SharedPreferences file. Reads of a missing key give
 * null, false or 0.
 */
public class StorageProvider {

    /**
     * Stored values live under this file name. Renaming it leaves earlier values behind in the old
     * file.
     */
    private static final String PREFERENCES_NAME = "snatch_preferences";

    /**
     * Needs SnatchApplication.getInstance() to be set, so it works from field initialisers of any
     * screen or manager created after the application's onCreate.
     */
    public static SharedPreferences getPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return SnatchApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key must always be read with the getter of the type it was saved with. SharedPreferences
     * throws ClassCastException when, for example, getPreferencesInt reads a key that was saved as
     * a String.
     */
    public static void savePreferences(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void savePreferences(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void savePreferences(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void savePreferences(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static void savePreferences(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getPreferencesString(String key) {
        return getPreferences().getString(key, null);
    }

    public static boolean getPreferencesBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static int getPreferencesInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static long getPreferencesLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public static float getPreferencesFloat(String key) {
        // Same as the two-argument form with a default of 0.
        return getPreferencesFloat(key, 0F);
    }

    public static float getPreferencesFloat(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    public static void deletePreferences(String key) {
        // After removal, the getters return their defaults for this key again.
        getPreferences().edit().remove(key).apply();
    }
}
