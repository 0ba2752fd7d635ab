/*
 * Stand-in for QQ SDK's IUiListener (sign-in service, not rebuilt).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object value);

    void onError(UiError e);

    void onCancel();
}
