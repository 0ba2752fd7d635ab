package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlatec.yichengkuaisongdistribution.activity.BindThirdActivity;
import com.renlatec.yichengkuaisongdistribution.activity.LoginActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ThirdLoginTest extends AppTest {

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void weChatLoginOfBoundCourier() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_by_wx);
        // WeChat answers with a granted SendAuth, as it starts WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-zhang";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a("", 1, "com.tencent.mm"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        settle();
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("1", new UserInfo(login).getUserId());
    }

    @Test
    public void qqLoginOfUnboundCourierThroughBinding() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_by_qq);
        Intent toQq = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.ACTION_LOGIN, toQq.getAction());
        shadowOf(login).receiveResult(toQq, Activity.RESULT_OK,
                new Intent().putExtra("key_response", "{\"openid\":\"qq-openid-zhao\"}"));
        settle();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        Intent toBind = shadowOf(login).peekNextStartedActivityForResult().intent;
        BindThirdActivity bind = next(login);
        type(bind, R.id.bind_phone_edt, "13800000002");
        type(bind, R.id.bind_pw_edt, "wrong");
        click(bind, R.id.bind_btn);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bind_pw_edt, "123456");
        click(bind, R.id.bind_btn);
        assertTrue(bind.isFinishing());

        shadowOf(login).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        settle();
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("2", new UserInfo(login).getUserId());
    }

    @Test
    public void qqCancelAndErrorReachTheListener() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.login_by_qq);
        Intent toQq = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(toQq, Activity.RESULT_OK, new Intent().putExtra("key_error_code", -1));
        assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast());
        shadowOf(login).receiveResult(toQq, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
