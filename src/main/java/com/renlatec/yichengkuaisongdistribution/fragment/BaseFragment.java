/*
 * Base for the app's fragment pages. onCreateView inflates the layout a subclass names through
 * getContentViewId, and onViewCreated then calls initView, so a subclass that binds views in its
 * own onCreateView override already has them bound there. It also gives subclasses a progress HUD
 * that is created lazily and shared by the show and close calls, a title bar setter, and a prompt
 * offering to open the login screen.
 */
package com.renlatec.yichengkuaisongdistribution.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.activity.LoginActivity;

/**
 * Every page: inflates its layout; initView runs once the subclass has bound its views.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first show and reused after that; it stays null until then, so
     * closeProgressDialog does nothing before any show.
     */
    private KProgressHUD hud;

    public abstract int getContentViewId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs only after onCreateView has returned the view, so getView, which
        // setTitleBar relies on, and any bound fields are available inside it.
        initView();
    }

    /** A main screen page's title; its back button is hidden, as a tab has nothing to go back to. */
    public void setTitleBar(String title) {
        ((TextView) getView().findViewById(R.id.title_tv)).setText(title);
        getView().findViewById(R.id.title_back).setVisibility(View.GONE);
    }

    public void showProgressDialog(boolean isCancel) {
        if (hud == null) {
            hud = KProgressHUD.create(getActivity());
        }
        // The cancellable flag is set again on every show because the same HUD is reused.
        hud.setCancellable(isCancel).show();
    }

    public void closeProgressDialog() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    public void showLoginDialog(final Context context) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("您还没有登录，是否前往登录")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .show();
    }
}
