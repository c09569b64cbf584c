/*
 * Edits the current user's introduction with a 30 character limit shown as a live counter. Each
 * text change switches between normal and error styling, and overLimit makes each switch run once
 * per crossing; while over the limit, the title-bar save action is hidden. Saving sends the
 * trimmed text through the presenter, and on success the cached user is updated and the screen
 * closes.
 */
package com.cq.xiangwan.activity.setting;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AnimUtils;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.activity.contract.UserIntroduceContract;
import com.cq.xiangwan.mvp.activity.presenter.UserIntroducePresenter;
import com.cq.xiangwan.sharing.SimpleTextWatcher;

public class UserIntroduceActivity extends MVPBaseActivity<UserIntroduceContract.View, UserIntroducePresenter> implements UserIntroduceContract.View {
    EditText etIntroduce;
    TextView tvIntroduceLength;

    /**
     * True while the text is longer than 30 characters.
     */
    private boolean overLimit;


    /**
     * Runs only when the text drops back to the limit, restoring normal colors, shaking the
     * counter and showing the save action again.
     */
    private void createContentParams() {
        if (!overLimit) {
            return;
        }
        overLimit = false;
        etIntroduce.setBackgroundResource(R.drawable.edittext_long_background);
        etIntroduce.setTextColor(AppUtils.getColor(R.color.appBlack));
        tvIntroduceLength.setTextColor(AppUtils.getColor(R.color.appBlack));
        AnimUtils.shakeDefault(tvIntroduceLength);
        setTitleBarVisible(true);
    }

    /**
     * Runs only when the text first passes the limit; repeated calls while it stays over do
     * nothing.
     */
    private void createToastView() {
        if (overLimit) {
            return;
        }
        overLimit = true;
        etIntroduce.setBackgroundResource(R.drawable.edittext_long_error_background);
        etIntroduce.setTextColor(AppUtils.getColor(R.color.appFailed));
        tvIntroduceLength.setTextColor(AppUtils.getColor(R.color.appFailed));
        setTitleBarVisible(false);
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_user_introduce;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_introduce;
    }

    @Override
    protected void initData() {
        etIntroduce.addTextChangedListener(new SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // 30 characters are allowed; typing the 31st switches to error styling, and
                // deleting back to 30 restores it.
                if (s.length() > 30) {
                    createToastView();
                } else {
                    createContentParams();
                }
                tvIntroduceLength.setText(s.length() + "/30");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        setTitleFromRes(R.string.user_info_introduce);
        UserBean user = CacheManager.getInstance().getCurrentUser();
        if (user != null) {
            String intro = user.getIntroduction();
            if (!TextUtils.isEmpty(intro)) {
                etIntroduce.setText(intro);
                etIntroduce.setSelection(intro.length());
            } else {
                etIntroduce.setHint(R.string.me_no_introduce);
            }
        }

        setTitleBarText(AppUtils.getString(R.string.dialog_save));
        setTitleBarColor(R.color.text_color_blue_gray);
        getTitleBar().setRightClickListener(view -> {
            showLoading();
            // Leading and trailing spaces are trimmed before sending.
            presenter.updateIntroduce(etIntroduce.getText().toString().trim());
        });
        // Sets the counter for any text loaded from the cache before typing starts.
        tvIntroduceLength.setText((etIntroduce.getText() == null ? "0" : "" + etIntroduce.getText().length()) + "/30");
    }

    @Override
    public void showIntroduceUpdated() {
        hideLoading();
        // The field is read again on success, trimmed as in the request, and written into the
        // cached user.
        String introduce = etIntroduce.getText().toString().trim();
        UserBean user = CacheManager.getInstance().getCurrentUser();
        user.setIntroduction(introduce);
        CacheManager.getInstance().saveUserInfo(user);

        finish();
    }

    @Override
    public void showIntroduceError(String msg) {
        hideLoading();
        showToast(msg, ToastType.SHORT_FAILED);
    }
}
