/*
 * Lists the user's evaluations in a pull-to-refresh list. initView creates an empty list, gives
 * that same list to the adapter and loads it. Each refresh fetches everything again, replaces the
 * list's contents in place and notifies the adapter. There is no paging: load-more only ends its
 * indicator.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.adapter.EvaluationAdapter;
import com.renlatec.yichengkuaisongdistribution.bean.MyApplyTask;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

//我的评价
public class MyEvaluationActivity extends BaseActivity {
    @BindView(R.id.evaluation_xrv)
    XRecyclerView evaluationXrv;
    Context mContext;
    UserInfo userInfo;
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than
     * reassigned.
     */
    List<MyApplyTask> myApplyTaskList;
    EvaluationAdapter evaluationAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_evaluation;
    }

    @Override
    public void initView() {
        mContext = this;
        userInfo = new UserInfo(mContext);
        myApplyTaskList = new ArrayList<>();
        setTitleBar("我的评价", true);
        evaluationXrv.setLayoutManager(new LinearLayoutManager(mContext));
        evaluationAdapter = new EvaluationAdapter(mContext, myApplyTaskList);
        evaluationXrv.setAdapter(evaluationAdapter);
        evaluationXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getEvaluation();
            }

            @Override
            public void onLoadMore() {
                // Ends at once so the footer's loading indicator doesn't keep spinning when there
                // is nothing more to load.
                evaluationXrv.loadMoreComplete();
            }
        });
        getEvaluation();
    }

    private void getEvaluation() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetMyEvaluation")
                .addParams("userid", userInfo.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh also ends on error, so the pull-down indicator doesn't keep
                // spinning.
                evaluationXrv.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                evaluationXrv.refreshComplete();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        // Reads the data field as a JSON array of MyApplyTask; the TypeToken keeps
                        // the element type for Gson.
                        List<MyApplyTask> list = new Gson().fromJson(rh.getData(), new TypeToken<List<MyApplyTask>>() {
                        }.getType());
                        // Clearing before adding replaces the old entries instead of appending;
                        // for example, 5 old entries and 3 fetched ones leave 3.
                        myApplyTaskList.clear();
                        myApplyTaskList.addAll(list);
                        evaluationAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed answer the list keeps its old entries, and the server's
                        // message is shown.
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
