/*
 * Exercises the mine page, fragment f2 of MainActivity. It checks where each row leads and how the
 * deposit row branches on the stored insurance and authentication flags. It also checks that the
 * service phone is called once the call permission is granted, and that logging out from settings
 * keeps only the phone. started() clicks a row and returns the short class name of the activity
 * started, or null when none was started.
 */
package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RadioButton;

import com.renlatec.yichengkuaisongdistribution.activity.AuthenticateMoneyActivity;
import com.renlatec.yichengkuaisongdistribution.activity.LoginActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.activity.SettingActivity;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MineTest extends AppTest {

    private static String started(MainActivity main, int row) {
        GrabTest.page(main, "f2").findViewById(row).performClick();
        settle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own click started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void labelsRowsAndDepositBranches() {
        MainActivity main = GrabTest.main();
        main.findViewById(R.id.main_mine_rb).performClick();
        settle();
        View mine = GrabTest.page(main, "f2");
        assertEquals("13800000001", text(mine, R.id.fragment_mine_name_tv));
        // Loading the mine page stored the server's flags for the seed courier: IS_INSURANCE "1"
        // and IS_HAD_AUTHENTICATION "2".
        assertEquals("1", SPUtils.get(main, "IS_INSURANCE", ""));
        assertEquals("2", SPUtils.get(main, "IS_HAD_AUTHENTICATION", ""));
        assertEquals(".activity.WalletActivity", started(main, R.id.fragment_mine_wallet_ll));
        assertEquals(".activity.MyMessageActivity", started(main, R.id.fragment_mine_message_ll));
        assertEquals(".activity.MyInfoActivity", started(main, R.id.fragment_mine_adv_iv));
        assertEquals(".activity.AuthenticateActivity", started(main, R.id.fragment_mine_getCertification));
        assertEquals(".activity.SettingActivity", started(main, R.id.fragment_mine_setting_nv));
        assertEquals(".activity.CheckVersionsActivity", started(main, R.id.fragment_mine_check_updata));
        // The orders row starts no activity; instead it checks the orders radio button, so
        // MainActivity switches page.
        assertNull(started(main, R.id.fragment_mine_order_nv));
        assertEquals(true, ((RadioButton) main.findViewById(R.id.main_order_rb)).isChecked());

        // With the deposit paid (IS_INSURANCE "1") the deposit row only shows a toast.
        assertNull(started(main, R.id.fragment_mine_authenticate));
        assertEquals("保证金已缴纳，无需再次缴纳", ShadowToast.getTextOfLatestToast());
        SPUtils.put(main, "IS_INSURANCE", "0");
        // onResume is called directly so the page rebinds from the changed flag; the row then
        // shows its title and its state joined by four spaces, as MyNavigationView.setHideStr
        // builds it.
        main.getFragmentManager().findFragmentByTag("f2").onResume();
        settle();
        assertEquals("保证金    未缴纳", text(mine, R.id.fragment_mine_authenticate));
        SPUtils.put(main, "IS_INSURANCE", "0");
        SPUtils.put(main, "IS_HAD_AUTHENTICATION", "1");
        started(main, R.id.fragment_mine_authenticate);
        // With authentication flag "1", confirming the dialog opens nothing; with "2", confirming
        // opens AuthenticateMoneyActivity.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        SPUtils.put(main, "IS_HAD_AUTHENTICATION", "2");
        started(main, R.id.fragment_mine_authenticate);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(AuthenticateMoneyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicePhoneIsCalled() {
        MainActivity main = GrabTest.main();
        GrabTest.page(main, "f2").findViewById(R.id.fragment_mine_service_phone_nv).performClick();
        // Without CALL_PHONE granted, the click first requests the permission, which Robolectric
        // records as a started activity with the request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered to the fragment by hand with request code 1, and the page must
        // answer it with the confirm dialog.
        main.getFragmentManager().findFragmentByTag("f2").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话4008001234", shadowOf(dialog).getMessage().toString());
        // Confirming places the call straight away with ACTION_CALL to the number shown in the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void logoutKeepsPhoneOnly() throws Exception {
        loginCourier();
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Logout clears the stored user except the phone, then opens LoginActivity.
        click(setting, R.id.setting_logout_btn);
        UserInfo stored = new UserInfo(setting);
        assertEquals("", stored.getUserId());
        assertEquals("13800000001", stored.getUserPhone());
        LoginActivity login = next(setting);
        // With no stored id, LoginActivity stays on its form instead of going on to MainActivity.
        assertNull(shadowOf(login).getNextStartedActivity());

        loginCourier();
        // clearDataExceptPhone is also checked directly on freshly stored data.
        new UserInfo(login).clearDataExceptPhone(login);
        assertEquals("", new UserInfo(login).getUserId());
    }
}
