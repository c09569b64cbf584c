/*
 * Shows privacy and notification settings as a list of rows, plus an account-deletion entry. The
 * list is built from a PrivateAndSafeBean, first taken from the cache and replaced when the
 * presenter delivers fresh settings. Flipping a switch updates that bean at once and asks the
 * presenter to save it; on failure the value is flipped back and the list rebuilt. Switch rows are
 * identified by their fixed index in buildSettingList, so updateSetting and showSettingItem must
 * match that order. Deleting the account takes two confirmation dialogs, then a POST request, then
 * a final dialog that logs out and returns to MainActivity.
 */
package com.cq.xiangwan.activity.setting;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.setting.PrivateAndSafeBean;
import com.cq.xiangwan.entity.setting.SettingBean;
import com.cq.xiangwan.mvp.activity.contract.PrivateAndSafeContract;
import com.cq.xiangwan.mvp.activity.presenter.PrivateAndSafePresenter;
import com.cq.xiangwan.user.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrivateAndSafeActivity extends MVPBaseActivity<PrivateAndSafeContract.View, PrivateAndSafePresenter>
        implements PrivateAndSafeContract.View {

    RecyclerView rvPrivateSettingList;

    TextView tvDeleteUser;

    /**
     * Created in initViews; initData registers listeners on it, so it relies on initViews having
     * run first.
     */
    private SettingAdapter settingAdapter;
    /**
     * Current settings model that every buildSettingList call reads; buildSettingList calls its
     * getters, so it must be non-null whenever the list is built.
     */
    private PrivateAndSafeBean safeSettings;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_and_safe;
    }

    @Override
    protected void initData() {
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the block-user row reacts to a click; every other row is ignored here.
            SettingBean item = settingAdapter.getItem(position);
            if (item != null && item.getKey() == R.string.private_safe_shield) {
                openActivity(BlockUserActivity.class);
            }
        });

        settingAdapter.setOnSwitchChangeListener((position, on) -> {
            // The local model changes before the save request, so a rebuild during the save
            // already shows the new value; updateSettingResult undoes it on failure.
            updateSetting(position, on);
            presenter.savePrivateAndSafe(position, on, safeSettings);
        });

        tvDeleteUser.setOnClickListener(view -> {
            // First of two confirmations; showUnregisterConfirm shows the second, and only its
            // confirm sends the request.
            DialogUtils.showCancellableItems(PrivateAndSafeActivity.this,
                    AppUtils.getString(R.string.unregister_user_hint_title),
                    AppUtils.getString(R.string.unregister_user_hint),
                    Arrays.asList(
                            AppUtils.getString(R.string.unregister_user_know),
                            AppUtils.getString(R.string.cancel)
                    ),
                    new PrivateAndSafeConfirmListener(PrivateAndSafeActivity.this));
        });
    }

    final void showUnregisterConfirm() {
        DialogUtils.showCancellableItems(this,
                AppUtils.getString(R.string.unregister_user_hint_title2),
                AppUtils.getString(R.string.unregister_user_hint2),
                Arrays.asList(
                        AppUtils.getString(R.string.unregister_user_submit),
                        AppUtils.getString(R.string.cancel)
                ),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        unregisterUser();
                    }
                });
    }

    private void unregisterUser() {
        // Posts an empty string body to the unregister URL; an error only shows the returned
        // message, leaving the user signed in.
        HttpManager.getInstance().postJson(String.class, ApiUrls.userUnregisterUrl(), "",
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        onUnregisterSuccess();
                    }

                    @Override
                    public void onError(int code, String error) {
                        showShortFailedToast(error);
                    }
                });
    }

    private void onUnregisterSuccess() {
        DialogUtils.showCancellableWithTitle(this, false,
                AppUtils.getString(R.string.unregister_user_logout),
                AppUtils.getString(R.string.unregister_user_success),
                new DialogUtils.DialogCallback() {
                    // Confirming the success dialog clears the local session and opens
                    // MainActivity.
                    @Override
                    public void onConfirm() {
                        CacheManager.getInstance().logout();
                        openActivity(MainActivity.class);
                    }
                });
    }


    //position 为开关在列表中的位置
    public void updateSetting(int position, boolean on) {
        // Cases are row indexes from buildSettingList: 0 block user, 1 space, 2 header, 3
        // home-activity toggle, 4 space, 5 header, 6 and 7 toggles, 8 space, 9 header, 10 and 11
        // toggles; any other index changes nothing.
        switch (position) {
            case 3:
                safeSettings.setShowActivityAtHome(on);
                break;
            case 6:
                safeSettings.setActivityNotify(on);
                break;
            case 7:
                safeSettings.setGroupNotify(on);
                break;
            case 10:
                safeSettings.setFriendActivityNotify(on);
                break;
            case 11:
                safeSettings.setActivityChangeNotify(on);
                break;
        }
    }

    @Override
    public void updateSettingResult(int position, boolean on, String error) {
        // Rolls back the optimistic change: if turning on row 6 fails, activityNotify is set back
        // to false and the whole list is rebuilt so the switch shows the stored value.
        showToast(error, BaseActivity.ToastType.SHORT_FAILED);
        //还原
        updateSetting(position, !on);
        settingAdapter.replaceData(buildSettingList());
    }

    @Override
    protected void initViews() {
        // Cached settings give an immediate list; loadPrivateAndSafe below may replace them
        // through showSettings.
        safeSettings = CacheManager.getInstance().getPrivateAndSafeSetting();

        setTitleFromRes(R.string.private_safe_title);

        rvPrivateSettingList.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new SettingAdapter(buildSettingList());
        settingAdapter.bindToRecyclerView(rvPrivateSettingList);

        presenter.loadPrivateAndSafe();
    }

    /**
     * Row order here defines the indexes that updateSetting and showSettingItem switch on, so rows
     * cannot be inserted or moved without updating those cases.
     */
    private List<SettingBean> buildSettingList() {
        List<SettingBean> settingBeanList = new ArrayList<>();

        settingBeanList.add(SettingBean.getKeyWithRight(R.string.private_safe_shield));
        settingBeanList.add(SettingBean.getSpace());

        settingBeanList.add(SettingBean.getKeyOnly(R.string.private_safe_show_activity));
        settingBeanList.add(SettingBean.getKeyToggle(R.string.private_safe_show_activity_in_home,
                safeSettings.isShowActivityAtHome()));
        settingBeanList.add(SettingBean.getSpace());

        settingBeanList.add(SettingBean.getKeyOnly(R.string.private_safe_activity_enter));
        settingBeanList.add(SettingBean.getKeyToggle(R.string.private_safe_activity_in_or_out_notification,
                safeSettings.isActivityNotify()));
        settingBeanList.add(SettingBean.getKeyToggle(R.string.private_safe_team_in_or_out_notification,
                safeSettings.isGroupNotify()));
        settingBeanList.add(SettingBean.getSpace());

        settingBeanList.add(SettingBean.getKeyOnly(R.string.private_safe_activity_log));
        settingBeanList.add(SettingBean.getKeyToggle(R.string.private_safe_friends_activity_notification,
                safeSettings.isFriendActivityNotify()));
        settingBeanList.add(SettingBean.getKeyToggle(R.string.private_safe_my_activity_notification,
                safeSettings.isActivityChangeNotify()));
        return settingBeanList;
    }

    @Override
    public void showSettingError(String error) {
        showToast(error, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showSettings(PrivateAndSafeBean setting) {
        // Adopts the loaded settings as the model so later toggles and rollbacks edit this object,
        // then rebuilds every row.
        this.safeSettings = setting;
        settingAdapter.replaceData(buildSettingList());
    }

    @Override
    public void showSettingItem(int position, PrivateAndSafeBean setting) {
        // Passes a fresh toggle bean for the changed row as the change payload; the adapter's data
        // list is not replaced, and indexes outside the five toggles are ignored.
        switch (position) {
            case 3:
                settingAdapter.notifyItemChanged(3, SettingBean.getKeyToggle(
                        R.string.private_safe_show_activity_in_home,
                        setting.isShowActivityAtHome()));
                break;
            case 6:
                settingAdapter.notifyItemChanged(6, SettingBean.getKeyToggle(
                        R.string.private_safe_activity_in_or_out_notification,
                        setting.isActivityNotify()));
                break;
            case 7:
                settingAdapter.notifyItemChanged(7, SettingBean.getKeyToggle(
                        R.string.private_safe_team_in_or_out_notification,
                        setting.isGroupNotify()));
                break;
            case 10:
                settingAdapter.notifyItemChanged(10, SettingBean.getKeyToggle(
                        R.string.private_safe_friends_activity_notification,
                        setting.isFriendActivityNotify()));
                break;
            case 11:
                settingAdapter.notifyItemChanged(11, SettingBean.getKeyToggle(
                        R.string.private_safe_my_activity_notification,
                        setting.isActivityChangeNotify()));
                break;
        }
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_private_and_safe;
    }
}
