/*
 * Accepts a password of at least six characters and submits it through PasswordPresenter, together
 * with the MOBILE and SMSCODE extras of its launching intent. When the presenter reports the
 * password verified, a third-party bean cached by LoginActivity, if present, receives the verified
 * mobile and is sent on by its login type: 1 binds, 2 logs in. Without a bean, the login state is
 * handled directly. Complete profiles close the login screens, and incomplete ones open
 * UserInfoCompleteActivity.
 */
package com.cq.xiangwan.activity.login;

import android.text.Editable;
import android.widget.Button;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.baseview.BaseActivity.ToastType;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.activity.contract.PasswordContract;
import com.cq.xiangwan.mvp.activity.presenter.PasswordPresenter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.support.util.LoginHelper;
import com.cq.xiangwan.user.CacheManager;

public class PasswordActivity extends MVPBaseActivity<PasswordContract.View, PasswordPresenter>
        implements PasswordContract.View {


    CommonEditText cetPassword;
    Button btGetVerifyCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        cetPassword.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Five characters keep the button disabled and a sixth enables it.
                btGetVerifyCode.setEnabled(s != null && s.length() >= 6);
            }
        });
        btGetVerifyCode.setOnClickListener(v -> createToastView());
        // Keyboard completion goes through the same enabled-state guard as the button, so it does
        // nothing below six characters.
        cetPassword.setOnCompleteListener(inputText -> createToastView());
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    /**
     * 提交密码
     */
    private void createToastView() {
        if (btGetVerifyCode.isEnabled()) {
            String password = cetPassword.getText();
            showLoading();
            // Extras are read at submit time; a missing extra reaches PasswordBean as null.
            String mobile = getIntent().getStringExtra("MOBILE");
            String smsCode = getIntent().getStringExtra("SMSCODE");
            presenter.loginByPassword(new PasswordBean(mobile, password, smsCode));
        }
    }


    @Override
    protected int getPageName() {
        return R.string.activity_name_password;
    }

    @Override
    public void showPasswordError(String errorMsg) {
        AnalyticsHelper.reportEvent(new RegisterEvent("mobile", false));
        hideLoading();
        showToast(errorMsg, ToastType.SHORT_FAILED);
    }

    @Override
    public void showSetPasswordSuccess(UserBean data) {
        // Login type 1 is reported as QQ, and any other type as WeChat.
        String s = CacheManager.getInstance().getThirdLoginData().getLoginType() == 1 ? "QQ" : "WeChat";
        AnalyticsHelper.reportEvent(new RegisterEvent(s, true));
        hideLoading();
        boolean profileCompleted = CacheManager.getInstance().handleLoginState(data);
        if (profileCompleted) {
            LoginHelper.finishLoginActivities();
        } else {
            openActivity(UserInfoCompleteActivity.class);
        }
    }

    @Override
    public void showPasswordVerified(UserBean data) {
        AnalyticsHelper.reportEvent(new CountEvent("XW001"));
        RequestThirdLoginBean thirdLoginData = CacheManager.getInstance().getThirdLoginData();
        if (thirdLoginData != null) {
            showLoading();
            thirdLoginData.setMobile(data.getMobile());
            // Types other than 1 and 2 match no case, so nothing is sent for them.
            switch (thirdLoginData.getLoginType()) {
                case 1:
                    presenter.bindThirdParty(thirdLoginData);
                    break;
                case 2:
                    presenter.loginByThirdParty(thirdLoginData);
                    break;
            }
        } else {
            // No cached third-party bean means a plain mobile registration, which is reported and
            // completed here.
            AnalyticsHelper.reportEvent(new RegisterEvent("mobile", true));
            hideLoading();
            boolean profileCompleted = CacheManager.getInstance().handleLoginState(data);
            if (profileCompleted) {
                LoginHelper.finishLoginActivities();
            } else {
                openActivity(UserInfoCompleteActivity.class);
            }
        }
    }

    @Override
    public void showVerifyFailure(String errorMsg) {
        hideLoading();
        showToast(errorMsg, ToastType.SHORT_FAILED);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out clears the cached third-party bean, so a later verification takes the plain
        // mobile path.
        CacheManager.getInstance().saveThirdLoginData((RequestThirdLoginBean) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is shown on the password field after a 500 ms delay posted to the main
        // thread.
        AppUtils.postToMainDelayed(() -> SystemUtils.showSoftInput(this, cetPassword.getInputTextView()), 500L);
    }
}
