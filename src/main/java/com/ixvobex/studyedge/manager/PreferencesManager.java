/*
 * Wraps one private SharedPreferences file behind a process-wide singleton and gives typed get and
 * put calls with fixed defaults (0, 0L, false, ""). Callers must run init once before getInstance,
 * because getInstance returns whatever init last stored.
 */
package com.ixvobex.studyedge.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences. App.onCreate initialises it; a missing string reads as
 * "" and a missing number as 0.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "studyedge_preferences";
    /**
     * This stays null until init runs, and any call through getInstance before that fails with a
     * NullPointerException.
     */
    private static PreferencesManager instance;
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        // Taking the application context keeps the singleton from holding on to the Activity or
        // Service that called init.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Calling init again replaces the instance, but both instances open the same named file,
        // so the stored values carry over.
        instance = new PreferencesManager(context);
    }

    public static PreferencesManager getInstance() {
        return instance;
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate getInt already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key and a stored empty string both read as "", so callers cannot tell them
        // apart.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
