/*
 * Shows the cached current user's profile as setting rows, and each row starts its own edit: the
 * avatar picker, the name or introduction screen, or a birthday picker. A chosen birthday is sent
 * through the presenter and, on success, written to the cached user and to the birthday row. A
 * picked avatar is recompressed into its own file and uploaded as bytes; the result is then cached
 * and the rows rebuilt. Rows are rebuilt from the cache on every resume, so edits saved on the
 * other screens show up on return.
 */
package com.cq.xiangwan.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.RegexUtils;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.setting.SettingBean;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.activity.contract.UserInfoCompleteContract;
import com.cq.xiangwan.mvp.activity.presenter.UserInfoCompletePresenter;
import com.cq.xiangwan.widget.datapicker.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends MVPBaseActivity<UserInfoCompleteContract.View, UserInfoCompletePresenter> implements UserInfoCompleteContract.View {
    RecyclerView rvUserInfoList;
    private SettingAdapter adapter;

    private UserBean user;
    private DatePickerDialog birthdayPicker;
    /**
     * Birthday last chosen in the picker, held until showSubmitSuccess shows and caches it.
     */
    private long birthday;

    @Override
    protected int getPageName() {
        return R.string.activity_name_user_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SettingBean setting = adapter.getItem(position);
            if (setting != null) {
                // Keys are string resource ids; the gender row and the spacers have no case and do
                // nothing when tapped.
                switch (setting.getKey()) {
                    case R.string.user_info_portrait:
                        MediaPickerLauncher.pickHeadIcon(UserInfoActivity.this);
                        break;
                    case R.string.user_info_name:
                        openActivity(ModifyUserNameActivity.class);
                        break;
                    case R.string.user_info_birthday:
                        // Uses the user captured by the last createContentParams call.
                        birthdayPicker.show(user.getBirthday());
                        break;
                    case R.string.user_info_introduce:
                        openActivity(UserIntroduceActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.user_info_title);
        adapter = new SettingAdapter(createContentParams());
        rvUserInfoList.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvUserInfoList);

        // The lambda parameter shadows the field; it is stored before submitting so the success
        // callback can show and cache the same value, which is sent as the decimal text of the
        // long.
        birthdayPicker = new DatePickerDialog(this, birthday -> {
            this.birthday = birthday;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new NameValuePair("birthday", String.valueOf(birthday)));

            presenter.submitUserInfo(params);
        }, DateUtils.parseYearMonthDay(AppUtils.getString(R.string.userinfo_complete_birthday_start)),
                DateUtils.parseYearMonthDay(AppUtils.getString(R.string.userinfo_complete_birthday_end)));
        birthdayPicker.setCancelable(true);
        birthdayPicker.setCanShowPreciseTime(false);
        birthdayPicker.setScrollLoop(true);
        birthdayPicker.setCanShowAnim(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            // Data for any request code is handed to the picker, and only the first returned item
            // is used.
            List<MediaData> mediaDataList = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
            if (!RegexUtils.isListEmpty(mediaDataList)) {
                uploadAvatar(mediaDataList.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<SettingBean> createContentParams() {
        List<SettingBean> list = new ArrayList<>();
        // Also refreshes the user field as a side effect; with no cached user the list is empty.
        user = CacheManager.getInstance().getCurrentUser();

        if (user != null) {
            int gender = user.getGender();
            // Gender 1 shows the male label and any other value shows the female one.
            String genderStr = AppUtils.getString(gender == 1 ? R.string.user_info_male : R.string.user_info_female);
            // Row order is spacer, name, portrait, gender, birthday, spacer, introduction;
            // showSubmitSuccess relies on birthday sitting at index 4.
            list.add(SettingBean.getSpace());
            list.add(SettingBean.getKeyValue(R.string.user_info_name, user.getName()));
            list.add(SettingBean.getKeyImage(R.string.user_info_portrait, user.getImage()));
            list.add(SettingBean.getKeyValue(R.string.user_info_gender, genderStr));
            list.add(SettingBean.getKeyValue(R.string.user_info_birthday, DateUtils.formatDotYearMonthDay(user.getBirthday())));
            list.add(SettingBean.getSpace());
            if (!TextUtils.isEmpty(user.getIntroduction())) {
                list.add(SettingBean.getKeyWithRight(R.string.user_info_introduce, user.getIntroduction()));
            } else {
                list.add(SettingBean.getKeyWithRight(R.string.user_info_introduce));
            }
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds from the cache so changes saved by the name or introduction screens appear.
        adapter.replaceData(createContentParams());
    }

    @Override
    public void showSubmitSuccess() {
        SettingBean bean = SettingBean.getKeyValue(R.string.user_info_birthday, DateUtils.formatDotYearMonthDay(birthday));

        // The user is reread from the cache, and only the birthday row is replaced in place rather
        // than rebuilding the list.
        UserBean user = CacheManager.getInstance().getCurrentUser();
        user.setBirthday(birthday);
        CacheManager.getInstance().saveUserInfo(user);

        adapter.setData(4, bean);
    }

    @Override
    public void showSubmitError(String msg) {

    }

    @Override
    public void showAvatarUploadError(String msg) {
        // Posted to the UI thread so it works whatever thread the presenter reports from; the
        // loading indicator started by uploadAvatar is hidden here and on success.
        runOnUiThread(() -> {
            hideLoading();
            if (TextUtils.isEmpty(msg)) {
                showToastRes(R.string.userinfo_complete_upload_failed, ToastType.SHORT_FAILED);
            } else {
                showToast(msg, ToastType.SHORT_FAILED);
            }
        });
    }

    @Override
    public void showAvatarUploaded(String image) {
        runOnUiThread(() -> {
            hideLoading();
            showToastRes(R.string.userinfo_complete_upload_success, ToastType.SHORT_SUCCESS);
            user.setImage(image);
            // The new image is saved on the cached user, then the rows are rebuilt so the portrait
            // row shows it, and two refresh messages go out on the event bus.
            CacheManager.getInstance().saveUserInfo(user);
            adapter.setNewData(createContentParams());
            adapter.notifyDataSetChanged();
            EventBusHelper.postMessage("REFRESH_MY_ACT_LOG_LIST");
            EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        });
    }

    public void uploadAvatar(MediaData data) {
        showLoading();
        String filePath = data.getPath();
        // The picked file is decoded, shrunk by ImageCompressor, and written back over the same
        // path as JPEG at quality 80.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        bitmap = ImageCompressor.compressToSize(bitmap, 60);
        try {
            if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(filePath));
        } catch (FileNotFoundException | NullPointerException e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeFile(filePath);
            try {
                if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(filePath));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        // The upload name is the part after the last path separator, and the bytes are read from
        // the rewritten file.
        String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        byte[] bytes = FileUtils.readFileBytes(filePath);
        presenter.uploadAvatar(fileName, bytes);
    }

}
