/*
 * Shows one filtered list of the user's tasks in a pull-to-refresh XRecyclerView. newInstance
 * stores a type code and an order-state tab code as arguments, and initView reads them. getOrder
 * turns that pair into a parenttype and state filter for getData, which posts it with the user id.
 * On success, getData refills the list and installs a new OrderAdapter. getOrder runs from
 * initView, every onResume, pull-to-refresh, becoming visible, and each OrderEvent. The network
 * callbacks check orderXrv for null because unbinding in onDestroyView clears it.
 */
package com.renlatec.yichengkuaisongdistribution.fragment.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.adapter.OrderAdapter;
import com.renlatec.yichengkuaisongdistribution.bean.MyApplyTask;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.fragment.BaseFragment;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class HelpOrderFragment extends BaseFragment {
    @BindView(R.id.order_xrv)
    XRecyclerView orderXrv;
    Unbinder unbinder;

    Context mContext;
    UserInfo userInfo;
    /**
     * One list object is shared with every OrderAdapter created here; getData clears and refills
     * it in place instead of replacing it.
     */
    List<MyApplyTask> myApplyTaskList;
    OrderAdapter orderAdapter;
    /**
     * Tab code "1" to "4" that picks the state filter in getOrder; typeState ("1" to "3") is sent
     * unchanged as parenttype. Both come from the arguments set by newInstance.
     */
    String orderState;
    String typeState;
    OrderItemFragment orderItemFragment;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_help_take_order;
    }

    /**
     * Both codes travel in the arguments Bundle, which the system restores when it recreates the
     * fragment.
     */
    public static HelpOrderFragment newInstance(String typeState, String orderState) {
        HelpOrderFragment f = new HelpOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        bundle.putString("typeState", typeState);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        userInfo = new UserInfo(mContext);
        myApplyTaskList = new ArrayList<>();
        // Needs a fragment built through newInstance; a plain constructor leaves the arguments
        // null.
        orderState = getArguments().getString("orderState");
        typeState = getArguments().getString("typeState");
        getOrder();
        Log.d("log", "111");
        initRecyclerView();
    }

    private void initRecyclerView() {
        orderItemFragment = new OrderItemFragment();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        orderXrv.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        orderXrv.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        orderXrv.setLayoutManager(linearLayoutManager);
        orderXrv.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(mContext, myApplyTaskList, orderState, typeState);
        orderXrv.setAdapter(orderAdapter);
        // Pull-to-refresh reloads through getOrder with the current filter. Load-more requests
        // nothing and only ends the footer indicator, so the list holds just what the last request
        // returned.
        orderXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrder();
            }

            @Override
            public void onLoadMore() {
                orderXrv.loadMoreComplete();
            }
        });
    }

    // Maps the order tab (orderState) to the state filter sent to the server
    private void getOrder() {
        // typeState is passed through as the type. orderState "1" asks for states 2 to 5 together,
        // "2" and "3" ask for one state each, and "4" asks for 4 and 5. Example: typeState "2"
        // with orderState "4" calls getData("2", "4,5"). Any other code in either field sends no
        // request.
        switch (typeState) {
            case "1":
                switch (orderState) {
                    case "1":
                        getData("1", "2,3,4,5");
                        break;
                    case "2":
                        getData("1", "2");
                        break;
                    case "3":
                        getData("1", "3");
                        break;
                    case "4":
                        getData("1", "4,5");
                        break;
                }
                break;
            case "2":
                switch (orderState) {
                    case "1":
                        getData("2", "2,3,4,5");
                        break;
                    case "2":
                        getData("2", "2");
                        break;
                    case "3":
                        getData("2", "3");
                        break;
                    case "4":
                        getData("2", "4,5");
                        break;
                }
                break;
            case "3":
                switch (orderState) {
                    case "1":
                        getData("3", "2,3,4,5");
                        break;
                    case "2":
                        getData("3", "2");
                        break;
                    case "3":
                        getData("3", "3");
                        break;
                    case "4":
                        getData("3", "4,5");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts userid, parenttype and state behind a progress dialog; both callbacks close the
     * dialog.
     */
    private void getData(String type, String state) {
        showProgressDialog(true);
        OkHttpUtils.post().url("http://delivery.example/index.php?g=apps&m=index&a=getMyApplyTaskList&")
                .addParams("userid", userInfo.getUserId())
                .addParams("parenttype", type)
                .addParams("state", state)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The pull-to-refresh spinner is stopped on every result, failure included, or it
                // keeps spinning. The list is gone when the page was left meanwhile.
                if (orderXrv != null) {
                    orderXrv.refreshComplete();
                }
                closeProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before the null check so it doesn't stay up when the view
                // was destroyed meanwhile; a null orderXrv then means the result is dropped.
                closeProgressDialog();
                if (orderXrv == null) {
                    return;
                }
                try {
                    // Building ResponseHelper from the raw body can throw JSONException, which the
                    // catch below turns into a toast. On an unsuccessful result, the text from
                    // rh.getData() is shown as the message.
                    ResponseHelper rh = new ResponseHelper(response);
                    Log.d("order---", userInfo.getUserId());
                    if (rh.isSuccess()) {
                        String data = rh.getData();
                        List<MyApplyTask> list = new Gson().fromJson(data, new TypeToken<List<MyApplyTask>>() {
                        }.getType());
                        // The contents are replaced in place, so the shared list stays the same
                        // object; a fresh adapter is still set with the current codes.
                        myApplyTaskList.clear();
                        myApplyTaskList.addAll(list);
                        orderAdapter = new OrderAdapter(mContext, myApplyTaskList, orderState, typeState);
                        orderXrv.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        // The refresh header is stopped on every outcome: success, server failure
                        // and parse failure each call refreshComplete.
                        orderXrv.refreshComplete();
                        Log.d("myApplyTaskList", "" + myApplyTaskList.size());
                    } else {
                        ToastUtils.showShort(mContext, rh.getData());
                        orderXrv.refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, "订单获取失败");
                    orderXrv.refreshComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            getOrder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, in addition to the load started from initView.
        getOrder();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventModel.OrderEvent event) {
        getOrder();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so events posted while stopped are missed;
        // the reload in the onResume that follows onStart covers them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }
}
