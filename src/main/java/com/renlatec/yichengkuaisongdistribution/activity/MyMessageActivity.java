/*
 * Lists the user's conversations in a pull-to-refresh list. The list object is shared with the
 * adapter and refilled in place by getChatList. initView loads no data: the first load comes from
 * onResume, which Android runs after onCreate, and pulling down loads the list again.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.adapter.MyMessageAdapter;
import com.renlatec.yichengkuaisongdistribution.bean.ChatInfo;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

//我的消息：会话列表
public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.message_xrv)
    XRecyclerView messageXrv;
    Context mContext;
    UserInfo userInfo;
    /**
     * The adapter holds this same list object, so getChatList refills it instead of replacing it.
     */
    List<ChatInfo> chatInfoList;
    MyMessageAdapter myMessageAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView() {
        mContext = this;
        userInfo = new UserInfo(mContext);
        chatInfoList = new ArrayList<>();
        setTitleBar("我的消息", true);
        messageXrv.setLayoutManager(new LinearLayoutManager(mContext));
        myMessageAdapter = new MyMessageAdapter(mContext, chatInfoList);
        messageXrv.setAdapter(myMessageAdapter);
        messageXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getChatList();
            }

            @Override
            public void onLoadMore() {
                // Load-more ends at once, since the whole list comes in one request.
                messageXrv.loadMoreComplete();
            }
        });
    }

    private void getChatList() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetChatList")
                .addParams("userid", userInfo.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh also ends on error, so the pull-down indicator stops either way.
                messageXrv.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                messageXrv.refreshComplete();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        // Reads the data field as a JSON array of ChatInfo; the TypeToken keeps
                        // the element type for Gson.
                        List<ChatInfo> list = new Gson().fromJson(rh.getData(), new TypeToken<List<ChatInfo>>() {
                        }.getType());
                        // Clearing first makes each answer replace the list; repeated loads don't
                        // add duplicates.
                        chatInfoList.clear();
                        chatInfoList.addAll(list);
                        myMessageAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(mContext, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Reloaded on every return, so a conversation just read shows no unread count.
    @Override
    protected void onResume() {
        super.onResume();
        getChatList();
    }
}
