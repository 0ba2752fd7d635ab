/*
 * Shows one conversation as plain text and sends new messages in it. initView reads the other
 * side's id and name from the intent and loads the messages. After a successful send, the input is
 * cleared and the whole conversation is reloaded, so the text always reflects the server's list;
 * nothing is appended locally. Both requests take the user id from UserInfo.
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
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//聊天：extras "id" 对方用户id，"name" 对方昵称
public class ChatActivity extends BaseActivity {
    @BindView(R.id.chat_content)
    TextView chatContent;
    @BindView(R.id.chat_input_edt)
    EditText chatInputEdt;
    Context mContext;
    UserInfo userInfo;
    /**
     * chatUid identifies the other side in both requests; name labels that side's lines and the
     * title.
     */
    String chatUid;
    String name;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        mContext = this;
        userInfo = new UserInfo(mContext);
        chatUid = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        setTitleBar(name, true);
        getMessages();
    }

    /**
     * Each call rebuilds the whole text from the server's list and replaces what was shown.
     */
    private void getMessages() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetChatMessages")
                .addParams("userid", userInfo.getUserId())
                .addParams("chat_uid", chatUid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(mContext, "获取消息失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    // The data field is parsed as an array of objects with "uid" and "content"; if
                    // it isn't an array, the JSONException is caught and the old text stays.
                    JSONArray messages = new JSONArray(rh.getData());
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.getJSONObject(i);
                        // A line whose uid equals the user's own id is labelled 我, and any other
                        // uses the other side's name; for example, uid "7" for user "7" with
                        // content "hi" gives "我：hi".
                        text.append(message.getString("uid").equals(userInfo.getUserId()) ? "我" : name)
                                .append("：").append(message.getString("content")).append("\n");
                    }
                    chatContent.setText(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.chat_send_btn)
    public void onViewClicked() {
        // Trimming makes a message of only spaces count as empty, so it is refused.
        String content = chatInputEdt.getText().toString().trim();
        if (content.equals("")) {
            ToastUtils.showShort(mContext, "请输入消息内容");
            return;
        }
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=SendMessage")
                .addParams("userid", userInfo.getUserId())
                .addParams("chat_uid", chatUid)
                .addParams("content", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(mContext, "发送失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        // The input is cleared only after the server accepts the message, so text
                        // that failed to send stays for a retry.
                        chatInputEdt.setText("");
                        // Reloading fetches the full list again, which shows the sent message in
                        // the server's order.
                        getMessages();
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
