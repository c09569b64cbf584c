/*
 * Logs in with mobile and password: the mobile is prefilled from the MOBILE extra, text watchers
 * and the agreement box switch the submit button, and a valid phone number is sent to
 * PasswordLoginPresenter as a PasswordLoginBean. Success finishes the login screens or opens
 * UserInfoCompleteActivity, depending on whether the profile is complete; failures show a toast.
 * The forgot-password link passes the typed mobile on. The agreement links open ProtocolActivity
 * for a result that ticks the box.
 */
package com.cq.xiangwan.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.baseview.BaseActivity.ToastType;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.login.PasswordLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.activity.contract.PasswordLoginContract;
import com.cq.xiangwan.mvp.activity.presenter.PasswordLoginPresenter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.support.util.LoginHelper;
import com.cq.xiangwan.user.CacheManager;

public class PasswordLoginActivity extends MVPBaseActivity<PasswordLoginContract.View, PasswordLoginPresenter>
        implements PasswordLoginContract.View {

    CommonEditText cetMobile;
    CommonEditText cetPassword;
    TextView tvLoginForgetPassword;
    Button btGetVerifyCode;
    CheckBox cbSMSAgreement;
    TextView tvAgreeProtocol;
    TextView tvAgreePrivate;

    @Override
    protected void initViews() {
        tvAgreeProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvAgreePrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        getTitleBar().applyDefaultStyle();
        setTitleFromRes(R.string.login_with_password);
        // Prefills from the extra that LoginActivity sets from its own field, which may be empty.
        cetMobile.setInputText(getIntent().getStringExtra("MOBILE"));
    }

    @Override
    protected void initData() {
        cetMobile.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own text and the other field's current text, so the
                // button is enabled only while both are non-empty.
                btGetVerifyCode.setEnabled(s != null && s.length() != 0 && cetPassword.getText().length() > 0);
            }
        });
        cetPassword.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                btGetVerifyCode.setEnabled(s != null && s.length() != 0 && cetMobile.getText().length() > 0);
            }
        });
        btGetVerifyCode.setOnClickListener(v -> createToastView());
        cetPassword.setOnCompleteListener(inputText -> createToastView());
        tvLoginForgetPassword.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("MOBILE", cetMobile.getText());
            openActivityWithBundle(ForgotPasswordInputMobileActivity.class, bundle);
        });
        // Ticking enables the button whatever the fields hold, and unticking disables it; the next
        // keystroke re-evaluates it through the watchers.
        cbSMSAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> btGetVerifyCode.setEnabled(isChecked));

        tvAgreeProtocol.setOnClickListener(v -> {
            bundle.putBoolean("SHOW_AGREE_BAR", true);
            openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
        });
        tvAgreePrivate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_AGREE_BAR", true);
            bundle.putString("PROTOCOL_URL", "http://privacy.example/privacy.html");
            bundle.putString("TITLE", AppUtils.getString(R.string.about_us_menu_privacy_policy));
            openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
        });
    }

    /**
     * 密码登录
     */
    private void createToastView() {
        // An empty or malformed mobile shows an inline error and sends nothing, even when the
        // checkbox enabled the button; the password is not checked beyond being non-empty.
        if (btGetVerifyCode.isEnabled()) {
            String mobile = cetMobile.getText();
            String password = cetPassword.getText();
            if (!RegexUtils.isValidPhone(mobile)) {
                cetMobile.showErrorResource(R.string.mobile_error);
            } else {
                showLoading();
                presenter.loginWithPassword(new PasswordLoginBean(mobile, password));
            }
        }
    }


    @Override
    public void showPasswordLoginError(String errorMsg) {
        // Reports a failed password-login event, then toasts the message after passing it through
        // getStringOrNetworkError.
        AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(R.string.login_password), false));
        showToast(getStringOrNetworkError(errorMsg), ToastType.SHORT_FAILED);
    }

    @Override
    public void showPasswordLoginSuccess(UserBean data) {
        AnalyticsHelper.reportEvent(new CountEvent("XW004"));
        AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(R.string.login_password), true));
        // Same completion branch as the other login screens: a complete profile closes the login
        // screens, and an incomplete one opens UserInfoCompleteActivity.
        boolean profileCompleted = CacheManager.getInstance().handleLoginState(data);
        if (profileCompleted) {
            LoginHelper.finishLoginActivities();
        } else {
            openActivity(UserInfoCompleteActivity.class);
        }
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_password_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 38 is used by both agreement links; an accepting result ticks the box,
        // which enables the button through the checked listener.
        if (resultCode == Activity.RESULT_OK && requestCode == 38) {
            cbSMSAgreement.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is shown on the mobile field after a 500 ms delay posted to the main
        // thread.
        AppUtils.postToMainDelayed(
                () -> SystemUtils.showSoftInput(this, cetMobile.getInputTextView()), 500L);
    }
}
