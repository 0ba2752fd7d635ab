/*
 * Creates one WeChat API handle when the process starts and registers the app id with it, so that
 * any screen can use the static handle afterwards.
 */
package com.renlatec.yichengkuaisongdistribution;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AntDistributionAPP extends Application {
    //微信自定义id
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        mWxApi.registerApp(WX_APPID);
    }
}
