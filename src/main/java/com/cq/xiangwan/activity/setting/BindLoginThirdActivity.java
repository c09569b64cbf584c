/*
 * Lists the current user's QQ and WeChat bindings and lets the user bind a new account or unbind
 * one. Row values come from the cached user's nicknames, falling back to a not-bound string.
 * Tapping a row opens a popup: the bind action runs ShareSDK authorization, and the unbind action
 * sends the type to the presenter. platformListener turns a completed authorization into a request
 * bean for the presenter. The showBind callbacks save the user and rebuild the rows. Type codes 1
 * (QQ) and 2 (WeChat) are shared by showBindPopup and showBindStep.
 */
package com.cq.xiangwan.activity.setting;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.setting.SettingBean;
import com.cq.xiangwan.mvp.activity.contract.BindLoginThirdContract;
import com.cq.xiangwan.mvp.activity.presenter.BindLoginThirdPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindLoginThirdActivity extends MVPBaseActivity<BindLoginThirdContract.View, BindLoginThirdPresenter> implements BindLoginThirdContract.View {

    RecyclerView rvBindLoginThird;

    private SettingAdapter menuAdapter;
    /**
     * Created in initData and given to the platform in bindPlatform, so initData must run before
     * any bind.
     */
    private PlatformActionListener platformListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_login_third;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_bind_third;
    }

    /**
     * A spacer row comes first, then the QQ and WeChat rows; when there is no cached user, both
     * rows show the not-bound text.
     */
    private List<SettingBean> createContentParams() {
        // 创建绑定账号列表
        List<SettingBean> params = new ArrayList<>();
        String qqName = null;
        String wxName = null;
        UserBean user = CacheManager.getInstance().getCurrentUser();
        if (null != user) {
            qqName = user.getOpenQQNickname();
            wxName = user.getOpenWXNickname();
        }
        params.add(SettingBean.getSpace());
        if (!TextUtils.isEmpty(qqName)) {
            params.add(SettingBean.getKeyValue(R.string.bind_account_qq, qqName));
        } else {
            params.add(SettingBean.getKeyValue(R.string.bind_account_qq, AppUtils.getString(R.string.bind_account_not_bind)));
        }
        if (!TextUtils.isEmpty(wxName)) {
            params.add(SettingBean.getKeyValue(R.string.bind_account_wechat, wxName));
        } else {
            params.add(SettingBean.getKeyValue(R.string.bind_account_wechat, AppUtils.getString(R.string.bind_account_not_bind)));
        }
        return params;
    }

    /**
     * Removes the stored authorization and turns SSO off before each attempt, then starts
     * showUser, whose result arrives in platformListener. If isAuthValid still reports true, it
     * returns before authorization starts.
     */
    private void bindPlatform(String platformName) {
        showLoading();
        Platform wechat = ShareSDK.getPlatform(platformName);
        wechat.removeAccount(true); //移除授权状态和本地缓存
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(platformListener);
        if (wechat.isClientValid()) {
            Log.i("login_other", "有客户端 -- ");
        }
        if (wechat.isAuthValid()) return;
        ShareSDK.setActivity(this);
        wechat.showUser(null);//执行登录，登录后在回调里面获取用户资料
    }

    @Override
    protected void initData() {
        // 菜单栏事件监听
        menuAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // 获取当前菜单项
            SettingBean settingBean = menuAdapter.getItem(position);
            if (settingBean != null) {
                switch (settingBean.getKey()) {
                    case R.string.bind_account_qq:
                        // The bound state is read by comparing the row value with the not-bound
                        // text.
                        showBindPopup(1, !AppUtils.getString(R.string.bind_account_not_bind).equals(settingBean.getValue()));
                        break;
                    case R.string.bind_account_wechat:
                        showBindPopup(2, !AppUtils.getString(R.string.bind_account_not_bind).equals(settingBean.getValue()));
                    default:
                        break;
                }
            }
        });

        platformListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                Log.i("login_other", "onComplete -- " + new Gson().toJson(data));
                // Token, name and icon are read from the platform's stored data after
                // authorization.
                String accessToken = platform.getDb().getToken();
                String nickName = platform.getDb().getUserName(); //获取授权用户名称
                String icon = platform.getDb().getUserIcon();
                showLoading();
                // getMobile is called on this user in both branches, so a logged-in user is
                // required here.
                UserBean user = CacheManager.getInstance().getCurrentUser();
                if (platform.getName().equals(QQ.NAME)) {
                    // 绑定QQ
                    RequestThirdLoginBean thirdInfo = RequestThirdLoginBean.getQQLogin(accessToken);
                    thirdInfo.setNickname(nickName);
                    thirdInfo.setMobile(user.getMobile());
                    thirdInfo.setImage(icon);
                    presenter.loginThird(thirdInfo);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    // The WeChat path needs the openid from the callback data; when it is absent,
                    // no request is sent.
                    Object openId = data.get("openid");
                    if (openId != null) {
                        RequestThirdLoginBean thirdInfo = RequestThirdLoginBean.getWXLogin(accessToken, openId.toString());
                        thirdInfo.setNickname(nickName);
                        thirdInfo.setMobile(user.getMobile());
                        thirdInfo.setImage(icon);
                        presenter.bindThirdLogin(thirdInfo);
                    }
                }
                Log.i("login_other", "onComplete -- ");
            }

            @Override
            public void onError(Platform platform, int action, Throwable i) {
                // Error and cancel both end the loading state, and only an error shows a toast.
                hideLoading();
                showToast(i.getMessage(), BaseActivity.ToastType.SHORT_FAILED);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                hideLoading();
                Log.i("login_other", "onCancel -- ");
            }
        };
    }

    @Override
    protected void initViews() {
        // 设置二级页头为标题
        setTitleFromRes(R.string.setting_bind_account);
        // 设置当前分类数据
        rvBindLoginThird.setLayoutManager(layoutManager);
        menuAdapter = new SettingAdapter(createContentParams());
        menuAdapter.bindToRecyclerView(rvBindLoginThird);
    }

    /**
     * The unbind button is added only when isBound is true; the bind-new button is always offered.
     */
    public void showBindPopup(int type, boolean isBound) {
        List<ButtonBean> buttons = new ArrayList<>();
        buttons.add(ButtonBean.getBlue(R.string.bind_account_bing_new));
        if (isBound) {
            buttons.add(ButtonBean.getDelete(R.string.bind_account_unbind));
        }
        ButtonListPopupWindow popup = new ButtonListPopupWindow(this);
        popup.setButtons(buttons);
        popup.setOnButtonClickListener(which -> {
            switch (which) {
                case R.string.bind_account_bing_new:
                    switch (type) {
                        case 1:
                            bindPlatform(QQ.NAME);
                            break;
                        case 2:
                            bindPlatform(Wechat.NAME);
                            break;
                    }
                    break;
                case R.string.bind_account_unbind:
                    // 解绑当前账号
                    showLoading();
                    // Unbind passes the same type code, 1 or 2, to the presenter.
                    presenter.checkBindStatus(type);
                    break;
            }
        });
        popup.show();
    }

    @Override
    public void showBindError(String message) {
        hideLoading();
        showToast(message, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showBindStep(int bindCount) {
        hideLoading();
        // 解绑
        UserBean userBean = CacheManager.getInstance().getCurrentUser();
        switch (bindCount) {
            case 2:
                userBean.setOpenWXNickname(null);
                break;
            case 1:
                userBean.setOpenQQNickname(null);
                break;
            default:
                break;
        }
        CacheManager.getInstance().saveUserInfo(userBean);
        menuAdapter.setNewData(createContentParams());
    }

    @Override
    public void showLoginError(String message) {
        hideLoading();
        showToast(message, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt from the cached user on every return to this page.
        menuAdapter.setNewData(createContentParams());
    }

    @Override
    public void showBindSuccess(UserBean bean) {
        hideLoading();
        // Saving the returned user first means the rebuilt rows show its nicknames.
        CacheManager.getInstance().saveUserInfo(bean);
        menuAdapter.setNewData(createContentParams());
    }
}
