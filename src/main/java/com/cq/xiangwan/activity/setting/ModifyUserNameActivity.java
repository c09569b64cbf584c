/*
 * Edits the signed-in user's nickname. The initial text is filled from the cached user, and a text
 * watcher enables the title bar's right menu only for a 2–20 character name that differs from the
 * current one. The menu and the keyboard's completion action both call submit, which checks the
 * name with RegexUtils.isValidNickname before asking the presenter to update it. On success the
 * new name is written into the cached user and saved; on error it is shown inline or as a toast.
 */
package com.cq.xiangwan.activity.setting;

import android.text.Editable;
import android.text.TextUtils;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.activity.contract.ModifyUsernameContract;
import com.cq.xiangwan.mvp.activity.presenter.ModifyUsernamePresenter;
import com.cq.xiangwan.user.CacheManager;

public class ModifyUserNameActivity extends MVPBaseActivity<ModifyUsernameContract.View, ModifyUsernamePresenter>
        implements ModifyUsernameContract.View {

    CommonEditText cetUserName;

    /**
     * Cached user read in initViews; used both to compare against the typed name and as the object
     * updated and saved on success.
     */
    private UserBean currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_name;
    }

    @Override
    protected void initData() {
        cetUserName.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only for 2 to 20 characters inclusive, a non-null user and a changed
                // name: retyping the current name, or a 21-character one, leaves the menu
                // disabled, and with no cached user it stays disabled.
                getTitleBar().setRightMenuEnabled(s.length() >= 2 && s.length() <= 20
                        && currentUser != null && !s.toString().equals(currentUser.getName()));
            }
        });

        // Keyboard completion calls submit directly, so it does not consult the menu's enabled
        // state; submit relies on isValidNickname instead.
        cetUserName.setOnCompleteListener(commonEditText -> submit());
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.modify_username_title);
        currentUser = CacheManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            cetUserName.setInputText(currentUser.getName());
        }
        getTitleBar().getRightMenu().setMenuText(R.string.modify_username_more_menu)
                .setMenuClickListener(view -> submit());
        setTitleBarColor(R.color.text_color_blue_gray);
        // Starts disabled so the unchanged prefilled name cannot be submitted until the user edits
        // it.
        getTitleBar().setRightMenuEnabled(false);
    }

    private void submit() {
        String username = cetUserName.getText();
        // An invalid name shows the inline hint and sends no request.
        if (!RegexUtils.isValidNickname(username)) {
            cetUserName.showErrorResource(R.string.modify_username_input_error_hint);
            return;
        }
        showLoading();
        presenter.updateName(username);
    }

    @Override
    public void showUsernameSuccess() {
        // The menu is enabled only while currentUser is non-null and the text differs from its
        // name, so this check also ensures currentUser can be dereferenced below.
        if (getTitleBar().isRightMenuEnabled()) {
            String newUsername = cetUserName.getText();
            currentUser.setName(newUsername);
            // Persists the edited user before finishing so later reads of the cache see the new
            // name.
            CacheManager.getInstance().saveUserInfo(currentUser);
            finish();
        }
    }

    @Override
    public void showUsernameError(String error) {
        hideLoading();
        // An empty error message falls back to the generic network-parameters toast; otherwise the
        // message is shown under the input.
        if (TextUtils.isEmpty(error)) {
            showToastRes(R.string.network_params_error, BaseActivity.ToastType.SHORT_FAILED);
        } else {
            cetUserName.showError(error);
        }
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_modify_username;
    }
}
