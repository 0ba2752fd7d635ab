/*
 * Base for the app's screens: onCreate inflates the layout the subclass names, binds the annotated
 * views, then hands over to initView, so subclasses can use their bound fields there. It also
 * offers a shared title bar and one loading dialog per screen.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.renlatec.yichengkuaisongdistribution.R;

/**
 * Every screen: shows its layout, binds its views, then runs initView.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Created on the first showProgressDialog call and reused after that, so repeated requests
     * don't stack dialogs.
     */
    private KProgressHUD hud;

    public abstract int getContentViewId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The layout's title bar (layout title_bar): its text, and a back button that closes the
     * screen.
     */
    public void setTitleBar(String title, boolean showBack) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        View back = findViewById(R.id.title_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void showProgressDialog(boolean isCancel) {
        if (hud == null) {
            hud = KProgressHUD.create(this);
        }
        // isCancel decides whether the user can dismiss the dialog, for example with the back key.
        hud.setCancellable(isCancel).show();
    }

    public void closeProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden, so callbacks can
        // call it every time.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }
}
