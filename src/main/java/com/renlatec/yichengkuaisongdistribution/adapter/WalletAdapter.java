/*
 * Shows a wallet's money records as RecyclerView rows, one record per position. Each row gets a
 * signed amount, an income or expense label, the record's info text and its date. The list is kept
 * by reference and read on every bind and count, so the owner must notify the adapter after
 * changing it.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.MoneyRecordsInfo;
import com.renlatec.yichengkuaisongdistribution.utils.DateUtils;

import java.util.List;
import java.util.Random;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.Holder> {
    private Context context;
    private OnItemClickLitener listener;
    /**
     * The owner's list, not a copy; getItemCount returns its size directly.
     */
    List<MoneyRecordsInfo> moneyRecordsInfoList;
    public WalletAdapter(Context context, List<MoneyRecordsInfo> moneyRecordsInfoList) {
        this.context = context;
        this.moneyRecordsInfoList = moneyRecordsInfoList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        MoneyRecordsInfo moneyRecordsInfo = moneyRecordsInfoList.get(position);
        // Only type "1" counts as income; any other value, including one that is not expected, is
        // shown as an expense with a minus sign. A null type throws here.
        if (moneyRecordsInfo.getType().equals("1")){
            //收入
            holder.itemBalanceMoney.setText("+"+moneyRecordsInfo.getMoney());
            holder.itemBalanceType.setText("收入");
        }else {
            //支出
            holder.itemBalanceMoney.setText("-"+moneyRecordsInfo.getMoney());
            holder.itemBalanceType.setText("支出");
        }
        holder.itemBalanceName.setText(moneyRecordsInfo.getInfo());

        // time is a string of seconds. For example, "1500000000" becomes 1500000000000 ms and is
        // shown as a date in yyyy-MM-dd form, while a non-numeric value makes Long.parseLong
        // throw.
        holder.itemBalanceTime.setText(DateUtils.getDateToString(Long.parseLong(moneyRecordsInfo.getTime())*1000,"yyyy-MM-dd"));
    }

    @Override
    public int getItemCount() {
        return moneyRecordsInfoList.size();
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
    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_balance_type)
        TextView itemBalanceType;
        @BindView(R.id.item_balance_name)
        TextView itemBalanceName;
        @BindView(R.id.item_balance_time)
        TextView itemBalanceTime;
        @BindView(R.id.item_balance_money)
        TextView itemBalanceMoney;
        @BindView(R.id.item_balance_over)
        TextView itemBalanceOver;

        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before any bind call reads them; every id must exist in
            // item_wallet.
            ButterKnife.bind(this, itemView);

        }

    }

}
