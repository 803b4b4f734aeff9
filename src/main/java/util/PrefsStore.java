/*
 * Static wrappers over one private SharedPreferences file, which is looked up again on every call.
 * Reads supply defaults, and put picks the editor method by the value's runtime type.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the preferences file named after the package (the file the skin
 * adapter reads "theme_num" from). "boost_degree" is the dial angle, 45 when there is no boost.
 */
public final class PrefsStore {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static float getBoostDegree(Context context) {
        return prefs(context).getFloat("boost_degree", 45.0f);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, null included, is saved as its String.valueOf text: a Double 1.5 is
            // stored as "1.5" and null as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after put sees the new value.
        editor.apply();
    }
}
