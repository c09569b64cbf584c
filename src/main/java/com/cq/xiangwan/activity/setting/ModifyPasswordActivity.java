/*
 * Lets the signed-in user change their login password. Two text watchers keep one flag per field
 * and enable the submit button only when both the old and the new password have at least six
 * characters. Both the button and finishing input in the new-password field lead to trySubmit,
 * which builds the request from the cached user's mobile and hands it to the presenter. The
 * contract callbacks at the end report the outcome: an inline error, a toast, or a success toast
 * followed by closing the page.
 */
package com.cq.xiangwan.activity.setting;

import android.text.Editable;
import android.widget.Button;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.setting.RequestModifyPassBean;
import com.cq.xiangwan.mvp.activity.contract.ModifyPasswordContract;
import com.cq.xiangwan.mvp.activity.presenter.ModifyPasswordPresenter;
import com.cq.xiangwan.user.CacheManager;

/**
 * 修改密码
 **/
public class ModifyPasswordActivity extends MVPBaseActivity<ModifyPasswordContract.View, ModifyPasswordPresenter>
        implements ModifyPasswordContract.View {
    /**
     * Old password input; this field and the two below are assigned by
     * ModifyPasswordActivity_ViewBinding from the layout IDs.
     */
    CommonEditText cetPassword;

    CommonEditText cetNewPassword;

    Button btGetVerifyCode;

    /**
     * Validity flags written only by the text watchers in initViews; updateSubmitButton combines
     * them, so both start false and the button starts disabled.
     */
    private boolean oldPasswordValid = false;
    private boolean newPasswordValid = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData() {
        // Both triggers share trySubmit, so pressing done on the keyboard goes through the same
        // enabled-button check as a tap.
        btGetVerifyCode.setOnClickListener(view -> trySubmit());
        cetNewPassword.setOnCompleteListener(commonEditText -> trySubmit());
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.setting_modify_pass);

        cetPassword.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The rule is length only: "abc12" (5 characters) gives false, "abc123" (6) gives
                // true.
                oldPasswordValid = s.length() >= 6;
                updateSubmitButton();
            }
        });

        cetNewPassword.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                newPasswordValid = s.length() >= 6;
                updateSubmitButton();
            }
        });
    }

    private void trySubmit() {
        // The button's enabled state stands in for validation here, so a keyboard completion with
        // too-short input sends nothing.
        if (!btGetVerifyCode.isEnabled()) {
            return;
        }
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        // Without a cached user nothing is sent and no loading indicator is shown.
        if (currentUser != null) {
            String mobile = currentUser.getMobile();
            String oldPassword = cetPassword.getText();
            String newPassword = cetNewPassword.getText();

            // Constructor argument order is mobile, new password, old password.
            RequestModifyPassBean passBean = new RequestModifyPassBean(mobile, newPassword, oldPassword);
            showLoading();
            presenter.modifyPassword(passBean);
        }
    }

    public void updateSubmitButton() {
        btGetVerifyCode.setEnabled(oldPasswordValid && newPasswordValid);
    }

    @Override
    public void showPasswordFailure(int type, String error) {
        // Type 1 marks the error under the old-password field; every other type becomes a failure
        // toast.
        if (type == 1) {
            cetPassword.showError(error);
        } else {
            showToast(error, BaseActivity.ToastType.SHORT_FAILED);
        }
    }

    @Override
    public void showPasswordSuccess() {
        showToastRes(R.string.modify_password_success, BaseActivity.ToastType.SHORT_SUCCESS);
        // Closing waits 2000 ms so the success toast is visible before the page goes away.
        AppUtils.postToMainDelayed(this::finish, 2000L);
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_modify_password;
    }
}
