/*
 * Shows a list of the user's tasks as evaluation rows, each built from the first evaluation
 * attached to its task: avatar, score, comment and a label for the task's parent type.
 * onCreateViewHolder inflates a row, and Holder binds its views through ButterKnife.
 * onBindViewHolder then fills the row from the list entry at the given position. The list is held
 * by reference, so the caller changes it and notifies the adapter. One lazily created progress
 * dialog can also be shown and closed through the adapter.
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

import com.kaopiz.kprogresshud.KProgressHUD;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.EvaluateBean;
import com.renlatec.yichengkuaisongdistribution.bean.MyApplyTask;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;
import com.renlatec.yichengkuaisongdistribution.view.CircleImageView;
import com.renlatec.yichengkuaisongdistribution.view.ProperRatingBar;

import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.Holder> {

    private Context context;
    List<MyApplyTask> myApplyTaskList;
    private KProgressHUD hud;
    String typeState;
    String orderState;

    public EvaluationAdapter(Context context, List<MyApplyTask> taskInfoList) {
        this.context = context;
        this.myApplyTaskList = taskInfoList;
    }

    @Override
    public EvaluationAdapter.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_evaluation, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(EvaluationAdapter.Holder holder, final int position) {
        MyApplyTask taskInfo = myApplyTaskList.get(position);
        // Only the first evaluation is shown; an empty evaluate list makes get(0) throw
        // IndexOutOfBoundsException.
        EvaluateBean evaluateBean = myApplyTaskList.get(position).getEvaluate().get(0);
        GlideUtils.loadImageView(context, "http://images.example/uploads/images/" + evaluateBean.getPhotoX(),
                holder.itemEvaluationAv);
        // Text is set on both branches, so a recycled row never keeps the previous comment; null
        // and empty content both get the placeholder.
        if (evaluateBean.getContent() != null && !evaluateBean.getContent().equals("")) {
            holder.evaluationContent.setText(evaluateBean.getContent());
        } else {
            holder.evaluationContent.setText("该用户没有发表评价");
        }
        // The score must be a whole-number string, such as "4" for four stars; "4.5" or null
        // throws NumberFormatException.
        holder.scoreRb.setRating(Integer.parseInt(evaluateBean.getScore()));
        // A null parent type throws NullPointerException here; a value outside 1 to 3 sets no
        // label, so the view keeps its earlier text.
        switch (taskInfo.getParenttype()) {

            // 1送2取3办
            case "1":
                holder.orderType.setText("帮我送");
                break;
            case "2":
                holder.orderType.setText("帮我取");
                break;
            case "3":
                holder.orderType.setText("帮我办");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return myApplyTaskList.size();
    }


    private OnItemClickLitener listener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    /**
     * Creates the dialog only once; later calls show it again after it has been dismissed.
     */
    public void showProgressDialog(boolean isCancel) {
        if (hud == null) {
            // isCancel takes effect only on this first creation; later calls keep the first
            // setting.
            hud = KProgressHUD.create(context).setCancellable(isCancel);
        }
        hud.show();
    }

    public void closeProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this before any show, or
        // twice in a row, does nothing.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_evaluation_av)
        CircleImageView itemEvaluationAv;
        @BindView(R.id.order_type)
        TextView orderType;
        @BindView(R.id.scoreRb)
        ProperRatingBar scoreRb;
        @BindView(R.id.evaluation_content)
        TextView evaluationContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
