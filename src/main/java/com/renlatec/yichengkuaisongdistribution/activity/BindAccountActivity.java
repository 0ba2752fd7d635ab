/*
 * Collects account details and returns them to the calling screen as an activity result, without
 * sending them to a server; the caller reads the extras "name", "no" and "type".
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;

/**
 * Picks the withdrawal account: its type ("1" Alipay, "2" bank card), holder's name and number.
 */
public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.account_type_rg)
    RadioGroup accountTypeRg;
    @BindView(R.id.account_name_edt)
    EditText accountNameEdt;
    @BindView(R.id.account_no_edt)
    EditText accountNoEdt;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initView() {
        setTitleBar("提现账户", true);
    }

    @OnClick(R.id.account_commit_btn)
    public void onViewClicked() {
        String name = accountNameEdt.getText().toString();
        String no = accountNoEdt.getText().toString();
        if (name.equals("") || no.equals("")) {
            ToastUtils.showShort(this, "请填写完整信息");
            return;
        }
        // The type comes from the tag on the checked radio button, for example a button tagged "2"
        // gives bank card; the tags are set in the layout.
        String type = (String) findViewById(accountTypeRg.getCheckedRadioButtonId()).getTag();
        // RESULT_OK with the extras tells the caller the input is complete; leaving with the back
        // key returns no data.
        setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("no", no).putExtra("type", type));
        finish();
    }
}
