/*
 * Shows the user's own page: avatar, phone number and deposit status, plus entries that open
 * wallet, messages, certification, evaluations, recommendations, settings, version check and a
 * customer-service call. Butter Knife binds the views in onCreateView and unbinds them in
 * onDestroyView; onAttach keeps the host as a MainActivity, and initView sets mContext and
 * userInfo, which onResume and the click handlers then use. Profile and status are re-read from
 * UserInfo and SPUtils on each resume. The service call runs as permission check, then a network
 * request for the number, then a confirm dialog that dials it.
 */
package com.renlatec.yichengkuaisongdistribution.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.activity.AuthenticateActivity;
import com.renlatec.yichengkuaisongdistribution.activity.AuthenticateMoneyActivity;
import com.renlatec.yichengkuaisongdistribution.activity.CheckVersionsActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MyEvaluationActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MyInfoActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MyMessageActivity;
import com.renlatec.yichengkuaisongdistribution.activity.RecommendActivity;
import com.renlatec.yichengkuaisongdistribution.activity.SettingActivity;
import com.renlatec.yichengkuaisongdistribution.activity.WalletActivity;
import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.GlideUtils;
import com.renlatec.yichengkuaisongdistribution.utils.SPUtils;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.renlatec.yichengkuaisongdistribution.view.MyNavigationView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

import permissions.dispatcher.NeedsPermission;

public class MineFragment extends BaseFragment {

    @BindView(R.id.fragment_mine_wallet_tv)
    TextView fragmentMineWalletTv;
    @BindView(R.id.fragment_mine_wallet_ll)
    LinearLayout fragmentMineWalletLl;
    @BindView(R.id.fragment_mine_message)
    TextView fragmentMineMessage;
    @BindView(R.id.fragment_mine_message_ll)
    LinearLayout fragmentMineMessageLl;
    @BindView(R.id.fragment_mine_authenticate)
    MyNavigationView fragmentMineAuthenticate;
    @BindView(R.id.fragment_mine_getCertification)
    MyNavigationView fragmentMineGetCertification;
    @BindView(R.id.fragment_mine_order_nv)
    MyNavigationView fragmentMineOrderNv;
    @BindView(R.id.fragment_mine_myevaluation)
    MyNavigationView fragmentMineMyevaluation;
    @BindView(R.id.fragment_mine_recommend_nv)
    MyNavigationView fragmentMineRecommendNv;
    @BindView(R.id.fragment_mine_blacklist_nv)
    MyNavigationView fragmentMineBlacklistNv;
    @BindView(R.id.fragment_mine_service_nv)
    MyNavigationView fragmentMineServiceNv;
    @BindView(R.id.fragment_mine_setting_nv)
    MyNavigationView fragmentMineSettingNv;
    @BindView(R.id.fragment_mine_adv_iv)
    ImageView fragmentMineAdvIv;
    @BindView(R.id.fragment_mine_name_tv)
    TextView fragmentMineNameTv;
    @BindView(R.id.fragment_mine_level_tv)
    TextView fragmentMineLevelTv;
    @BindView(R.id.fragment_mine_title_rv)
    RelativeLayout fragmentMineTitleRv;
    @BindView(R.id.fragment_mine_check_updata)
    MyNavigationView fragmentMineCheckUpdata;
    MainActivity activity;
    Unbinder unbinder;
    @BindView(R.id.fragment_mine_service_phone_nv)
    MyNavigationView fragment_mine_service_phone;
    /**
     * Service number from the last successful request; the dial button reads it when pressed.
     */
    private String phone;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Assigned only in initView; onResume and the click handlers use it, so they rely on initView
     * having run first.
     */
    Context mContext;
    @Override
    public void initView() {
        mContext = getActivity();
        // Builds the user from the store now; the avatar URL is the fixed image base plus
        // getUserImg, which is just the base when no image is stored.
        userInfo = new UserInfo(mContext);
        GlideUtils.loadRoundImageView(mContext, "http://server.example/uploads/images/"+userInfo.getUserImg(), fragmentMineAdvIv);
        // The name row shows the phone number, not getUserName.
        fragmentMineNameTv.setText(userInfo.getUserPhone());
        // IS_INSURANCE "0" and "1" pick the two fixed labels; any other value, including the ""
        // default when the key is absent, shows "认证中".
        if (SPUtils.get(mContext, "IS_INSURANCE", "").equals("0")) {
            fragmentMineAuthenticate.setHideStr("未缴纳");
        } else if (SPUtils.get(mContext, "IS_INSURANCE", "").equals("1")) {
            fragmentMineAuthenticate.setHideStr("已缴纳");
        } else {
            fragmentMineAuthenticate.setHideStr("认证中");
        }

    }

