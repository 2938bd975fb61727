package com.bratebex.manager.font.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.bratebex.manager.font.h.a.RemoteConfig;

/**
 * Reads the online settings that RemoteConfig fetches and keeps; a setting not there gives the
 * caller's default.
 */
public class PrefsHelper {
    public static String readPref(Context cxt, String key) {
        return RemoteConfig.getConfigString(cxt, key);
    }

    public static boolean getBoolean(Context cxt, String key, boolean defValue) {

        final String value = readPref(cxt, key);

        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        // Only the exact lowercase string "true" counts as true; any other non-empty value gives
        // false.
        return "true".equals(value);
    }

    public static String getString(Context cxt, String key, String defValue) {

        final String value = readPref(cxt, key);

        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        return value;
    }
}
