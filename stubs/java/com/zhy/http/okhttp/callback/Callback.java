/*
 * Stand-in for okhttputils' callback type.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * The library's class also has onBefore, onAfter and inProgress, which this stub never calls.
 */
public abstract class Callback<T> {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
