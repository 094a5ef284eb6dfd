/*
 * Wraps the "pref_user_info" SharedPreferences file, opened with mode 0 (MODE_PRIVATE), behind one
 * lazily created shared instance. Only the first getInstance call's context is used; contexts
 * passed later are ignored.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class UserInfoPrefs {
    private SharedPreferences prefs = null;
    private static UserInfoPrefs instance = null;

    private UserInfoPrefs(Context ctx) {
        prefs = ctx.getSharedPreferences("pref_user_info", 0);
    }

    public static UserInfoPrefs getInstance(Context ctx) {
        if (instance == null) {
            instance = new UserInfoPrefs(ctx);
        }
        return instance;
    }

    public final Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Returns null when the key is absent.
     */
    public final String getString(String key) {
        return prefs.getString(key, null);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so the value is stored by the time
        // putString ends; clear below does the same.
        editor.commit();
    }

    public final void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
