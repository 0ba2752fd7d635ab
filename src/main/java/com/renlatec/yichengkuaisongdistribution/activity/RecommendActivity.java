/*
 * Shows the recommendation screen and, when its button is pressed, hands the text shown in
 * recommend_tv to the system share sheet as plain text, so the user picks which app sends it.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;

//推荐给好友
public class RecommendActivity extends BaseActivity {
    @BindView(R.id.recommend_tv)
    TextView recommendTv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        setTitleBar("推荐给好友", true);
    }

    @OnClick(R.id.recommend_btn)
    public void onViewClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, recommendTv.getText().toString());
        // createChooser makes the picker appear every time, instead of reusing an app the user set
        // as the default.
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
