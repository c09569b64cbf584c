/*
 * Collects a phone number and, once the agreement box is ticked and the field has text, asks
 * LoginPresenter to check it; the presenter answers through showLoginState, which opens
 * SMSActivity with the mobile captured in createContentParams. The WeChat and QQ entries in the
 * horizontal channel list start a ShareSDK authorization. Its listener builds a
 * RequestThirdLoginBean, hands it to the presenter and stores it in CacheManager, where
 * PasswordActivity later reads it. Presenter results arrive in showLoginSuccess, showUserInfo,
 * showLoginFailure and showLoginCodeError, while onResume and onBackPressed clear the stored
 * third-party bean.
 */
package com.cq.xiangwan.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.baseview.BaseActivity.ToastType;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.quicklogin.QuickLoginAdapter;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.activity.contract.LoginContract;
import com.cq.xiangwan.mvp.activity.presenter.LoginPresenter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.support.util.LoginHelper;
import com.cq.xiangwan.e.share.ShareUtils;
import com.cq.xiangwan.user.CacheManager;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Phone-number entry screen that requests an SMS code, plus WeChat and QQ login; LoginPresenter
 * reports results back through the LoginContract.View callbacks below.
 */
public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {


    /**
     * Assigned by LoginActivity_ViewBinding from the views of its source, looked up by the ids of
     * the same names.
     */
    ImageView ivLoginBack;
    CommonEditText cetMobile;
    Button btGetVerifyCode;
    RecyclerView rvLoginWithOther;
    TextView tvLoginWithPassword;
    CheckBox cbSMSAgreement;
    TextView tvAgreeProtocol;
    TextView tvAgreePrivate;


    /**
     * Holds every LoginChannel value; a click is mapped back to a channel by comparing its label
     * with the WeChat or QQ string resource.
     */
    private QuickLoginAdapter channelAdapter;
    /**
     * Created in initData and attached to the ShareSDK platform in loginWithPlatform, so a channel
     * click uses whatever listener initData last built.
     */
    private PlatformActionListener platformListener;
    /**
     * Number captured when a code request passes validation; showLoginState forwards this value to
     * SMSActivity, not the field's text at that moment.
     */
    private String mobile;


    @Override
    protected void initViews() {
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again together
        // with the underline on both agreement links.
        tvAgreeProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvAgreePrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The button starts disabled and is re-enabled only by a cached user, the text watcher or
        // the agreement checkbox listener.
        btGetVerifyCode.setEnabled(false);
        rvLoginWithOther.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // One entry per LoginChannel constant in declaration order, so WeChat appears before QQ.
        channelAdapter = new QuickLoginAdapter(Arrays.asList(LoginChannel.values()));
        rvLoginWithOther.setAdapter(channelAdapter);
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        // When a cached user exists, the mobile is prefilled and the button enabled directly; the
        // agreement box is not consulted on this path.
        if (currentUser != null) {
            cetMobile.setInputText(currentUser.getMobile());
            btGetVerifyCode.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        ivLoginBack.setOnClickListener(v -> finishAfterTransition());
        // Passes the field's current text, possibly empty, so PasswordLoginActivity can prefill
        // its mobile field.
        tvLoginWithPassword.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("MOBILE", cetMobile.getText());
            openActivityWithBundle(PasswordLoginActivity.class, bundle);
        });
        btGetVerifyCode.setOnClickListener(v -> createContentParams());
        cetMobile.setOnCompleteListener(inputText -> SystemUtils.toggleKeyboard());

        // An install check runs before any authorization; a missing client shows a failure toast
        // and starts nothing, and a label matching neither string is ignored.
        channelAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            LoginChannel item = channelAdapter.getItem(position);
            if (item != null) {
                String label = item.label;
                if (AppUtils.getString(R.string.login_with_wechat).equals(label)) {
                    if (ShareUtils.isWeChatInstalled(this)) {
                        loginWithPlatform(Wechat.NAME);
                    } else {
                        showToastRes(R.string.login_check_wechat, ToastType.SHORT_FAILED);
                    }
                } else if (AppUtils.getString(R.string.login_with_qq).equals(label)) {
                    if (ShareUtils.isQQInstalled(this)) {
                        loginWithPlatform(QQ.NAME);
                    } else {
                        showToastRes(R.string.login_check_qq, ToastType.SHORT_FAILED);
                    }
                }
            }
        });
        cetMobile.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when the text is non-empty and the box is checked; for example,
                // typing "1" with the box unticked leaves the button disabled.
                btGetVerifyCode.setEnabled(s != null && s.length() != 0 && cbSMSAgreement.isChecked());
            }
        });

        platformListener = new PlatformActionListener() {
            @Override //授权成功调用
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("login_other", "onComplete -- " + new Gson().toJson(hashMap));
                // Token, nickname and avatar come from the platform's stored account data filled
                // in by the authorization that just finished.
                String token = platform.getDb().getToken();
                String nickName = platform.getDb().getUserName();
                String image = platform.getDb().getUserIcon();
                showLoading();
                // QQ path: the token bean goes to bindThirdParty, then receives nickname, avatar
                // and login type 1 before being cached; PasswordActivity switches on that type
                // later.
                if (platform.getName().equals(QQ.NAME)) {
                    RequestThirdLoginBean qqLogin = RequestThirdLoginBean.getQQLogin(token);
                    presenter.bindThirdParty(qqLogin);
                    qqLogin.setNickname(nickName);
                    qqLogin.setImage(image);
                    qqLogin.setLoginType(1);
                    CacheManager.getInstance().saveThirdLoginData(qqLogin);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    // WeChat needs the openid from the result map; when it is absent, nothing is
                    // sent to the presenter and no bean is cached.
                    Object openid = hashMap.get("openid");
                    if (openid != null) {
                        RequestThirdLoginBean wxLogin = RequestThirdLoginBean.getWXLogin(token, openid.toString());
                        presenter.loginWithThirdParty(wxLogin);
                        wxLogin.setNickname(nickName);
                        // Login type 2 marks a WeChat bean, which PasswordActivity routes to
                        // loginByThirdParty.
                        wxLogin.setLoginType(2);
                        wxLogin.setImage(image);
                        CacheManager.getInstance().saveThirdLoginData(wxLogin);
                    }
                }


                Log.i("login_other", "onComplete -- ");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("login_other", "onError -- " + throwable.getMessage());
                // Failure hides the loading indicator started in loginWithPlatform and shows a
                // generic failure toast, not the throwable's message.
                LoginActivity.this.hideLoading();
                showToastRes(R.string.login_failed, ToastType.SHORT_FAILED);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling hides the loading indicator without any message.
                LoginActivity.this.hideLoading();
                Log.i("login_other", "onCancel -- ");
            }
        };

        // Applies the same rule from the checkbox side: ticking with an empty field keeps the
        // button disabled, and unticking always disables it.
        cbSMSAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> btGetVerifyCode.setEnabled(isChecked && cetMobile.getText().length() > 0));

        // Both agreement screens open for a result with request code 38 and SHOW_AGREE_BAR set;
        // onActivityResult ticks the box when either returns RESULT_OK.
        tvAgreeProtocol.setOnClickListener(v -> {
            bundle.putBoolean("SHOW_AGREE_BAR", true);
            openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
        });
        tvAgreePrivate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_AGREE_BAR", true);
            // PROTOCOL_URL and TITLE point ProtocolActivity at the privacy-policy page instead of
            // its default content.
            bundle.putString("PROTOCOL_URL", "http://privacy.example/privacy.html");
            bundle.putString("TITLE", AppUtils.getString(R.string.about_us_menu_privacy_policy));
            openActivityWithBundleForResult(ProtocolActivity.class, bundle, 38);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ticking the box here fires the checked listener, which re-enables the button if the
        // mobile field already has text.
        if (resultCode == Activity.RESULT_OK && requestCode == 38) {
            cbSMSAgreement.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back clears the cached third-party bean and drops the pending task held in
        // AppUtils.
        CacheManager.getInstance().saveThirdLoginData((RequestThirdLoginBean) null);
        AppUtils.pendingTask = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached third-party bean is cleared each time this screen resumes; the keyboard is
        // then shown on the mobile field.
        CacheManager.getInstance().saveThirdLoginData((RequestThirdLoginBean) null);
        SystemUtils.showSoftInput(this, cetMobile.getInputTextView());
    }

    /**
     * 获取验证码
     */
    private void createContentParams() {
        // Rechecks the enabled state; a valid number is stored in mobile before the request so
        // showLoginState can forward it, while an invalid one only shows an inline error.
        if (btGetVerifyCode.isEnabled()) {
            mobile = cetMobile.getText();
            if (RegexUtils.isValidPhone(mobile)) {
                showLoading();
                presenter.checkLoginCode(mobile);
            } else {
                cetMobile.showErrorResource(R.string.mobile_error);
            }
        }
    }

    /**
     * 跳转3方授权登录
     *
     * @param type 登录方式
     */
    private void loginWithPlatform(String type) {
        showLoading();
        Platform platform = ShareSDK.getPlatform(type);
        // Removing the stored account makes ShareSDK run a fresh authorization, whose outcome
        // comes back through platformListener; the isClientValid check below only logs.
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(platformListener);
        if (platform.isClientValid()) {
            Log.i("login_other", "有客户端 -- ");
        }
        ShareSDK.setActivity(this);
        platform.showUser(null);
    }

    @Override
    public void showLoginFailure(int code, String errorMsg) {
        hideLoading();
        // Code 1 opens AssociatedMobileActivity labelled for WeChat; any other code shows the
        // server message as a toast.
        if (code == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_TYPE", AppUtils.getString(R.string.login_with_wechat));
            openActivityWithBundle(AssociatedMobileActivity.class, bundle);
        } else {
            showToast(errorMsg, ToastType.SHORT_FAILED);
        }
    }

    @Override
    public void showLoginSuccess(UserBean data) {
        hideLoading();
        AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(R.string.login_wechat), true));
        AnalyticsHelper.reportEvent(new CountEvent("XW006"));
        // handleLoginState reports whether the profile is complete: true closes the login screens
        // through LoginHelper, false opens UserInfoCompleteActivity.
        boolean profileCompleted = CacheManager.getInstance().handleLoginState(data);
        if (profileCompleted) {
            LoginHelper.finishLoginActivities();
        } else {
            openActivity(UserInfoCompleteActivity.class);
        }
    }

    @Override
    public void showUserInfo(UserBean data) {
        hideLoading();
        AnalyticsHelper.reportEvent(new CountEvent("XW007"));
        AnalyticsHelper.reportEvent(new LoginEvent(AppUtils.getString(R.string.login_qq), true));
        // Same completion branch as showLoginSuccess, reached after the QQ analytics events are
        // reported.
        boolean profileCompleted = CacheManager.getInstance().handleLoginState(data);
        if (profileCompleted) {
            LoginHelper.finishLoginActivities();
        } else {
            openActivity(UserInfoCompleteActivity.class);
        }
    }

    @Override
    public void showLoginState(int code) {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("MOBILE", mobile);
        // Code 0 maps to SMSTYPE 2 and any other code to 3; the screen switch is posted to the
        // main thread.
        bundle.putInt("SMSTYPE", code == 0 ? 2 : 3);
        AppUtils.postToMain(() -> openActivityWithBundle(SMSActivity.class, bundle));
    }

    @Override
    public void showLoginCodeError(int code, String errorMsg) {
        hideLoading();
        // Code 1 opens AssociatedMobileActivity labelled for QQ; any other code shows the server
        // message as a toast.
        if (code == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_TYPE", AppUtils.getString(R.string.login_with_qq));
            openActivityWithBundle(AssociatedMobileActivity.class, bundle);
        } else {
            showToast(errorMsg, ToastType.SHORT_FAILED);
        }
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_login;
    }

    /**
     * Labels are resolved once through AppUtils.getString when the enum class initializes, while
     * the click handler resolves the same strings again at each click.
     */
    public enum LoginChannel {
        // 微信
        WECHAT(R.mipmap.login_wechat, AppUtils.getString(R.string.login_with_wechat)),
        // QQ
        QQ(R.mipmap.login_qq, AppUtils.getString(R.string.login_with_qq));
        public int iconRes;
        public String label;

        LoginChannel(int icon, String title) {
            this.iconRes = icon;
            this.label = title;
        }
    }
}
