/*
 * Lets the user set a new password after the SMS step. The screen reads the mobile number and
 * verification code from its launch intent, takes the new password from the input, and asks the
 * presenter to reset it. The button enables at six or more characters, and both a tap and input
 * completion go through submitPassword. Success opens PasswordLoginActivity with the number;
 * failure shows a toast.
 */
package com.cq.xiangwan.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.mvp.activity.contract.ForgotPasswordContract;
import com.cq.xiangwan.mvp.activity.presenter.ForgotPasswordPresenter;

public class ForgotPasswordActivity extends MVPBaseActivity<ForgotPasswordContract.View, ForgotPasswordPresenter> implements ForgotPasswordContract.View {
    Button btGetVerifyCode;
    CommonEditText cetPassword;
    /**
     * Filled from the intent only when a submit is attempted, then passed on by showResetSuccess.
     */
    String mobile;

    @Override
    public void showResetError(String msg) {
        showToast(getStringOrNetworkError(msg), BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showResetSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("MOBILE", this.mobile);
        openActivityWithBundle(PasswordLoginActivity.class, bundle);
    }

    private void submitPassword() {
        // Guarding on the enabled state keeps input completion from submitting a password shorter
        // than six characters.
        if (this.btGetVerifyCode.isEnabled()) {
            String password = this.cetPassword.getText();
            this.mobile = getIntent().getStringExtra("MOBILE");
            String verifyCode = getIntent().getStringExtra("SMSCODE");
            // length > 5 is the same six-character minimum the watcher uses; for example, "abc12"
            // (5) shows the error while "abc123" is sent.
            if (password != null && password.length() > 5) {
                this.presenter.resetPassword(new PasswordBean(this.mobile, password, verifyCode));
            } else {
                this.cetPassword.showErrorResource(R.string.password_error);
            }
        }
    }

    @Override
    protected void initData() {
        this.btGetVerifyCode.setOnClickListener(view -> submitPassword());
        this.cetPassword.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ForgotPasswordActivity.this.btGetVerifyCode.setEnabled(s != null && s.length() >= 6);
            }
        });
        this.cetPassword.setOnCompleteListener(text -> submitPassword());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_forgot_password;
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.forgot_password_title);
    }
}
