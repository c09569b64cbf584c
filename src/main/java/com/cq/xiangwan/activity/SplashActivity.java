/*
 * Chooses the first real screen. When CacheManager reports that privacy consent is missing, a
 * dialog offers the two protocol pages and only moves on from its OK button. Otherwise the app
 * moves on at once. Moving on opens GuideActivity or MainActivity and finishes this screen.
 */
package com.cq.xiangwan.activity;

import android.os.Bundle;

import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.dialog.PrivateAndSafeDialog;

/**
 * The launcher. On the first start the user accepts the terms and the privacy policy; then the
 * guide (until it has been shown once) or the home screen opens.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasStatesBar() {
        return false;
    }

    @Override
    protected void initData() {
        if (CacheManager.getInstance().isPrivateAndSafeMissing()) {
            // Only the OK listener leaves the splash. The terms link passes no URL, while the
            // privacy link passes a fixed one.
            new PrivateAndSafeDialog(this)
                    .setUserPrivateClickListener(v -> openProtocol(R.string.start_user_terms, null))
                    .setPrivateClickListener(v -> openProtocol(R.string.start_privacy_policy,
                            "http://app-site.example/privacy.html"))
                    .setOkClickListener(v -> openNextScreen())
                    .show();
        } else {
            openNextScreen();
        }
    }

    private void openProtocol(int title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", getString(title));
        // The terms page gets only a title, because PROTOCOL_URL is put into the bundle only when
        // a URL is passed.
        if (url != null) {
            bundle.putString("PROTOCOL_URL", url);
        }
        openActivityWithBundle(ProtocolActivity.class, bundle);
    }

    private void openNextScreen() {
        openActivity(CacheManager.getInstance().shouldShowGuidePage() ? GuideActivity.class : MainActivity.class);
        // Finishing removes the splash from the task, so Back from the next screen does not return
        // to it.
        finish();
    }
}
