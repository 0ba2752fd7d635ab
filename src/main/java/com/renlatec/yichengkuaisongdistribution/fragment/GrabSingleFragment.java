/*
 * Grab-order page where a toggle decides whether the open task list is loaded. While taking orders
 * is on, a pull-to-refresh posts GetTaskList again and replaces the list; while it is off, the
 * list is emptied and late replies are dropped by checking isStart. Tapping a task posts GrabTask.
 * On success the page reloads the list, posts a GrabSinglerEvent and an OrderEvent with state "2"
 * over EventBus, and calls MainActivity.checkTo with "f1" and 0. Views are bound in onCreateView
 * and unbound in onDestroyView, and the callbacks return early once the bound list is null.
 */
package com.renlatec.yichengkuaisongdistribution.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.adapter.GrabSingleAdapter;
import com.renlatec.yichengkuaisongdistribution.bean.TaskInfo;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.renlatec.yichengkuaisongdistribution.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

//抢单页
public class GrabSingleFragment extends BaseFragment {
    @BindView(R.id.fragment_grab_single_xrv)
    XRecyclerView fragmentGrabSingleXrv;
    @BindView(R.id.fragment_grab_single_start)
    FrameLayout fragmentGrabSingleStart;
    @BindView(R.id.fragment_grab_single_end)
    FrameLayout fragmentGrabSingleEnd;
    @BindView(R.id.is_single_start)
    TextView isSingleStart;
    @BindView(R.id.ino_single_start)
    TextView inoSingleStart;
    @BindView(R.id.is_end)
    TextView isEnd;
    @BindView(R.id.no_end)
    TextView noEnd;
    @BindView(R.id.frg_grab_single_iv)
    CircleImageView frgGrabSingleIv;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding sets the bound fields back to
     * null, and the callbacks test for that.
     */
    Unbinder unbinder;

    Context mContext;
    UserInfo userInfo;
    /**
     * The adapter's backing list. The same instance is only ever cleared and refilled in place,
     * never replaced, because the adapter holds it and tapped positions index into it.
     */
    List<TaskInfo> taskInfoList;
    GrabSingleAdapter grabSingleAdapter;
    /**
     * Whether order taking is on; it is read when a list reply arrives, so a reply that lands
     * after the user switches off does not refill the list.
     */
    boolean isStart;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_grab_single;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        userInfo = new UserInfo(mContext);
        taskInfoList = new ArrayList<>();
        setTitleBar("抢单");
        // The stored avatar file name is appended to the uploads folder URL; ic_avatar is shown
        // while loading or if the load fails.
        GlideUtils.loadRoundImageView(mContext, "http://api.example/uploads/images/" + userInfo.getUserImg(), frgGrabSingleIv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentGrabSingleXrv.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        fragmentGrabSingleXrv.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        fragmentGrabSingleXrv.setLayoutManager(linearLayoutManager);
        grabSingleAdapter = new GrabSingleAdapter(mContext, taskInfoList);
        // The adapter reports the tapped row's position, and the task at that position in the
        // shared list is the one grabbed.
        grabSingleAdapter.setOnupdateTaskListener(mContext, new GrabSingleAdapter.updataTaskListener() {
            @Override
            public void updata(int postion, View view) {
                grabTask(taskInfoList.get(postion));
            }
        });
        fragmentGrabSingleXrv.setAdapter(grabSingleAdapter);
        fragmentGrabSingleXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getTaskList();
            }

            @Override
            public void onLoadMore() {
                // There is no paging: load-more ends at once and leaves the list as the last
                // refresh set it.
                fragmentGrabSingleXrv.loadMoreComplete();
            }
        });
        fragmentGrabSingleStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStart(true);
            }
        });
        fragmentGrabSingleEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStart(false);
            }
        });
        // The page starts switched off, so no request is made and the list stays empty until the
        // user turns order taking on.
        setStart(false);
    }

    /**
     * 开始接单 / 收工: while on, the open tasks are listed; while off, the list is empty.
     */
    private void setStart(boolean start) {
        isStart = start;
        isSingleStart.setVisibility(start ? View.VISIBLE : View.GONE);
        inoSingleStart.setVisibility(start ? View.GONE : View.VISIBLE);
        noEnd.setVisibility(start ? View.VISIBLE : View.GONE);
        isEnd.setVisibility(start ? View.GONE : View.VISIBLE);
        if (start) {
            getTaskList();
        } else {
            taskInfoList.clear();
            grabSingleAdapter.notifyDataSetChanged();
        }
    }

    private void getTaskList() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetTaskList")
                .addParams("userid", userInfo.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The view may be destroyed before the reply comes; unbinding leaves this field
                // null, so the callback does nothing more.
                if (fragmentGrabSingleXrv == null) {
                    return;
                }
                fragmentGrabSingleXrv.refreshComplete();
                ToastUtils.showShort(mContext, "获取任务失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                if (fragmentGrabSingleXrv == null) {
                    return;
                }
                fragmentGrabSingleXrv.refreshComplete();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    // A success while on replaces the list, and a success while off is dropped
                    // with no toast. A failed status shows the server's message whatever isStart
                    // is.
                    if (rh.isSuccess() && isStart) {
                        // data is a JSON array of tasks; the TypeToken supplies the List<TaskInfo>
                        // element type that erasure would otherwise lose.
                        List<TaskInfo> list = new Gson().fromJson(rh.getData(), new TypeToken<List<TaskInfo>>() {
                        }.getType());
                        taskInfoList.clear();
                        taskInfoList.addAll(list);
                        grabSingleAdapter.notifyDataSetChanged();
                    } else if (!rh.isSuccess()) {
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void grabTask(final TaskInfo taskInfo) {
        showProgressDialog(true);
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GrabTask")
                .addParams("userid", userInfo.getUserId())
                .addParams("taskid", taskInfo.getTaskid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();
                ToastUtils.showShort(mContext, "抢单失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before the null check, so it closes even when the view is
                // already gone.
                closeProgressDialog();
                if (fragmentGrabSingleXrv == null) {
                    return;
                }
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        // The list is reloaded from the server instead of the grabbed row being
                        // removed locally.
                        getTaskList();
                        EventBus.getDefault().post(new EventModel.GrabSinglerEvent(taskInfo.getParenttype()));
                        // State "2" is the to-pick-up order tab, where a task that was just
                        // grabbed belongs.
                        EventBus.getDefault().post(new EventModel.OrderEvent("2"));
                        ((MainActivity) getActivity()).checkTo("f1", 0);
                    } else {
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, before BaseFragment.onViewCreated calls initView, which uses the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null; pending network callbacks rely on that to stop
        // touching the view.
        unbinder.unbind();
    }
}
