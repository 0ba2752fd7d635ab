/*
 * Registers a courier account. It reads the phone and password, posts them with usertype 2, and on
 * a success status saves both to the config preferences and returns RESULT_OK before closing. A
 * failed status shows the server's message, and a network error shows a fixed toast. The progress
 * dialog opens before the request, and each callback closes it first.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

//注册，成功后回到登录页登录
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_phone_edt)
    EditText registerPhoneEdt;
    @BindView(R.id.register_pw_edt)
    EditText registerPwEdt;
    /**
     * Set in initView and used inside the network callbacks for toasts and preference writes.
     */
    Context mContext;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        mContext = this;
        setTitleBar("注册", true);
    }

    @OnClick(R.id.register_btn)
    public void onViewClicked() {
        final String phone = registerPhoneEdt.getText().toString();
        final String password = registerPwEdt.getText().toString();
        // Only empty fields are rejected; a field holding just a space is sent as it is.
        if (phone.equals("") || password.equals("")) {
            ToastUtils.showShort(mContext, "请输入账号密码");
            return;
        }
        showProgressDialog(true);
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=register")
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("usertype", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();
                ToastUtils.showShort(mContext, "注册失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        ToastUtils.showShort(mContext, "注册成功");
                        SPUtils.put(mContext, "userphone", phone);
                        SPUtils.put(mContext, "password", password);
                        // RESULT_OK tells the screen that started this one that the account now
                        // exists, so that screen can go on to log in.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged: no toast appears, the screen stays
                    // open, and the dialog has already been closed.
                    e.printStackTrace();
                }
            }
        });
    }
}
