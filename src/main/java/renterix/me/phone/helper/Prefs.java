/*
 * Wraps the app's default SharedPreferences in static get and put calls by key. Each call looks up
 * the preferences again through SelveVelApp.getInstance, and each put saves with commit.
 */
package renterix.me.phone.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import renterix.me.phone.SelveVelApp;

/**
 * The app's default preferences, read and written by key from anywhere in the app.
 */
public final class Prefs {

    private Prefs() {
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(SelveVelApp.getInstance());
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously on the calling thread, so a put from the main thread waits
        // for storage.
        preferences().edit().putString(key, value).commit();
    }

    /**
     * 0 when the key was never written.
     */
    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
