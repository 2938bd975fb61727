/*
 * Static helpers that read and write int, boolean and string values in the private "smart_pref"
 * SharedPreferences file of the application context. Each call fetches the preferences afresh. The
 * put methods write with commit, which blocks until the value is stored and returns whether the
 * write succeeded. Reads return the given default when the key is absent.
 */
package com.bratebex.manager.font.g;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException if the key already holds a value of another
        // type.
        return pref.getInt(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }
}
