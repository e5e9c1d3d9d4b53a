/*
 * Wraps the drawing_book SharedPreferences file. getInstance returns a new wrapper on each call,
 * but every wrapper reads and writes the same file, so values put through one are seen by all.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public class Preference {

    private final SharedPreferences preferences;

    private Preference(Context context) {
        preferences = context.getSharedPreferences("drawing_book", Context.MODE_PRIVATE);
    }

    public static Preference getInstance(Context context) {
        return new Preference(context);
    }

    /**
     * The stored value of key, or null when it is absent or of another type.
     */
    public <T> T get(String key, Class<T> type) {
        Object value = preferences.getAll().get(key);
        // Reading through getAll lets one method serve any stored type. For example,
        // get("last_opened", Long.class) returns the Long that put stored, and asking for the
        // wrong type gives null rather than a ClassCastException.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Every other value, including an Integer, is stored in String form, so get(key,
            // Integer.class) later returns null. A null value is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value can be read at once.
        editor.apply();
    }
}
