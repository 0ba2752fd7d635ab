/*
 * Lets the user request a withdrawal: it shows the available balance, takes an account chosen in
 * BindAccountActivity and posts the amount with that account's type. getWallt fills the balance
 * label when the screen starts. Choosing an account goes through startActivityForResult with
 * request code 1, and onActivityResult stores the returned name, no and type in fields and
 * displays the first two. The commit button runs applyWithdraw with the stored type; it checks the
 * amount and type locally before sending and closes the screen when the server accepts.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.bean.WalletInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawActivity extends BaseActivity {


    @BindView(R.id.money_edt)
    EditText moneyEdt;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    Context mContext;
    @BindView(R.id.blance)
    TextView blance;
    @BindView(R.id.select_account)
    LinearLayout selectAccount;
    UserInfo userInfo;
    WalletInfo walletInfo;

    /**
     * Filled only from the BindAccountActivity result. name and no are just displayed, while type
     * is the value sent as banktype, and its empty default makes applyWithdraw refuse to submit.
     */
    String name = "";
    @BindView(R.id.account)
    TextView account;
    String no = "";
    @BindView(R.id.number)
    TextView number;
    String type = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initView() {
        mContext = this;
        setTitleBar("选择提现账户", true);
        userInfo = new UserInfo(mContext);
        walletInfo = new WalletInfo();
        getWallt();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.select_account, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_account:
                // Request code 1 is the one onActivityResult matches to read the chosen account.
                startActivityForResult(new Intent(mContext,BindAccountActivity.class),1);
                break;
            case R.id.commit_btn:
                applyWithdraw(type);
                break;
        }
    }

    /**
     * Same wallet request as the wallet screen, but the label is built as text. For example,
     * availablemoney "250.00" gives 可用余额250.00元. A JSONException from a missing key skips the
     * label update.
     */
    private void getWallt() {
        showProgressDialog(true);
        OkHttpUtils.post().url("http://api.delivery.example/index.php?g=apps&m=index&a=GetMyWallet")
                .addParams("userid", userInfo.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    ResponseHelper rh = new ResponseHelper(response);

                    if (rh.isSuccess()) {
                        JSONObject jsonObject = rh.getJsonObject();
                        Log.d("jb----",jsonObject.toString()+"111");
                        walletInfo.setMoney(jsonObject.getString("money"));
                        walletInfo.setAvailablemoney(jsonObject.getString("availablemoney"));
                        walletInfo.setAlltasks(jsonObject.getString("alltasks"));
                        walletInfo.setMonthtasks(jsonObject.getString("monthtasks"));
                        walletInfo.setAllincome(jsonObject.getString("allincome"));
                        walletInfo.setMonthincome(jsonObject.getString("monthincome"));

                        if (walletInfo.getAvailablemoney() != null && !walletInfo.getAvailablemoney().equals("null")) {
                            blance.setText("可用余额" + walletInfo.getAvailablemoney()+"元");
                        }
                    } else {
                        ToastUtils.showShort(mContext, "获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled; a cancelled pick keeps the previously
        // chosen account and type.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 1:
                         name = data.getStringExtra("name");
                         no = data.getStringExtra("no");
                         type = data.getStringExtra("type");

                        account.setText(name);
                        number.setText(no);

                        break;
                }
                break;
        }
    }

    /**
     * Validates the typed amount and the account type, then posts the application. Each check
     * shows a toast and returns before any request is made, so the button stays enabled.
     */
    private void applyWithdraw(String bankType) {

        String moneyStr = moneyEdt.getText().toString();
        double money = 0;
        // Empty or unparsable input becomes 0, so it fails the minimum check below. For example,
        // "abc" gives 0 and "99.5" gives 99.5, and both are rejected, while "100" passes.
        if ("".equals(moneyStr)) {
            money = 0;
        } else {
            try {
                money = Double.parseDouble(moneyStr);
            } catch (NumberFormatException e) {
                money = 0;
            }
        }

        if (money < 100) {
            Toast.makeText(this, "提现金额最少100元", Toast.LENGTH_SHORT).show();
            return;
        }

        if (bankType.equals("")) {
            ToastUtils.showShort(mContext, "请选择提现账户");
            return;
        }
        // The button is disabled while the request is in flight so repeated taps cannot send
        // duplicate applications, and both callbacks enable it again. The amount is sent from the
        // double, so input "100" is posted as "100.0".
        commitBtn.setEnabled(false);
        OkHttpUtils.post()
                .url("http://api.delivery.example/index.php?g=apps&m=index&a=ApplyWithdraw&")
                .addParams("userid", userInfo.getUserId())
                .addParams("money", money + "")
                .addParams("banktype", bankType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        commitBtn.setEnabled(true);
                        ToastUtils.showShort(mContext, "提现申请失败，请检查您的网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commitBtn.setEnabled(true);
                        try {
                            ResponseHelper rh = new ResponseHelper(response);
                            if (rh.isSuccess()) {
                                Toast.makeText(WithDrawActivity.this, "提现申请成功，请耐心等待", Toast.LENGTH_SHORT).show();

                                // Finishing returns to the previous screen; when that is
                                // WalletActivity, its onResume fetches the balance again.
                                finish();
                            } else {
                                // On a non-success reply the server's data field is shown as the
                                // reason.
                                ToastUtils.showShort(WithDrawActivity.this, rh.getData());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

}
