/*
 * Receives WeChat's callback intent, hands it to the app's shared WeChat API object, which calls
 * this class back as the handler, and then closes the screen. Only a successful authorization
 * response is passed on. It is sent as an EventBus event that carries the authorization code, and
 * only while the stored login type is "login". Requests and all other responses are ignored.
 */
package com.renlatec.yichengkuaisongdistribution.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renlatec.yichengkuaisongdistribution.AntDistributionAPP;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with its answer; a granted login goes on to LoginActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AntDistributionAPP.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The stored login type check keeps successful authorizations that were started for
        // another purpose from being posted as a login.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "login".equals(SPUtils.get(this, "loginType", ""))) {
            EventBus.getDefault().post(new EventModel.WxEvent(((SendAuth.Resp) resp).code));
        }
    }
}
