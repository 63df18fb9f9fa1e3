/*
 * Wraps one static SharedPreferences file named "prefs" with typed getters and setters. init must
 * run first, since every other method uses the stored instance. Missing keys read as false, 0 or
 * 0L unless a default is passed.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, over SharedPreferences; init runs before any other call.
 */
public final class Prefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Each call fetches the same named file again, so repeated onCreate calls share the stored
        // values.
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the next get sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
