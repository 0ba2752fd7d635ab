/*
 * Stand-in for okhttputils' StringCallback: the answer's body as text.
 */
package com.zhy.http.okhttp.callback;

/**
 * The library's version reads the body in parseNetworkResponse; here RequestCall reads it.
 */
public abstract class StringCallback extends Callback<String> {
}
