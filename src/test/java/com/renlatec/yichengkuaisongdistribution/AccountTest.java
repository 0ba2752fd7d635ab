/*
 * Drives the register and forgot-password screens against the server replacement, checking toasts,
 * whether each screen finishes, and what was stored. It then confirms the effect by logging in
 * again through LoginTest.login. Registration must first refuse the seed phone, which is already
 * registered. A password reset must succeed only with the code the server recorded and two
 * matching passwords. A refused reset must leave the old password working.
 */
package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renlatec.yichengkuaisongdistribution.activity.ForgetPasswordActivity;
import com.renlatec.yichengkuaisongdistribution.activity.LoginActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.activity.RegisterActivity;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    @Test
    public void registerThenLoggedIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_login_register);
        // The started intent is read without removing it, so next() below can still build
        // RegisterActivity from it; it is kept to hand the register result back to the login
        // screen by hand.
        Intent toRegister = shadowOf(login).peekNextStartedActivityForResult().intent;
        RegisterActivity register = next(login);
        // The first phone is the seed courier's, so submitting it must be refused with a toast and
        // the screen must stay open.
        type(register, R.id.register_phone_edt, "13800000001");
        type(register, R.id.register_pw_edt, "abc123");
        click(register, R.id.register_btn);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // Only the phone changes; the password typed earlier is still in its field.
        type(register, R.id.register_phone_edt, "13700000009");
        click(register, R.id.register_btn);
        assertTrue(register.isFinishing());

        // Delivers the register screen's own result code to LoginActivity, which must react by
        // opening MainActivity and storing the new phone; settle lets any request this triggers
        // finish first.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13700000009", new UserInfo(login).getUserPhone());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(forget, R.id.fog_phone_edt, "13800000002");
        click(forget, R.id.change_get_code_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // server.sentCode returns the code the server replacement issued for this phone, so the
        // correct code is typed here.
        type(forget, R.id.fog_code_edt, server.sentCode("13800000002"));
        type(forget, R.id.fog_pw_edt, "newpass");
        type(forget, R.id.fog_pw_nextpw, "newpass");
        click(forget, R.id.fog_pw_btn);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        // The seed password 123456, which logs in before the reset, must now fail.
        assertFalse(LoginTest.login("13800000002", "123456"));
        assertTrue(LoginTest.login("13800000002", "newpass"));
    }

    @Test
    public void mismatchedPasswordsWrongCodeAndUnknownPhoneRefused() {
        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(forget, R.id.fog_phone_edt, "13600000000");
        click(forget, R.id.change_get_code_btn);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.fog_phone_edt, "13800000002");
        click(forget, R.id.change_get_code_btn);
        // Types a code sure to differ from the one sent: "000000", or "111111" when the sent code
        // happens to be "000000".
        type(forget, R.id.fog_code_edt, "000000".equals(server.sentCode("13800000002")) ? "111111" : "000000");
        type(forget, R.id.fog_pw_edt, "newpass");
        type(forget, R.id.fog_pw_nextpw, "other");
        click(forget, R.id.fog_pw_btn);
        // With both the code and the repeated password wrong, the mismatch toast is the one shown;
        // the wrong-code toast only appears once the passwords match.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.fog_pw_nextpw, "newpass");
        click(forget, R.id.fog_pw_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        // Neither refused attempt changed the seed password.
        assertTrue(LoginTest.login("13800000002", "123456"));
    }
}
