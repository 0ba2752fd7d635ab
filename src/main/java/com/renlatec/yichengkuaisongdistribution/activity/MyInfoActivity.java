/*
 * Shows the logged-in user's profile from the locally stored UserInfo; the only network load is
 * the avatar image.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;
import com.renlatec.yichengkuaisongdistribution.view.CircleImageView;

//个人信息
public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.my_info_iv)
    CircleImageView myInfoIv;
    @BindView(R.id.my_info_name)
    TextView myInfoName;
    @BindView(R.id.my_info_phone)
    TextView myInfoPhone;
    @BindView(R.id.my_info_sex)
    TextView myInfoSex;
    @BindView(R.id.my_info_city)
    TextView myInfoCity;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView() {
        setTitleBar("个人信息", true);
        UserInfo userInfo = new UserInfo(this);
        // The stored image value is appended to the upload folder's path to form the avatar
        // address, which GlideUtils loads into the round view.
        GlideUtils.loadImageView(this, "http://api.example/uploads/images/" + userInfo.getUserImg(), myInfoIv);
        // Each line puts a fixed label before the stored value, for example "姓名：" before the name.
        myInfoName.setText("姓名：" + userInfo.getUserName());
        myInfoPhone.setText("手机：" + userInfo.getUserPhone());
        myInfoSex.setText("性别：" + userInfo.getUserGender());
        myInfoCity.setText("城市：" + userInfo.getUserCity());
    }
}
