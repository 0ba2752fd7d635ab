/*
 * Shows the courier's identity-verification state and submits a name and ID card number for
 * review. The state comes from the shared-preferences key IS_HAD_AUTHENTICATION, which
 * MainActivity's status callback fills from the server. After a successful submission this screen
 * writes "1" there itself, so the label changes without waiting for the next server check.
 * initView must build userInfo before any submission, because the request reads the user id from
 * it.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

//实名认证：0未认证，1审核中，2已认证
public class AuthenticateActivity extends BaseActivity {
    @BindView(R.id.authenticate_state)
    TextView authenticateState;
    @BindView(R.id.authenticate_name_edt)
    EditText authenticateNameEdt;
    @BindView(R.id.authenticate_idcard_edt)
    EditText authenticateIdcardEdt;
    Context mContext;
    UserInfo userInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_authenticate;
    }

    @Override
    public void initView() {
        mContext = this;
        userInfo = new UserInfo(mContext);
        setTitleBar("实名认证", true);
        // The stored value may be missing; the "" default plus the string concatenation give
        // showState a non-null key, which it maps to 未认证.
        showState("" + SPUtils.get(mContext, "IS_HAD_AUTHENTICATION", ""));
    }

    /**
     * "1" and "2" have their own labels; any other value, including "" or "0", reads as not
     * verified.
     */
    private void showState(String state) {
        switch (state) {
            case "1":
                authenticateState.setText("审核中");
                break;
            case "2":
                authenticateState.setText("已认证");
                break;
            default:
                authenticateState.setText("未认证");
                break;
        }
    }

    @OnClick(R.id.authenticate_btn)
    public void onViewClicked() {
        String name = authenticateNameEdt.getText().toString();
        String idcard = authenticateIdcardEdt.getText().toString();
        // Both fields are required, but nothing is trimmed here, so an input of only spaces still
        // passes.
        if (name.equals("") || idcard.equals("")) {
            ToastUtils.showShort(mContext, "请填写姓名和身份证号");
            return;
        }
        // Both callbacks close the dialog, so it ends hidden whether the request fails or answers.
        showProgressDialog(true);
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=ApplyAuthentication")
                .addParams("userid", userInfo.getUserId())
                .addParams("name", name)
                .addParams("idcard", idcard)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();
                ToastUtils.showShort(mContext, "提交失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        ToastUtils.showShort(mContext, "提交成功，请等待审核");
                        // Saving "1" before calling showState keeps the stored state and the label
                        // in step when the screen is opened again.
                        SPUtils.put(mContext, "IS_HAD_AUTHENTICATION", "1");
                        showState("1");
                    } else {
                        // On a failed answer, the server's data field holds the message shown to
                        // the user.
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    // A response that isn't the expected JSON is only logged; the dialog is
                    // already closed and the shown state stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
