/*
 * Resets a forgotten password in two steps that share one form. The code button asks the server to
 * send a verification code to the phone, and the submit button sends phone, code and new password.
 * Both requests go through post, which shows the loading dialog, reports success or the server's
 * message, and closes the screen only after the reset succeeds.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

//找回密码
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.fog_phone_edt)
    EditText fogPhoneEdt;
    @BindView(R.id.change_get_code_btn)
    TextView changeGetCodeBtn;
    @BindView(R.id.fog_code_edt)
    EditText fogCodeEdt;
    @BindView(R.id.fog_pw_edt)
    EditText fogPwEdt;
    @BindView(R.id.fog_pw_nextpw)
    EditText fogPwNextpw;
    @BindView(R.id.fog_pw_btn)
    Button fogPwBtn;
    Context mContext;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        mContext = this;
        setTitleBar("找回密码", true);
    }

    @OnClick({R.id.change_get_code_btn, R.id.fog_pw_btn})
    public void onViewClicked(View view) {
        // The phone is read once for both buttons, since each request needs it.
        String phone = fogPhoneEdt.getText().toString();
        switch (view.getId()) {
            case R.id.change_get_code_btn:
                if (phone.equals("")) {
                    ToastUtils.showShort(mContext, "请输入手机号");
                } else {
                    // Sending the code keeps the screen open (finish false), so the user can type
                    // the code in.
                    post(OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=SendCode")
                            .addParams("phone", phone), "验证码已发送", false);
                }
                break;
            case R.id.fog_pw_btn:
                String code = fogCodeEdt.getText().toString();
                String password = fogPwEdt.getText().toString();
                // All three fields must be filled before the match check runs, so an empty
                // password never reaches the comparison.
                if (phone.equals("") || code.equals("") || password.equals("")) {
                    ToastUtils.showShort(mContext, "请填写完整信息");
                } else if (!password.equals(fogPwNextpw.getText().toString())) {
                    ToastUtils.showShort(mContext, "两次输入的密码不一致");
                } else {
                    post(OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=ForgetPassword")
                            .addParams("phone", phone)
                            .addParams("code", code)
                            .addParams("password", password), "密码修改成功", true);
                }
                break;
        }
    }

    /**
     * Takes a prepared builder, so both requests share one callback. success is the toast text,
     * and finish says whether to close the screen after it.
     */
    private void post(PostFormBuilder builder, final String success, final boolean finish) {
        showProgressDialog(true);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();
                ToastUtils.showShort(mContext, "网络连接错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        ToastUtils.showShort(mContext, success);
                        if (finish) {
                            finish();
                        }
                    } else {
                        // On a failed answer, the server's data field holds the reason that is
                        // shown.
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    // A response that isn't JSON is only logged, and the screen stays as it is.
                    e.printStackTrace();
                }
            }
        });
    }
}