    /**
     * Replaced on every onResume so isLogined and the shown values follow the stored user.
     */
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root returned by super.onCreateView; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields so the destroyed hierarchy is not held by
        // this fragment, which may outlive its views.
        unbinder.unbind();
    }

    /**
     * Every id in the annotation lands here; cases are matched on view.getId() and any id without
     * a case falls to default.
     */
    @OnClick({R.id.fragment_mine_adv_iv
            ,R.id.fragment_mine_setting_nv
            ,R.id.fragment_mine_wallet_ll
            ,R.id.fragment_mine_getCertification
            ,R.id.fragment_mine_message_ll
            ,R.id.fragment_mine_myevaluation
            ,R.id.fragment_mine_order_nv
            ,R.id.fragment_mine_recommend_nv
            ,R.id.fragment_mine_blacklist_nv
            ,R.id.fragment_mine_service_nv
            ,R.id.fragment_mine_authenticate
            ,R.id.fragment_mine_service_phone_nv
            ,R.id.fragment_mine_check_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_adv_iv:
                // Logged-in users open MyInfoActivity; otherwise showLoginDialog from the base
                // class is shown instead.
                if (userInfo.isLogined()) {
                    startActivity(new Intent(mContext, MyInfoActivity.class));
                } else {
                    showLoginDialog(mContext);
                }

                break;
            case R.id.fragment_mine_wallet_ll:
                startActivity(new Intent(mContext, WalletActivity.class));
                break;
            case R.id.fragment_mine_message_ll:
                startActivity(new Intent(mContext, MyMessageActivity.class));
                break;
            case R.id.fragment_mine_order_nv:
                // Handled inside the host rather than by starting an activity:
                // MainActivity.checkTo receives "f1" and 0.
                activity.checkTo("f1", 0);
                break;
            case R.id.fragment_mine_recommend_nv:
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            case R.id.fragment_mine_getCertification:
                startActivity(new Intent(getActivity(), AuthenticateActivity.class));
                break;

            case R.id.fragment_mine_myevaluation:
                startActivity(new Intent(mContext, MyEvaluationActivity.class));
                break;
            case R.id.fragment_mine_service_phone_nv:
                // CALL_PHONE is asked for first when not yet granted; the call goes on once it is.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callService();
                } else {
                    // Request code 1; the result comes back to onRequestPermissionsResult below,
                    // which goes on to callService only if granted.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
                break;
            case R.id.fragment_mine_setting_nv:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.fragment_mine_check_updata:
                Intent intent = new Intent(mContext, CheckVersionsActivity.class);
                intent.putExtra("check",true);
                startActivity(intent);
                break;
            case R.id.fragment_mine_authenticate:

                // Trace: IS_INSURANCE "0" with IS_HAD_AUTHENTICATION "2" offers the deposit screen
                // (dialog type 2); "0" with any other authentication value shows the type-1
                // dialog, whose confirm only closes it; "1" shows a toast; any other value does
                // nothing.
                if (SPUtils.get(mContext, "IS_INSURANCE", "").equals("0")) {
                    if (SPUtils.get(mContext, "IS_HAD_AUTHENTICATION", "").equals("2")) {
                        showDialog("是否前往缴纳保证金？", 2);

                    } else {
                        showDialog("您还没有通过实名认证，请先完成实名认证", 1);
                    }

                } else if (SPUtils.get(mContext, "IS_INSURANCE", "").equals("1")) {
                    ToastUtils.showShort(mContext, "保证金已缴纳，无需再次缴纳");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked, so any granted first result starts the call; a denial or an
        // empty result array, as after a cancelled request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callService();
        }
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callService() {
        // Not cancelable, so the user waits until onError or onResponse dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在获取服务电话");
        dialog.setCancelable(false);
        dialog.show();
        // POST with no body parameters; the result arrives in one of the two callbacks below.
        OkHttpUtils.post().url("http://server.example/index.php?g=apps&m=index&a=GetServicePhone")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        closeProgressDialog();
                        // On a network failure the dialog closes and a toast is shown; phone keeps
                        // its previous value.
                        ToastUtils.showShort(mContext, "服务电话获取失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResponseHelper rh = new ResponseHelper(response);
                            // Logs the data before the success check, so failed responses are
                            // logged too.
                            Log.d("getServicesPhone", rh.getData());
                            if (rh.isSuccess()){
                                // Kept in the field so the dial button's listener, which runs
                                // later, can read the number.
                                phone = rh.getData();
                                dialog.dismiss();
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setIcon(R.drawable.kefuzhongxin);
                                builder.setTitle("系统提示");
                                builder.setMessage("是否拨打电话" + phone);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // ACTION_CALL dials without further user input and needs
                                        // the CALL_PHONE permission checked before callService.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }else {
                                ToastUtils.showShort(mContext, "服务电话获取失败，请稍后再试");
                            }

                        } catch (JSONException e) {
                            // A response that ResponseHelper cannot parse only prints the stack
                            // trace; no toast is shown for it.
                            e.printStackTrace();
                        }
                        // Runs on every onResponse path, success, failure or parse error, so the
                        // waiting dialog closes even when the JSON fails to parse.
                        dialog.dismiss();
                        closeProgressDialog();
                    }
                });


    }

    /**
     * Shows a warning dialog whose confirm button acts by type: 2 opens AuthenticateMoneyActivity,
     * every other type only closes the dialog; cancel always just closes it.
     */
    public void showDialog(String msg, final int type) {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        switch (type) {
                            case 2:
                                startActivity(new Intent(mContext, AuthenticateMoneyActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })

                .show();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Re-read here so details stored since initView appear on return; this uses mContext,
        // which initView set.
        userInfo = new UserInfo(mContext);
        Log.d("userimg", "http://server.example/uploads/images/"+userInfo.getUserImg());
        GlideUtils.loadRoundImageView(mContext, "http://server.example/uploads/images/"+userInfo.getUserImg(), fragmentMineAdvIv);
        fragmentMineNameTv.setText(userInfo.getUserPhone());
        // The label below reads whatever IS_INSURANCE holds at this point, after these two
        // MainActivity calls have been started.
        activity.getInsurance();
        activity.Check_Insurance();
        if (SPUtils.get(mContext, "IS_INSURANCE", "").equals("0")) {
            fragmentMineAuthenticate.setHideStr("未缴纳");
        } else if (SPUtils.get(mContext, "IS_INSURANCE", "").equals("1")) {
            fragmentMineAuthenticate.setHideStr("已缴纳");
        }else {
            fragmentMineAuthenticate.setHideStr("认证中");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cast to MainActivity, which the order entry and onResume call into; a host of another
        // type throws ClassCastException here.
        this.activity = (MainActivity) activity;
    }


}
