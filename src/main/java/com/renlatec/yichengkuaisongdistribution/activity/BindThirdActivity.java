/*
 * Links a third-party login token to an existing account. The caller passes the token and a type
 * in the intent, the user enters that account's phone and password, and one POST sends all four
 * values. On success the screen returns the same token and type to its caller as the result and
 * closes; on failure it stays open and shows the server's message.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Binds a QQ (type 1) or WeChat (type 2) token to the courier whose phone and password are given.
 */
public class BindThirdActivity extends BaseActivity {
    @BindView(R.id.bind_phone_edt)
    EditText bindPhoneEdt;
    @BindView(R.id.bind_pw_edt)
    EditText bindPwEdt;
    Context mContext;
    /**
     * Read once in initView, then reused both in the request and in the returned result.
     */
    String token;
    int type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_third;
    }

    @Override
    public void initView() {
        mContext = this;
        token = getIntent().getStringExtra("token");
        // A missing "type" extra gives 0, which the title treats like WeChat, since only 1 selects
        // the QQ title.
        type = getIntent().getIntExtra("type", 0);
        setTitleBar(type == 1 ? "绑定QQ" : "绑定微信", true);
    }

    @OnClick(R.id.bind_btn)
    public void onViewClicked() {
        String phone = bindPhoneEdt.getText().toString();
        String password = bindPwEdt.getText().toString();
        if (phone.equals("") || password.equals("")) {
            ToastUtils.showShort(mContext, "请输入账号密码");
            return;
        }
        showProgressDialog(true);
        // The int type is sent as text, for example 2 becomes "2".
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=BindThirdAccount")
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("token", token)
                .addParams("type", "" + type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();
                // After a network failure the screen stays open with its input, so the user can
                // try again.
                ToastUtils.showShort(mContext, "绑定失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        // The result repeats the inputs unchanged, so the caller knows which token
                        // and which type were bound.
                        setResult(RESULT_OK, new Intent().putExtra("token", token).putExtra("type", type));
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
