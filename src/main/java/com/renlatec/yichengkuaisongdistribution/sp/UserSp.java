/*
 * Stores the logged-in courier as one JSON string under the key "user" in the "user" preferences
 * file, using Gson to write it and to read it back.
 */
package com.renlatec.yichengkuaisongdistribution.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;

/**
 * Keeps the logged-in courier in SharedPreferences as one JSON text.
 */
public class UserSp {
    private SharedPreferences sp;

    public UserSp(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Fills the given object in place: the InstanceCreator hands Gson this instance instead of a
     * new one, so only keys present in the stored JSON overwrite its fields. With nothing stored,
     * the "{}" default leaves the object unchanged.
     */
    public void read(final UserInfo userInfo) {
        new GsonBuilder().registerTypeAdapter(UserInfo.class, new InstanceCreator<UserInfo>() {
            @Override
            public UserInfo createInstance(java.lang.reflect.Type type) {
                return userInfo;
            }
        }).create().fromJson(sp.getString("user", "{}"), UserInfo.class);
    }

    public UserInfo read() {
        UserInfo userInfo = new UserInfo();
        read(userInfo);
        return userInfo;
    }

    public void write(UserInfo userInfo) {
        // apply writes to disk in the background, while the in-memory preferences change at once.
        sp.edit().putString("user", new Gson().toJson(userInfo)).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
