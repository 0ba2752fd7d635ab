/*
 * Plain stand-in for QQ sign-in (not rebuilt): login starts QQ for a result, and
 * onActivityResultData hands QQ's answer to the listener: the JSON in extra "key_response" on
 * success, a cancel, or the error in extras "key_error_code" and "key_error_msg".
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("client_id", appId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("key_response")) {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "response error", e.getMessage()));
            }
        } else {
            listener.onError(new UiError(data.getIntExtra("key_error_code", -6),
                    data.getStringExtra("key_error_msg"), null));
        }
        return true;
    }
}
