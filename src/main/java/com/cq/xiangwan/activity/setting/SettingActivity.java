/*
 * Shows the main settings menu for the signed-in user. The rows are built once from the cached
 * user: the mobile number, links to the other settings pages, and a logout entry, grouped by
 * spacer rows. Clicks are dispatched by each row's string resource key rather than its position,
 * and are dropped just after a scroll. Logout asks for confirmation, calls the logout endpoint,
 * and then clears the local session and opens MainActivity whether the call succeeds or fails.
 */
package com.cq.xiangwan.activity.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.setting.SettingBean;
import com.cq.xiangwan.user.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    RecyclerView rvSettingList;

    /**
     * Created in initViews; initData sets its click listener, so it relies on initViews having run
     * first.
     */
    private SettingAdapter settingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores the click while ThrottleUtils.isRecentScroll(1000L) reports a scroll within
            // that window, so a scroll that ends on a row does not open a page.
            if (ThrottleUtils.isRecentScroll(1000L)) {
                return;
            }
            //点击事件
            SettingBean item = settingAdapter.getItem(position);
            if (item != null) {
                // Matching on the row's key keeps this independent of row order; spacer rows and
                // the mobile row have no case here, so clicking them does nothing.
                switch (item.getKey()) {
                    case R.string.setting_modify_pass:
                        //修改登录密码
                        openActivity(ModifyPasswordActivity.class);
                        break;
                    case R.string.setting_user_info:
                        //个人信息
                        openActivity(UserInfoActivity.class);
                        break;
                    case R.string.setting_bind_account:
                        //绑定第三方账号
                        openActivity(BindLoginThirdActivity.class);
                        break;
                    case R.string.setting_private_and_safe:
                        //隐私与安全
                        openActivity(PrivateAndSafeActivity.class);
                        break;
                    case R.string.setting_about_us:
                        //关于我们
                        openActivity(AboutUsActivity.class);
                        break;
                    case R.string.setting_logout:
                        //退出
                        showLogoutDialog();
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.setting_title);
        settingAdapter = new SettingAdapter(buildSettingList());
        rvSettingList.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter.bindToRecyclerView(rvSettingList);
    }

    private List<SettingBean> buildSettingList() {
        List<SettingBean> settingBeanList = new ArrayList<>();
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        // With no cached user the list stays empty and the page shows no rows.
        if (currentUser != null) {
            settingBeanList.add(SettingBean.getSpace());
            // The mobile row shows the number only; its key has no case in the click handler.
            settingBeanList.add(SettingBean.getKeyMobile(R.string.setting_mobile, currentUser.getMobile()));

            settingBeanList.add(SettingBean.getKeyWithRight(R.string.setting_modify_pass));
            settingBeanList.add(SettingBean.getKeyWithRight(R.string.setting_user_info));
            settingBeanList.add(SettingBean.getKeyWithRight(R.string.setting_bind_account));
            settingBeanList.add(SettingBean.getSpace());

            settingBeanList.add(SettingBean.getKeyWithRight(R.string.setting_private_and_safe));
            settingBeanList.add(SettingBean.getKeyWithRight(R.string.setting_about_us));
            settingBeanList.add(SettingBean.getSpace());

            settingBeanList.add(SettingBean.getKeyWithRight(R.string.setting_logout));
        }
        return settingBeanList;
    }

    private void showLogoutDialog() {
        DialogUtils.showTwoButtons(this, AppUtils.getString(R.string.setting_logout_hint),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        //退出登录
                        HttpManager.getInstance().get(
                                String.class,
                                ApiUrls.userLogoutUrl(),
                                new HttpCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        CacheManager.getInstance().logout();
                                        openActivity(MainActivity.class);
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        // The error path does the same as success, so the device
                                        // is always signed out once the user confirms, even if the
                                        // server call fails.
                                        CacheManager.getInstance().logout();
                                        openActivity(MainActivity.class);
                                    }
                                }
                        );
                    }
                });
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_setting;
    }
}
