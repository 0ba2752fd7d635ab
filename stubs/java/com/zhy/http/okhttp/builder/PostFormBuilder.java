/*
 * Stand-in for okhttputils' form POST builder: url, form parameters, build.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;

/**
 * Unlike okhttputils, offers no headers, files or request id.
 */
public class PostFormBuilder {
    private String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        form.add(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, form.build());
    }
}
