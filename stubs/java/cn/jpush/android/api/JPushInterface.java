/*
 * Plain stand-in for the JPush push service (not rebuilt): a registration id kept on the device,
 * and an alias with tags kept locally, answered at once through the callback with code 0.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static String getRegistrationID(Context context) {
        String id = sp(context).getString("registrationID", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp(context).edit().putString("registrationID", id).apply();
        }
        return id;
    }

    public static void resumePush(Context context) {
        sp(context).edit().putBoolean("stopped", false).apply();
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        sp(context).edit().putString("alias", alias)
                .putStringSet("tags", tags == null ? new HashSet<String>() : tags).apply();
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
