/*
 * Reads one string from the private SharedPreferences file mchgg, giving def when the key is
 * absent.
 */
package com.brirelio.util;

import android.content.Context;

/**
 * Reads the values that the game saves in the app's SharedPreferences file "mchgg".
 */
public class SPUtil {

    public static String getValue(Context context, String key, String def) {
        return context.getSharedPreferences("mchgg", Context.MODE_PRIVATE).getString(key, def);
    }
}
