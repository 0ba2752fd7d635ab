/*
 * Shows order tasks as RecyclerView rows and lets the user move a task to its next state from the
 * row's button. onBindViewHolder fills a row from the task at that position. It picks the field
 * captions and the button text from typeState (task kind), orderState (list filter) and the task's
 * own state, and it wires two clicks. The button posts the next state to the server through
 * updataTask, and the row itself opens OrderDetialActivity. updataTask shows a lazily built
 * KProgressHUD. On a successful reply it rewrites the button text and posts an
 * EventModel.OrderEvent on the default EventBus.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.activity.OrderDetialActivity;
import com.renlatec.yichengkuaisongdistribution.bean.MyApplyTask;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.DateUtils;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {
    private Context context;
    /**
     * Null until the first status update; showProgressDialog then builds it once and reuses it for
     * every later update.
     */
    private KProgressHUD hud;
    private OnItemClickLitener listener;
    /**
     * Held by reference rather than copied; getItemCount and onBindViewHolder read it directly, so
     * the owner must notify the adapter after changing it.
     */
    List<MyApplyTask> myApplyTaskList;
    /**
     * Which list this adapter shows. Under "1" the button text follows each task's own state; "2"
     * and "3" give every row one fixed text, and "4" splits on the task state.
     */
    String orderState;
    /**
     * Task kind, the same for every row. "3" switches to the service wording and layout, "1" and
     * "2" share the delivery wording, and any other value sets no button text at all.
     */
    String typeState;
    public OrderAdapter(Context context, List<MyApplyTask> taskInfoList, String order,String type) {
        this.context = context;
        this.myApplyTaskList = taskInfoList;
        this.orderState = order;
        this.typeState = type;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params resolve.
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // taskInfo and position are captured here for the click handlers below, so a click acts on
        // the task that was bound into this row.
        final MyApplyTask taskInfo = myApplyTaskList.get(position);
        // The photo field is a file name that is appended to the image base URL and loaded as a
        // round image into itemAva.
        GlideUtils.loadRoundImageView(context,"http://api.example/uploads/images/"+taskInfo.getPhoto(),holder.itemAva);
        holder.itemName.setText(taskInfo.getName());
        holder.itemTitle.setText(taskInfo.getTitle());
        // Selecting the address views lets them scroll as a marquee when the layout gives them
        // marquee ellipsizing.
        holder.itemTakeAddress.setSelected(true);
        holder.itemSendAddress.setSelected(true);
        // Because typeState is fixed for the whole adapter, the layout's default captions are
        // never overwritten in the else branch and never need restoring.
        if (typeState.equals("3")){
            // expirydate is a string of seconds. For example, "1500000000" becomes 1500000000000
            // ms before formatting, and an empty or non-numeric value makes Long.parseLong throw.
            holder.itemTakeTime.setText("办事时间："+ DateUtils.getDateToStringl(Long.parseLong(taskInfo.getExpirydate())*1000));
            holder.itemTakeAddress.setText(taskInfo.getSaddress());
            holder.itemSendAddress.setText(taskInfo.getDescription());
            holder.itemTakeAddressT.setText("办事地址：");
            holder.itemSendAddressT.setText("办事内容：");
        }else {
            holder.itemTakeTime.setText("取货时间："+ DateUtils.getDateToStringl(Long.parseLong(taskInfo.getExpirydate())*1000));
            // getSaddress fills the first address row for services but the second row for
            // deliveries.
            holder.itemTakeAddress.setText(taskInfo.getAddress());
            holder.itemSendAddress.setText(taskInfo.getSaddress());
        }
        holder.itemSendPhone.setText(taskInfo.getPhone());
        holder.itemMoney.setText(taskInfo.getPrice()+"元");

        // For example, typeState "1" with orderState "1" and task state "3" gives "货已送达". When no
        // case matches, the button keeps whatever text it had, which can be the text from a
        // recycled row.
        switch (typeState){
            case "1":
            case "2":
                switch (orderState){
                    case "1":
                        switch (taskInfo.getState()){
                            case "2":
                                holder.itemGrabOrderBtn.setText("我已取货");
                                break;
                            case "3":
                                holder.itemGrabOrderBtn.setText("货已送达");
                                break;
                            case "4":
                                holder.itemGrabOrderBtn.setText("待签收");
                                break;
                            case "5":
                                holder.itemGrabOrderBtn.setText("已完成");
                                break;
                        }
                        break;
                    case "2":
                        holder.itemGrabOrderBtn.setText("我已取货");
                        break;
                    case "3":
                        holder.itemGrabOrderBtn.setText("货已送达");
                        break;
                    case "4":
                        // In filter "4", task state "4" shows the awaiting-sign-off text, and
                        // every other state shows completed.
                        if (taskInfo.getState().equals("4")){
                            holder.itemGrabOrderBtn.setText("待签收");
                        }else {
                            holder.itemGrabOrderBtn.setText("已完成");
                        }
                        break;
                }
                break;
            case "3":
                switch (orderState){
                    case "1":
                        switch (taskInfo.getState()){
                            case "2":
                                holder.itemGrabOrderBtn.setText("开始服务");
                                break;
                            case "3":
                                holder.itemGrabOrderBtn.setText("服务完成");
                                break;
                            case "4":
                                holder.itemGrabOrderBtn.setText("待确认");
                                break;
                            case "5":
                                holder.itemGrabOrderBtn.setText("已完成");
                                break;
                        }
                        break;
                    case "2":
                        holder.itemGrabOrderBtn.setText("开始服务");
                        break;
                    case "3":
                        holder.itemGrabOrderBtn.setText("服务完成");
                        break;
                    case "4":
                        if (taskInfo.getState().equals("4")){
                            holder.itemGrabOrderBtn.setText("待确认");
                        }else {
                            holder.itemGrabOrderBtn.setText("已完成");
                        }
                        break;
                }
                break;
        }

        // The next state is derived from the task's state as bound: "2" requests "3" and "3"
        // requests "4". States "4", "5" and any other value send nothing.
        holder.itemGrabOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (taskInfo.getState()){
                    case "2":
                        updataTask(taskInfo.getOrder_num(),"3",position,holder.itemGrabOrderBtn);
                        break;
                    case "3":
                        updataTask(taskInfo.getOrder_num(),"4",position,holder.itemGrabOrderBtn);
                        break;
                    case "4":
                        break;
                    case "5":
                        break;
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives only the task id, under the extra key "taskid".
                Intent intent = new Intent(context, OrderDetialActivity.class);
                intent.putExtra("taskid",taskInfo.getTaskid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myApplyTaskList.size();
    }

    /**
     * Row views that ButterKnife fills in the constructor. Every id must exist in item_order, or
     * binding fails when the row is created.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_send_phone)
        TextView itemSendPhone;
        @BindView(R.id.item_ava)
        ImageView itemAva;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_take_time)
        TextView itemTakeTime;
        @BindView(R.id.item_take_address)
        TextView itemTakeAddress;
        @BindView(R.id.item_send_address)
        TextView itemSendAddress;
        @BindView(R.id.giab_single_orderdetial_ll)
        LinearLayout giabSingleOrderdetialLl;
        @BindView(R.id.item_grab_order_btn)
        TextView itemGrabOrderBtn;
        @BindView(R.id.item_money)
        TextView itemMoney;
        @BindView(R.id.item_take_address_t)
        TextView itemTakeAddressT;
        @BindView(R.id.item_send_address_t)
        TextView itemSendAddressT;

        public Holder(View itemView) {
            super(itemView);
            // This must run before onBindViewHolder touches any field, which is why it sits in the
            // constructor.
            ButterKnife.bind(this, itemView);

        }

    }


    private long getRadomnumber(int MAX, int MIN) {
        Random random = new Random();
        long n = MIN + (random.nextInt(MAX) % (MAX - MIN + 1));
        return n;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    /**
     * Optional callback that onUpdataTask forwards to. It is public, so callers can also assign it
     * directly.
     */
    public updataTaskListener mListener;

    public void setOnupdateTaskListener(updataTaskListener listener1) {
        this.mListener = listener1;
    }

    /**
     * Does nothing when no listener is set; otherwise it passes the position through unchanged.
     */
    public void onUpdataTask(int postion) {
        if (mListener != null) {
            mListener.updata(postion);
        }

    }

    public interface updataTaskListener {
        public void updata(int postion);
    }

    /**
     * 订单状态更新
     *
     * @param order_num 订单号
     * @param state     订单状态
     * @param postion   适配器中订单所在的位置
     */
    private void updataTask(String order_num, final String state, final int postion, final TextView tv) {
        // Logs the order number and the requested state before the request goes out.
        Log.d("order---", "order_num" + order_num + "state" + state);
        // The first call creates the HUD; every call shows it.
        showProgressDialog(true);
        // Sends order_num and state as form parameters; the reply arrives in one of the two
        // callbacks below.
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=UpdataTaskState&")
                .addParams("order_num", order_num)
                .addParams("state", state)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The HUD is closed first on both paths so that it never stays up after a network
                // failure.
                closeProgressDialog();
                ToastUtils.showShort(context, "订单状态更新失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                try {
                    // Malformed JSON from ResponseHelper lands in the catch below and is reported
                    // like a server-side failure.
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        ToastUtils.showShort(context, "订单状态更新成功");
                        // The new text mirrors the bind-time mapping. State "3" gives "服务完成" or
                        // "货已送达", and state "4" gives "待确认" or "待签收", depending on typeState.
                        switch (state){
                            case "3"://送达
                                if (typeState.equals("3")){
                                    tv.setText("服务完成");
                                }else {
                                    tv.setText("货已送达");
                                }
                                break;
                            case "4":

                                if (typeState.equals("3")){
                                    tv.setText("待确认");
                                }else {
                                    tv.setText("待签收");
                                }
                                break;
                        }

                        // The event carries the new state string, so subscribers can tell which
                        // step completed.
                        EventBus.getDefault().post(new EventModel.OrderEvent(state));
                    } else {
                        ToastUtils.showShort(context, "订单状态更新失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(context, "订单状态更新失败");
                }
            }
        });
    }

    /**
     * isCancel applies only when the HUD is first built. Later calls show the existing HUD again
     * whatever they pass.
     */
    public void showProgressDialog(boolean isCancel) {
        if (hud == null) {
            hud = KProgressHUD.create(context)
                    .setCancellable(isCancel);
        }
        hud.show();
    }

    public void closeProgressDialog() {
        // Checking both conditions means a call made before any update, or a second call, does
        // nothing.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }

    }
}
