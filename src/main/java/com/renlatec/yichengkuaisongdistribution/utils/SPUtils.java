/*
 * Wraps the "config" preferences file. put picks the editor method from the value's runtime type,
 * and get picks the getter from the default's type, so a key must be read with a default of the
 * same type it was written with.
 */
package com.renlatec.yichengkuaisongdistribution.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings by key; the type of the value (or of the default) decides how it is stored.
 */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other value, longs and null included, is stored as its String.valueOf text; for
            // example, 5L becomes "5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp(context).getInt(key, (Integer) defaultValue);
        }
        return sp(context).getString(key, String.valueOf(defaultValue));
    }
}
