/*
 * Settings screen whose logout button clears the stored user data except the phone number, then
 * opens the login screen in a fresh task, so no earlier screen is left on the back stack.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;

//设置
public class SettingActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitleBar("设置", true);
    }

    //退出登录：只保留手机号
    @OnClick(R.id.setting_logout_btn)
    public void onViewClicked() {
        new UserInfo().clearDataExceptPhone(this);
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
