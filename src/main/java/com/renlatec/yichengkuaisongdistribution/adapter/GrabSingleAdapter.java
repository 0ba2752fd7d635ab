/*
 * Lists tasks in a grab list. Each row shows the poster's avatar, name and title, a time, two
 * addresses, the price, the distance that DistanceUtil computes between the task's two coordinate
 * pairs, and a grab button whose text and clickability follow the task's state and expiry.
 * onBindViewHolder reads everything from the list entry at the bound position. A tap on the button
 * goes through onUpdataTask to the updataTaskListener registered with setOnupdateTaskListener,
 * which receives the position and the button view. The list is held by reference, so the caller
 * owns it and must notify the adapter after changing it.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.TaskInfo;
import com.renlatec.yichengkuaisongdistribution.utils.DateUtils;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class GrabSingleAdapter extends RecyclerView.Adapter<GrabSingleAdapter.Holder> {

    private Context context;
    List<TaskInfo> taskInfoList;

    public GrabSingleAdapter(Context context, List<TaskInfo> taskInfoList) {
        this.context = context;
        this.taskInfoList = taskInfoList;
    }

    @Override
    public GrabSingleAdapter.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_grab_single, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(GrabSingleAdapter.Holder holder, final int position) {
        final TaskInfo taskInfo = taskInfoList.get(position);
        GlideUtils.loadRoundImageView(context, "http://images.example/uploads/images/" + taskInfo.getPhoto(),
                holder.itemAva);
        holder.itemName.setText(taskInfo.getName());
        holder.itemTitle.setText(taskInfo.getTitle());
        holder.itemTakeAddress.setSelected(true);
        holder.itemSendAddress.setSelected(true);
        // Parent type "3" relabels the fields and shows the service address, description and
        // phone; every other type shows pickup and delivery addresses and the vehicle. A null
        // parent type throws NullPointerException.
        if(taskInfo.getParenttype().equals("3")){
            // deliverytime is read as seconds and multiplied by 1000 before formatting, so "90"
            // becomes 90000; a non-numeric value throws NumberFormatException.
            holder.itemTakeTime.setText("办事时间：" + DateUtils.getDateToStringl(Long.parseLong(taskInfo.getDeliverytime()) * 1000));
            holder.address.setText("办事地点：");
            holder.saddress.setText("办事内容：");
            holder.itemTakeAddress.setText(taskInfo.getSaddress());
            holder.itemSendAddress.setText(taskInfo.getDescription());
            holder.itemSendType.setText("联系电话：" + taskInfo.getPhone());
        }else {
            holder.itemTakeTime.setText("取货时间：" + DateUtils.getDateToStringl(Long.parseLong(taskInfo.getDeliverytime()) * 1000));
            holder.address.setText("取货地址：");
            holder.saddress.setText("送货地址：");
            holder.itemTakeAddress.setText(taskInfo.getAddress());
            holder.itemSendAddress.setText(taskInfo.getSaddress());
            // Only deliverytype "1" is shown as a car; any other value, including an empty string,
            // is shown as an electric bike.
            if(taskInfo.getDeliverytype().equals("1")){
                holder.itemSendType.setText("送货方式：汽车");
            }else {
                holder.itemSendType.setText("送货方式：电动车");
            }
        }


        // The price string is shown as stored, with the currency unit appended.
        holder.itemMoney.setText(taskInfo.getPrice() + "元");

        // All four coordinates must be non-empty; otherwise no distance is shown. A null
        // coordinate throws here.
        if (!taskInfo.getLongitude().equals("") && !taskInfo.getLatitude().equals("") && !taskInfo.getSlatitude().equals("")
                && !taskInfo.getSlongitude().equals("")) {
            double distance = DistanceUtil.getDistance(
                    new LatLng(Double.parseDouble(taskInfo.getLatitude()), Double.parseDouble(taskInfo.getLongitude())),
                    new LatLng(Double.parseDouble(taskInfo.getSlatitude()), Double.parseDouble(taskInfo.getSlongitude())));
            // The cast truncates toward zero, so 1234.9 appears as 1234.
            holder.itemDistance.setText("距离" + (int) distance + "米");
        } else {
            holder.itemDistance.setText("");
        }
        // setOnClickListener turns clickable back on, so it is set before the state decides
        // whether the button can be tapped.
        holder.itemGrabOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpdataTask(position, holder.itemGrabOrderBtn);

            }
        });
        // Only state "1" with ishire not "1" can be grabbed, and then only until expiry; any other
        // combination shows the taken label with the button disabled.
        if (taskInfo.getState().equals("1") && !taskInfo.getIshire().equals("1")) {
            // expirydate is in seconds and is scaled to milliseconds to compare with the current
            // time; a stored 100 becomes 100000 ms, long past, so the row shows as expired.
            if (Long.parseLong(taskInfo.getExpirydate()) * 1000 < new Date().getTime()) {
                holder.itemGrabOrderBtn.setClickable(false);
                holder.itemGrabOrderBtn.setText("过期");
                holder.itemGrabOrderBtn.setTextColor(context.getResources().getColor(R.color.holo_red_light));
            } else {
                holder.itemGrabOrderBtn.setClickable(true);
                holder.itemGrabOrderBtn.setText("抢单");
                holder.itemGrabOrderBtn.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } else {
            holder.itemGrabOrderBtn.setClickable(false);
            holder.itemGrabOrderBtn.setText("已被抢");
            holder.itemGrabOrderBtn.setTextColor(context.getResources().getColor(R.color.holo_red_light));
        }
    }

    @Override
    public int getItemCount() {
        return taskInfoList.size();
    }

    /**
     * Gives a value from b to a when 1 <= b <= a. For a = 10 and b = 3, nextInt gives 0..9, modulo
     * 8 gives 0..7, and adding 3 gives 3..10. A non-positive a makes nextInt throw.
     */
    private long getRadomnumber(int a, int b) {
        Random r1 = new Random();
        long l = r1.nextInt(a) % (a - b + 1) + b;
        return l;
    }


    public OnItemClickLitener listener;
    public updataTaskListener mListener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    /**
     * Also replaces the adapter's context, which later binds use for inflating rows, loading
     * images and reading colours.
     */
    public void setOnupdateTaskListener(Context context, updataTaskListener mOnUptaskListener) {
        this.mListener = mOnUptaskListener;
        this.context = context;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface updataTaskListener {
        void updata(int postion, View view);
    }

    /**
     * Does nothing while no updataTaskListener is registered.
     */
    public void onUpdataTask(int postion, View view) {
        if (mListener != null) {
            mListener.updata(postion, view);
        }
    }


    class Holder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.item_send_type)
        TextView itemSendType;
        @BindView(R.id.giab_single_orderdetial_ll)
        LinearLayout giabSingleOrderdetialLl;
        @BindView(R.id.item_grab_order_btn)
        TextView itemGrabOrderBtn;
        @BindView(R.id.item_money)
        TextView itemMoney;
        @BindView(R.id.item_distance)
        TextView itemDistance;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.saddress)
        TextView saddress;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
