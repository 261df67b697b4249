/*
 * Reads typed values from the app's default shared preferences; a key that is absent gives back
 * the caller's default.
 */
package a5;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads theme settings from the app's shared preferences.
 */
public class ThemePreferences {

    private final SharedPreferences prefs;

    public ThemePreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        // A value stored under another type makes SharedPreferences throw ClassCastException
        // instead of returning the default.
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
