/*
 * Signs the user in by phone and password, or through QQ or WeChat, and then opens MainActivity.
 * initView resubmits stored credentials, creates the QQ client and registers for EventBus.
 * Password logins go through login, while both third-party flows end in checkToken. checkToken
 * either logs in or offers to bind the account through BindThirdActivity, then checks again with
 * the token that screen returns. Each successful login parses the response data into userInfo,
 * stores it, resumes JPush and sets the user id as the push alias. mAliasCallback and handler
 * retry that alias after a delay. The token and msg fields carry state between these callbacks.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.renlatec.yichengkuaisongdistribution.AntDistributionAPP;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_login_password_delete)
    ImageView ivLoginPasswordDelete;
    @BindView(R.id.bt_login_submit)
    Button btLoginSubmit;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.login_by_wx)
    ImageView loginByWx;
    @BindView(R.id.login_by_qq)
    ImageView loginByQq;
    /**
     * Set to this in initView, and the anonymous callbacks below use it for toasts and intents.
     */
    Context mContext;
    /**
     * Replaced by the Gson-parsed object on each successful login, and mAliasCallback reads its
     * user id when it retries.
     */
    UserInfo userInfo;
    /**
     * Holds the QQ openid from the last successful read in onComplete, and keeps its previous
     * value if that read throws.
     */
    String token = "";
    /**
     * Prompt chosen by checkToken for its type and read later in that call's response callback; as
     * a field it holds whatever the latest call stored.
     */
    String msg = "";


    //腾讯自定义id
    private String QQ_APPID = "YOUR_QQ_APP_ID";
    /**
     * Created by regToQQ during initView, and the QQ button calls login on it.
     */
    private Tencent mTencent;


    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mContext = this;
        setTitleBar("登录", false);
        // Built from the context; when isLogined is true, the stored phone and password go
        // straight to login, so the form is skipped.
        userInfo = new UserInfo(mContext);
        if (userInfo.isLogined()) {
            String phone = userInfo.getUserPhone();
            String password = userInfo.getUserPassword();
            login(phone, password);
        }
        // Creates mTencent and qqListener, which onViewClicked and onActivityResult depend on.
        regToQQ();
        // Needed so onMessageEvent receives WeChat results; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_login_password_delete, R.id.bt_login_submit, R.id.tv_login_forget_pwd, R.id.tv_login_register, R.id.login_by_wx,R.id.login_by_qq})
    public void onViewClicked(View view) {
        // Dispatches on view id, and each of the six ids in the annotation has its own case.
        switch (view.getId()) {
            case R.id.iv_login_password_delete:
                etLoginPassword.setText("");
                break;
            case R.id.bt_login_submit:
                String phone = etLoginPhone.getText().toString();
                String password = etLoginPassword.getText().toString();
                // Only exact empty strings are rejected here; login itself also skips the request
                // when either value is empty.
                if (phone.equals("") || password.equals("")) {
                    ToastUtils.showShort(mContext, "请输入账号密码");
                } else {
                    login(phone, password);
                }

                break;
            case R.id.tv_login_forget_pwd:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            case R.id.tv_login_register:
                // Request code 1 makes onActivityResult log in with the phone and password read
                // from SPUtils after registration.
                startActivityForResult(new Intent(mContext, RegisterActivity.class), 1);
                break;
            case R.id.login_by_wx:
                // The WeChat result does not come back here; it arrives later as an EventBus
                // WxEvent handled by onMessageEvent.
                SPUtils.put(mContext,"loginType","login");
                wxLogin();
                break;
            case R.id.login_by_qq:
                // Scope "all" with qqListener; the SDK result reaches that listener through
                // Tencent.onActivityResultData in onActivityResult.
                mTencent.login(this, "all", qqListener);
                break;
        }
    }

    /**
     * @param phone 账户名
     * @param password 密码
     */

    private void login(final String phone, final String password) {
        // Null or empty input skips the request without any dialog or toast.
        if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password)){
            showProgressDialog(true);
            Log.e("registrationID", JPushInterface.getRegistrationID(this));
            // Posts the credentials with usertype "2" and this device's JPush registration ID.
            OkHttpUtils
                    .post()
                    .url("http://api.example/index.php?g=apps&m=index&a=applogin&")
                    .addParams("phone", phone)
                    .addParams("password", password)
                    .addParams("usertype", "2")
                    .addParams("registrationID", JPushInterface.getRegistrationID(this))

                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            closeProgressDialog();
                            ToastUtils.showShort(mContext, "登录失败，请检查您的网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The ResponseHelper constructor and getData may throw JSONException,
                            // which shows the retry toast; closeProgressDialog still runs after
                            // the catch.
                            try {
                                ResponseHelper rh = new ResponseHelper(response);

                                if (rh.isSuccess()) {
                                    String s = rh.getData();

                                    Gson gson = new Gson();
                                    userInfo = gson.fromJson(s, UserInfo.class);
                                    // The entered password is set before writeData, so the stored
                                    // record carries it for the auto-login in initView.
                                    userInfo.setUserPassword(password);
                                    userInfo.writeData(mContext);
                                    ToastUtils.showShort(mContext, "登录成功");
                                    // Resumes push and binds the user id as alias, and a 6002
                                    // result makes mAliasCallback retry after a delay.
                                    JPushInterface.resumePush(mContext);
                                    JPushInterface.setAlias(getBaseContext(), userInfo.getUserId(), mAliasCallback);

                                    startActivity(new Intent(mContext, MainActivity.class));
                                    finish();
                                } else {
                                    ToastUtils.showShort(mContext, "登录失败，账号密码错误");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(mContext, "登录失败，请稍后重试");
                            }
                            closeProgressDialog();
                        }
                    });
        }

    }

    /**
     * 腾讯登录回调
     */
    BaseUiListener qqListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QQ SDK first so qqListener gets QQ login results; the switch
        // below handles only RESULT_OK.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 comes from the registration screen; the "" + prefix turns the stored
                    // values into strings, and empty ones make login do nothing.
                    login("" + SPUtils.get(mContext, "userphone", ""), "" + SPUtils.get(mContext, "password", ""));
                    break;
                case MSG_SET_ALIAS:
                    // Result from the BindThirdActivity launched in showDialog, and the returned
                    // token and type go through checkToken again; a missing type defaults to 0,
                    // which matches neither case there.
                    checkToken(data.getStringExtra("token"), data.getIntExtra("type", 0));
                    break;

            }

        }
    }

    /**
     * Must run before the QQ button or onActivityResult use mTencent and qqListener.
     */
    private void regToQQ() {
        mTencent = Tencent.createInstance(QQ_APPID, this);
        qqListener = new BaseUiListener();
    }

    /**
     * 腾讯授权登录获取信息内部类
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object value) {
            ToastUtils.showShort(mContext, "授权成功");
            try {
                Log.d("qqqqq", value.toString());
                // value is cast to JSONObject and its openid becomes token; if the key is missing,
                // the JSONException skips checkToken and the log below prints the previous token.
                token = ((JSONObject) value).getString("openid");
                checkToken(token, 1);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            Log.d("QQQQ", token);

        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(mContext, "授权失败，请重试");
        }

        /**
         * Cancelling QQ authorization leaves the screen unchanged and shows no message.
         */
        @Override
        public void onCancel() {

        }

    }
    /**
     * 微信登录
     */
    public void wxLogin() {
        /**
         * 构造微信授权请求
         */
        final SendAuth.Req req = new SendAuth.Req();
        // The response is not handled in this method; it reaches onMessageEvent as a WxEvent
        // carrying the token.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        AntDistributionAPP.mWxApi.sendReq(req);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity, and the view
        // fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so the destroyed activity no longer gets
        // WxEvents.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 判断是否第三方,如果是,直接登录,否则,绑定
     *
     * @param type 类型，1为QQ，2为微信
     */
    private void checkToken(final String token, final int type) {
        // Type 1 selects the QQ lookup and prompt and type 2 the WeChat ones, with msg kept for
        // the callback's not-bound branch.
        String url = "";
        switch (type) {
            case 1:
                url = "http://api.example/index.php?g=apps&m=index&a=GetUserInfoByQQ&";
                msg = "您还未绑定QQ,是否绑定";
                break;
            case 2:
                url = "http://api.example/index.php?g=apps&m=index&a=GetUserInfoByWeixin&";
                msg = "您还未绑定微信,是否绑定";
                break;
        }
        // The posted type is always "2"; the method's type argument only chooses url and msg and
        // is passed on to showDialog.
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("type", "2")
                .addParams("registrationID", JPushInterface.getRegistrationID(this))

                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(mContext, "网络连接错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("QWE", response);
                        try {
                            ResponseHelper rh = new ResponseHelper(response);
                            // Success means the token is linked to an account, so this repeats
                            // login's storing and push setup but sets no password.
                            if (rh.isSuccess()) {
                                String s = rh.getData();
                                Gson gson = new Gson();
                                userInfo = gson.fromJson(s, UserInfo.class);
                                userInfo.writeData(mContext);
                                ToastUtils.showShort(mContext, "登录成功");
                                finish();
                                JPushInterface.resumePush(mContext);
                                JPushInterface.setAlias(getBaseContext(), userInfo.getUserId(), mAliasCallback);

                                startActivity(new Intent(mContext, MainActivity.class));

                            } else {
                                // When the account is not bound, this offers to bind and passes
                                // the token and type on to BindThirdActivity.
                                showDialog(msg, token, type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(mContext, "登录失败，请稍后重试");
                        }

                    }
                });

    }

    /**
     * Confirm opens BindThirdActivity for a result with code MSG_SET_ALIAS, which onActivityResult
     * turns into another checkToken; cancel only closes the dialog.
     */
    public void showDialog(String message, final String token, final int type) {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        mSweetAlertDialog.setTitleText("提示")
                .setContentText(message)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        Intent intent = new Intent(mContext, BindThirdActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("type", type);
                        startActivityForResult(intent, MSG_SET_ALIAS);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();

    }
    /**
     * Delivered on the main thread, so checkToken can show toasts and dialogs, and WeChat tokens
     * always use type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventModel.WxEvent message) {
        checkToken(message.token, 2);
        Log.d("openid", message.token);
    }


    // 设置别名
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // JPush reports the alias result here, and code is its status.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    // 建议这里往 SharePreference 里写一个成功设置的状态。成功设置一次后，以后不必再次设置了。
                    break;

                // 6002 re-queues the alias through handler after 1000 * 60 = 60000 ms, with the
                // user id as the message object.
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, userInfo.getUserId()), 1000 * 60);
                    break;
                // Other codes only build a log string, with no retry.
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }

    };
    /**
     * Also serves as the request code for BindThirdActivity in showDialog and onActivityResult.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    Log.d("setAlias", "Set alias in handler.");
                    // Retries with the user id cast back to a String, no tags and the same
                    // callback, so another 6002 schedules another 60-second retry.
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

            }
        }
    };
}
