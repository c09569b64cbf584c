/*
 * Collects the mobile number for a password reset and sends it through the same presenter and
 * contract used for account linking. The field may arrive prefilled from the MOBILE extra. The
 * button enables on any non-empty text, and the phone-number check runs only when a tap or input
 * completion calls requestSmsCode. On a bind result, the number currently in the field is
 * forwarded to SMSActivity.
 */
package com.cq.xiangwan.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.mvp.activity.contract.AssociatedMobileContract;
import com.cq.xiangwan.mvp.activity.presenter.AssociatedMobilePresenter;

public class ForgotPasswordInputMobileActivity extends MVPBaseActivity<AssociatedMobileContract.View, AssociatedMobilePresenter> implements AssociatedMobileContract.View {
    Button btGetVerifyCode;
    CommonEditText cetMobile;

    @Override
    public void showMobileError(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    private void requestSmsCode() {
        // Without this check, completing input in an empty field would still run validation and
        // show the error.
        if (this.btGetVerifyCode.isEnabled()) {
            String mobile = this.cetMobile.getText();
            if (RegexUtils.isValidPhone(mobile)) {
                showLoading();
                this.presenter.bindMobile(mobile);
            } else {
                this.cetMobile.showErrorResource(R.string.mobile_error);
            }
        }
    }

    @Override
    protected void initData() {
        this.btGetVerifyCode.setOnClickListener(v -> requestSmsCode());
        this.cetMobile.setOnCompleteListener(inputText -> requestSmsCode());
        this.cetMobile.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enabling needs only one character; the length is left to isValidPhone at submit
                // time.
                ForgotPasswordInputMobileActivity.this.btGetVerifyCode.setEnabled((s == null || s.length() == 0) ? false : true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password_input_mobile;
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_forgot_password_input;
    }

    @Override
    protected void initViews() {
        String mobile = getIntent().getStringExtra("MOBILE");
        this.cetMobile.setInputText(mobile);
        // A null extra leaves the button in its layout state; any non-null value, even an empty
        // string, enables it.
        if (mobile != null) {
            this.btGetVerifyCode.setEnabled(true);
        }
    }

    @Override
    public void showBindResult(int type) {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("MOBILE", this.cetMobile.getText());
        // Type 0 maps to SMSTYPE 1 and any other value to 3, whereas account linking uses 4 for
        // type 0.
        bundle.putInt("SMSTYPE", type == 0 ? 1 : 3);
        openActivityWithBundle(SMSActivity.class, bundle);
    }
}
