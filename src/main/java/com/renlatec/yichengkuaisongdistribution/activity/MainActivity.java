/*
 * Hosts the three bottom-bar pages and fetches two account states for other screens. A
 * FragmentSwitcher shows the page whose tag is on the checked bottom-bar button. Checking "f0" at
 * the end of initView fires the listener and opens the grab page. getInsurance and Check_Insurance
 * each save the server's answer in shared preferences through StatusCallback, and the deposit and
 * verification screens read it from there.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.fragment.GrabSingleFragment;
import com.renlatec.yichengkuaisongdistribution.fragment.MineFragment;
import com.renlatec.yichengkuaisongdistribution.fragment.OrderFragment;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.FragmentSwitcher;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

//主页：抢单、订单、我的
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_bottom_bar)
    RadioGroup mainBottomBar;
    Context mContext;
    UserInfo userInfo;
    FragmentSwitcher fragmentSwitcher;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mContext = this;
        userInfo = new UserInfo(mContext);
        // The bottom bar's buttons carry the page tags "f0" grab, "f1" orders and "f2" mine.
        fragmentSwitcher = new FragmentSwitcher(getFragmentManager(), R.id.main_layFrame);
        fragmentSwitcher.addFragment("f0", new GrabSingleFragment());
        fragmentSwitcher.addFragment("f1", new OrderFragment());
        fragmentSwitcher.addFragment("f2", new MineFragment());
        // The listener is set before checkTo, so that the first check already switches the page.
        mainBottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag selects the page, so the button tags must match the
                // names given to addFragment.
                fragmentSwitcher.showFragment((String) group.findViewById(checkedId).getTag());
            }
        });
        checkTo("f0", 0);
    }

    /**
     * Shows the page of this tag, with its bottom bar button checked.
     */
    public void checkTo(String tag, int index) {
        ((RadioButton) mainBottomBar.findViewWithTag(tag)).setChecked(true);
    }

    //保证金状态：0未缴纳，1已缴纳
    public void getInsurance() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetInsurance")
                .addParams("userid", userInfo.getUserId())
                .build().execute(new StatusCallback("IS_INSURANCE"));
    }

    //实名认证状态：0未认证，1审核中，2已认证
    public void Check_Insurance() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=CheckAuthentication")
                .addParams("userid", userInfo.getUserId())
                .build().execute(new StatusCallback("IS_HAD_AUTHENTICATION"));
    }

    /** Keeps the state the server answers under this key. */
    class StatusCallback extends StringCallback {
        /**
         * The shared-preferences key the answer is saved under.
         */
        String key;

        StatusCallback(String key) {
            this.key = key;
        }

        /**
         * A network error leaves the stored value as it was.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                ResponseHelper rh = new ResponseHelper(response);
                // Only a successful answer is stored; a failed one keeps the previous state.
                if (rh.isSuccess()) {
                    // The data is stored as returned; for example "2" under IS_HAD_AUTHENTICATION
                    // shows 已认证 on AuthenticateActivity.
                    SPUtils.put(mContext, key, rh.getData());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
