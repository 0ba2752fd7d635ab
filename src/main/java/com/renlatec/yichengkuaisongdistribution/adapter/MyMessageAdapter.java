/*
 * Shows the user's chat conversations, one row per entry, with the other party's avatar and
 * nickname, the time of the last message, its content and an unread-count badge.
 * onCreateViewHolder inflates a row whose views Holder binds through ButterKnife, and
 * onBindViewHolder fills it from the list entry at the position. Tapping a row opens ChatActivity
 * for that conversation. The list is kept by reference, so the caller changes it and notifies the
 * adapter.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.activity.ChatActivity;
import com.renlatec.yichengkuaisongdistribution.bean.ChatInfo;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;
import com.renlatec.yichengkuaisongdistribution.view.CircleImageView;

import java.util.List;
import java.util.Random;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.Holder> {

    private Context context;
    private List<ChatInfo> chatInfoList;

    public MyMessageAdapter(Context context, List<ChatInfo> chatInfoList) {
        this.context = context;
        this.chatInfoList = chatInfoList;
    }

    @Override
    public MyMessageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_message_rv, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyMessageAdapter.Holder holder, final int position) {
        // The avatar URL is the fixed image base path followed by the other party's face field.
        GlideUtils.loadImageView(context, "http://images.example/uploads/images/" + chatInfoList
                        .get(position).getOther_face(),
                holder.myMessageIv);
        holder.myMessageTitleTv.setText(chatInfoList.get(position).getOther_nickname());
        holder.myMessageDate.setText(chatInfoList.get(position).getCreate_time());
        holder.myMessageContentTv.setText(chatInfoList.get(position).getLast_content());
        // noreadcount must parse as an integer. Below 1, as with "0", the badge is hidden, while
        // "3" shows it with the text "3". Visibility is set on both branches, so a recycled row
        // does not keep the previous badge.
        if (Integer.parseInt(chatInfoList.get(position).getNoreadcount()) < 1) {
            holder.tvMsgCount.setVisibility(View.GONE);
        } else {
            holder.tvMsgCount.setVisibility(View.VISIBLE);
            holder.tvMsgCount.setText(chatInfoList.get(position).getNoreadcount());
        }
        // At click time the handler looks up the entry again, using the position captured at bind
        // time, and passes its chat uid as "id" and its nickname as "name" to ChatActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("id", chatInfoList.get(position).getChat_uid());
                intent.putExtra("name", chatInfoList.get(position).getOther_nickname());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatInfoList.size();
    }

    /**
     * Gives a value from b to a when 1 <= b <= a. For a = 5 and b = 2, nextInt gives 0..4, modulo
     * 4 gives 0..3, and adding 2 gives 2..5.
     */
    private long getRadomnumber(int a, int b) {
        Random r1 = new Random();
        long l = r1.nextInt(a) % (a - b + 1) + b;
        return l;
    }


    private OnItemClickLitener listener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }




    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_message_date)
        TextView myMessageDate;
        @BindView(R.id.my_message_iv)
        CircleImageView myMessageIv;
        @BindView(R.id.my_message_title_tv)
        TextView myMessageTitleTv;
        @BindView(R.id.my_message_content_tv)
        TextView myMessageContentTv;
        @BindView(R.id.tv_msgCount)
        TextView tvMsgCount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
