/*
 * Shows one order's details, fetched with the "taskid" extra when the screen opens. Gson parses
 * the answer into TaskInfo, and its values fill the five text fields; what the two address lines
 * show depends on the order's parent type.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.TaskInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

//订单详情：extra "taskid"
public class OrderDetialActivity extends BaseActivity {
    @BindView(R.id.detial_title)
    TextView detialTitle;
    @BindView(R.id.detial_contact)
    TextView detialContact;
    @BindView(R.id.detial_address)
    TextView detialAddress;
    @BindView(R.id.detial_saddress)
    TextView detialSaddress;
    @BindView(R.id.detial_price)
    TextView detialPrice;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detial;
    }

    @Override
    public void initView() {
        setTitleBar("订单详情", true);
        // The dialog stays up until one of the two callbacks closes it.
        showProgressDialog(true);
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetTaskDetail")
                .addParams("taskid", getIntent().getStringExtra("taskid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgressDialog();
                ToastUtils.showShort(OrderDetialActivity.this, "获取失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        // The data field must be a JSON object whose keys match TaskInfo's fields.
                        TaskInfo taskInfo = new Gson().fromJson(rh.getData(), TaskInfo.class);
                        detialTitle.setText(taskInfo.getTitle());
                        detialContact.setText(taskInfo.getName() + "  " + taskInfo.getPhone());
                        // With parent type "3", the address lines show a place and a description;
                        // any other type shows pickup and delivery addresses, for example type "1"
                        // gives 取货地址 and 送货地址.
                        if (taskInfo.getParenttype().equals("3")) {
                            detialAddress.setText("办事地点：" + taskInfo.getSaddress());
                            detialSaddress.setText("办事内容：" + taskInfo.getDescription());
                        } else {
                            detialAddress.setText("取货地址：" + taskInfo.getAddress());
                            detialSaddress.setText("送货地址：" + taskInfo.getSaddress());
                        }
                        // The price is shown as returned, followed by 元; for example "12.5" gives
                        // 12.5元.
                        detialPrice.setText(taskInfo.getPrice() + "元");
                    } else {
                        // On a failed answer, the fields keep their layout text and the server's
                        // message is shown.
                        ToastUtils.showShort(OrderDetialActivity.this, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
