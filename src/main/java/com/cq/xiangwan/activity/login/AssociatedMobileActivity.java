/*
 * Collects a mobile number to link to an account signed in with another login type, once the user
 * has accepted the SMS agreement. The get-code button is enabled only when the number has 11
 * characters and the agreement box is checked. Tapping the button or completing input stores the
 * number in the mobile field and asks the presenter to bind it. The presenter answers through
 * showMobileError or showBindResult, and showBindResult opens SMSActivity with the stored number.
 * Either agreement screen, on returning RESULT_OK, ticks the box.
 */
package com.cq.xiangwan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.mvp.activity.contract.AssociatedMobileContract;
import com.cq.xiangwan.mvp.activity.presenter.AssociatedMobilePresenter;

public class AssociatedMobileActivity extends MVPBaseActivity<AssociatedMobileContract.View, AssociatedMobilePresenter> implements AssociatedMobileContract.View {
    Button btGetVerifyCode;
    CheckBox cbSMSAgreement;
    CommonEditText cetMobile;
    /**
     * Set on each request and read back in showBindResult, so the SMS screen gets the number that
     * was actually sent rather than whatever the field holds later.
     */
    private String mobile;
    TextView tvAgreePrivate;
    TextView tvAgreeProtocol;
    TextView tvAssociatedHint;

    @Override
    public void showMobileError(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    private void requestVerifyCode() {
        // The enabled check makes input completion obey the same 11-character and agreement rule
        // as the button.
        if (this.btGetVerifyCode.isEnabled()) {
            if (RegexUtils.isValidPhone(this.mobile)) {
                showLoading();
                this.presenter.bindMobile(this.mobile);
            } else {
                // An invalid number gets only an inline error; no loading indicator has been
                // shown, so none needs hiding.
                this.cetMobile.showErrorResource(R.string.mobile_error);
            }
        }
    }

    @Override
    protected void initData() {
        this.cetMobile.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only at exactly 11 characters with the agreement checked. Any other
                // length, empty included, disables it.
                AssociatedMobileActivity.this.btGetVerifyCode.setEnabled(s != null && s.length() == 11
                        && AssociatedMobileActivity.this.cbSMSAgreement.isChecked());
            }
        });
        this.btGetVerifyCode.setOnClickListener(v -> {
            this.mobile = this.cetMobile.getText();
            requestVerifyCode();
        });
        this.cetMobile.setOnCompleteListener(inputText -> {
            this.mobile = inputText;
            requestVerifyCode();
        });
        // This listener also sets the enabled state, from both the checkbox and the text length.
        this.cbSMSAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> this.btGetVerifyCode.setEnabled(isChecked
                && this.cetMobile.getText() != null && this.cetMobile.getText().length() == 11));
        this.tvAgreeProtocol.setOnClickListener(view -> {
            // Writes into the activity's inherited bundle, so anything already in it is passed
            // along as well; the privacy link below builds a fresh Bundle instead.
            this.bundle.putBoolean("SHOW_AGREE_BAR", true);
            openActivityWithBundleForResult(ProtocolActivity.class, this.bundle, 38);
        });
        this.tvAgreePrivate.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_AGREE_BAR", true);
            bundle.putString("PROTOCOL_URL", "http://app.example/privacy.html");
            bundle.putString("TITLE", AppUtils.getString(R.string.about_us_menu_privacy_policy));
            openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associated_mobile;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_associated_mobile;
    }

    @Override
    protected void initViews() {
        // underlined, anti-aliased agreement links
        this.tvAgreeProtocol.getPaint().setFlags(9);
        this.tvAgreePrivate.getPaint().setFlags(9);
        setTitleFromRes(R.string.associated_title);
        // The same login type fills both placeholders of the hint string.
        String type = getIntent().getStringExtra("LOGIN_TYPE");
        TextView textView = this.tvAssociatedHint;
        textView.setText(String.format(AppUtils.getString(R.string.associated_hint), type, type));
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 38 is the request code both agreement links use, so
        // accepting either one checks the box, which re-runs the checkbox listener.
        if (resultCode == -1 && requestCode == 38) {
            this.cbSMSAgreement.setChecked(true);
        }
    }

    @Override
    public void showBindResult(int type) {
        hideLoading();
        final Bundle bundle = new Bundle();
        bundle.putString("MOBILE", this.mobile);
        // Response type 0 becomes SMSTYPE 4 and any other value becomes 3; for example, type 1
        // yields 3.
        if (type == 0) {
            type = 4;
        } else {
            type = 3;
        }
        bundle.putInt("SMSTYPE", type);
        AppUtils.postToMain(() -> openActivityWithBundle(SMSActivity.class, bundle));
    }
}
