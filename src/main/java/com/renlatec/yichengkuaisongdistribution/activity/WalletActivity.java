/*
 * Shows the courier wallet: an available-balance label and a scrolling list of money records, both
 * loaded by POST requests keyed on the stored user id. initView creates the shared state (user
 * info, the record list and the WalletInfo holder), connects the XRecyclerView to WalletAdapter
 * and sends both requests. onResume sends them again, so the screen reloads whenever it comes back
 * to the foreground, for example after WithDrawActivity finishes. Each response callback first
 * closes the progress dialog, then parses the body through ResponseHelper and writes into the
 * views or the shared list. The withdraw item opens WithDrawActivity.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.adapter.WalletAdapter;
import com.renlatec.yichengkuaisongdistribution.bean.MoneyRecordsInfo;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.bean.WalletInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.renlatec.yichengkuaisongdistribution.view.MyNavigationView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {


    @BindView(R.id.wallet_xrv)
    XRecyclerView walletXrv;
    Context mContext;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.wallet_withdraw)
    MyNavigationView walletWithdraw;

    UserInfo userInfo;
    WalletInfo walletInfo;
    /**
     * Backing list for the records. This same instance is handed to WalletAdapter and later
     * refilled in place rather than replaced, so the object given to the adapter stays the one
     * being updated.
     */
    List<MoneyRecordsInfo> moneyRecordsInfoList;
    WalletAdapter walletAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        mContext = this;
        userInfo = new UserInfo(mContext);
        // The list and WalletInfo are created before initRecylcler and the requests because the
        // adapter takes the list and the response callbacks write into both.
        moneyRecordsInfoList = new ArrayList<>();
        walletInfo = new WalletInfo();
        setTitleBar("钱包", true);
        initRecylcler();
        getWallt();
        GetMyWalletLog();
    }


    private void initRecylcler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        walletXrv.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        walletXrv.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        walletXrv.setLayoutManager(linearLayoutManager);
        walletXrv.setHasFixedSize(true);

        walletAdapter = new WalletAdapter(mContext, moneyRecordsInfoList);
        walletXrv.setAdapter(walletAdapter);

        // Pull-to-refresh and load-more only close their indicators at once and make no request,
        // so the list changes only through GetMyWalletLog.
        walletXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                walletXrv.refreshComplete();
            }

            @Override
            public void onLoadMore() {

                walletXrv.loadMoreComplete();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.wallet_withdraw)
    public void onViewClicked() {
        startActivity(new Intent(mContext, WithDrawActivity.class));
    }


    /**
     * Fetches the wallet summary and, on success, copies six string fields from the response
     * object into walletInfo, then shows the available amount in the balance label. A missing key
     * makes getString throw JSONException, which is caught and printed, so the later setters and
     * the label update are skipped. A network error only closes the dialog and leaves the label as
     * it was.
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

                        // org.json returns the text "null" for a JSON null value, so both a Java
                        // null and that string are kept out of the label; in either case the
                        // previous text stays.
                        if (walletInfo.getAvailablemoney() != null && !walletInfo.getAvailablemoney().equals("null")) {
                            balance.setText(walletInfo.getAvailablemoney());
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


    /**
     * Fetches the money record history and replaces the list contents with the records Gson parses
     * from the response data string.
     */
    private void GetMyWalletLog() {
        showProgressDialog(true);
        Log.d("userid", userInfo.getUserId());
        OkHttpUtils.post().url("http://api.delivery.example/index.php?g=apps&m=index&a=GetMyWalletLog")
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

                        String data = rh.getData();
                        List<MoneyRecordsInfo> list = new Gson().fromJson(data, new TypeToken<List<MoneyRecordsInfo>>() {
                        }.getType());

                        // Clearing before addAll makes each response a full replacement, so
                        // repeated calls from onResume do not duplicate rows; notifyDataSetChanged
                        // then redraws the list.
                        moneyRecordsInfoList.clear();
                        moneyRecordsInfoList.addAll(list);
                        walletAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-success reply the data field itself is shown as the message.
                        ToastUtils.showShort(mContext, rh.getData());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends both requests again each time the activity resumes, in addition to the calls in
     * initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWallt();
        GetMyWalletLog();
    }



}
