/*
 * Shows whether the deposit is paid, reading only the stored IS_INSURANCE value that
 * MainActivity.getInsurance saves from the server.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;

//保证金：0未缴纳，1已缴纳
public class AuthenticateMoneyActivity extends BaseActivity {
    @BindView(R.id.insurance_state)
    TextView insuranceState;

    @Override
    public int getContentViewId() {
        return R.layout.activity_authenticate_money;
    }

    @Override
    public void initView() {
        setTitleBar("保证金", true);
        // Only the exact text "1" counts as paid; a missing value defaults to "" and shows unpaid.
        insuranceState.setText(SPUtils.get(this, "IS_INSURANCE", "").equals("1") ? "保证金已缴纳" : "保证金未缴纳");
    }
}
