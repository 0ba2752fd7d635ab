/*
 * Covers LoginActivity. A correct password stores the courier's profile and push alias and opens
 * MainActivity. A wrong password or an empty field is refused and nothing is stored. A courier
 * already stored is logged in at start without the form. AccountTest reuses login() to confirm
 * password changes.
 */
package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.renlatec.yichengkuaisongdistribution.activity.LoginActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /** Logs in through LoginActivity's form; true when MainActivity opened. */
    public static boolean login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.bt_login_submit);
        // Each call builds a fresh LoginActivity, so a refusal shows only as no activity having
        // been started.
        return shadowOf(login).getNextStartedActivity() != null;
    }

    @Test
    public void passwordLoginStoresCourierAndOpensMain() {
        assertTrue(login("13800000001", "123456"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Context app = RuntimeEnvironment.getApplication();
        UserInfo stored = new UserInfo(app);
        assertEquals("1", stored.getUserId());
        assertEquals("张师傅", stored.getUserName());
        // The user id is also saved as the push alias, in a preference file of its own.
        assertEquals("1", app.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        assertTrue(!login("13800000001", "bad"));
        assertEquals("登录失败，账号密码错误", ShadowToast.getTextOfLatestToast());
        // An empty password gets a different toast from a wrong one.
        assertTrue(!login("13800000001", ""));
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored a user, so the stored id reads as its empty default.
        assertEquals("", new UserInfo(RuntimeEnvironment.getApplication()).getUserId());
    }

    @Test
    public void storedCourierIsLoggedInAtStartAndDeleteClearsPassword() {
        // A stored courier with a password makes LoginActivity go on to MainActivity by itself
        // once its start-up requests settle.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId("1");
        userInfo.setUserPhone("13800000001");
        userInfo.setUserPassword("123456");
        userInfo.writeData(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        type(login, R.id.et_login_password, "secret");
        click(login, R.id.iv_login_password_delete);
        assertEquals("", text(login.getWindow().getDecorView(), R.id.et_login_password));
        // The MainActivity intent was already taken off the queue above, so null here means the
        // delete click started nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
