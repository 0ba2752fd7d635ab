/*
 * Shows the installed version name and, when the intent's "check" extra is true, asks the server
 * for the latest version and compares the two. initView reads the installed name before
 * checkVersion runs, because the comparison uses it.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.net.ResponseHelper;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

//检查更新：extra "check" 为 true 时向服务器查询最新版本
public class CheckVersionsActivity extends BaseActivity {
    @BindView(R.id.version_current)
    TextView versionCurrent;
    @BindView(R.id.version_state)
    TextView versionState;
    /**
     * Starts empty, so the label and the comparison still work when the package lookup fails.
     */
    String versionName = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_check_versions;
    }

    @Override
    public void initView() {
        setTitleBar("检查更新", true);
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCurrent.setText("当前版本：" + versionName);
        // Without the extra, or with it false, the screen only shows the current version and sends
        // no request.
        if (getIntent().getBooleanExtra("check", false)) {
            checkVersion();
        }
    }

    private void checkVersion() {
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GetVersion")
                .addParams("usertype", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(CheckVersionsActivity.this, "检查失败，请检查您的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResponseHelper rh = new ResponseHelper(response);
                    if (rh.isSuccess()) {
                        String latest = rh.getData();
                        // The comparison is exact text equality: "1.2" against "1.2.0" counts as
                        // different, and the server's name is shown as new.
                        versionState.setText(latest.equals(versionName) ? "已是最新版本" : "发现新版本：" + latest);
                    } else {
                        // On a failed answer, the data field holds the message that is shown
                        // instead.
                        ToastUtils.showShort(CheckVersionsActivity.this, rh.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
