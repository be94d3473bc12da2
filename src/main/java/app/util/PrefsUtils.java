/*
 * Static wrappers over SharedPreferences: each call opens the named preferences file through the
 * application context, then reads one value with a caller default, or writes, removes or clears
 * values. put and remove use commit, which finishes the disk write before returning. clearPrefs
 * uses apply, which returns at once and writes in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.movie.heaven.app.App;

public class PrefsUtils {
    public static void clearPrefs(String prefFileName) {
        SharedPreferences prefs = getPrefs(prefFileName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.clear();
        ed.apply();
    }


    public static boolean getBoolean2(String prefFileName, String key,
                                      boolean defaultValue) {
        // The default is returned only when the key is absent. A key stored with another type
        // makes the typed getter throw ClassCastException.
        return getPrefs(prefFileName).getBoolean(key, defaultValue);
    }

    /* Get */
    public static int getInt2(String prefFileName, String key, int defaultValue) {
        return getPrefs(prefFileName).getInt(key, defaultValue);
    }

    public static String getString2(String prefFileName, String key,
                                    String defaultValue) {
        return getPrefs(prefFileName).getString(key, defaultValue);
    }

    private static SharedPreferences getPrefs(String prefFileName) {
        // Files are opened in MODE_PRIVATE, readable only by this app.
        return App.getContext().getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE);
    }

    public static void removePref(String prefFileName, String key) {
        SharedPreferences prefs = getPrefs(prefFileName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove(key);
        ed.commit();
    }

    /* Put */
    public static void putBoolean(String prefFileName, String key, boolean val) {
        SharedPreferences prefs = getPrefs(prefFileName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, val);
        ed.commit();
    }

    public static void putInt(String prefFileName, String key, int val) {
        SharedPreferences prefs = getPrefs(prefFileName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(key, val);
        ed.commit();
    }

    public static void putString(String prefFileName, String key, String val) {
        SharedPreferences prefs = getPrefs(prefFileName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, val);
        ed.commit();
    }
}
