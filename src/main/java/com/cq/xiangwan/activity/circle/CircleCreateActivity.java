/*
 * Collects the data for a new circle, uploads its head icon and cover images, and submits the
 * create request through CircleCreatePresenter. Tapping an image sets imageTarget and opens the
 * media picker. The picked file comes back through onActivityResult, is recompressed in place by
 * compressAndUpload, and its path is handed to the presenter. showCoverError and showCreateError
 * store a given URL in headIconUrl or coverUrl and display it. Type selection round-trips through
 * CircleSelectTypeActivity and refills typeNames and typeImages. After each of these changes and
 * each text edit, createContentParams re-checks whether submit is enabled, and on success the new
 * circle is cached as a group of the current user.
 */
package com.cq.xiangwan.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.support.util.ChipFactory;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.RequestCreateCircleBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCreateContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleCreatePresenter;
import com.google.android.material.chip.ChipGroup;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创建部落
 */

public class CircleCreateActivity extends MVPBaseActivity<CircleCreateContract.View, CircleCreatePresenter> implements CircleCreateContract.View {

    ChipGroup cgCircleCreateType;
    ImageView ivCircleHeadIcon;
    CommonEditText cetUserName;
    TextView tvCircleCreateCover;
    ImageView ivCircleCover;
    TextView tvCircleCreateType;
    CommonEditText cetCircleIntroduction;
    AppCompatButton btCircleCreateSubmit;
    ScrollView svContent;
    /**
     * Cover image URL, set only by showCreateError; submit stays disabled while it is empty.
     */
    private String coverUrl;
    /**
     * 部落头像地址
     */
    private String headIconUrl;
    /**
     * 要操作的图片
     * 1：部落头像；2：封面图片
     */
    private int imageTarget = 1;
    /**
     * 分区类型名字集合
     */
    private ArrayList<String> typeNames = new ArrayList<>();
    /**
     * Image list kept parallel to typeNames: both are cleared and refilled together from the type
     * selection result and sent together in the create request.
     */
    private ArrayList<String> typeImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_create;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_create;
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.circle_create_title);
        createContentParams();
    }

    @Override
    protected void initData() {
        // The head icon and cover clicks differ only in imageTarget (1 or 2). onActivityResult
        // needs it because it handles picker results for both under request code 2. Each click
        // returns early when ThrottleUtils.isRecentScroll(500L) is true.
        ivCircleHeadIcon.setOnClickListener(v -> {
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }
            this.imageTarget = 1;
            MediaPickerLauncher.pickCircleHeadIcon(this);
        });
        tvCircleCreateCover.setOnClickListener(v -> {
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }
            this.imageTarget = 2;
            MediaPickerLauncher.pickCoverImage(this);
        });
        ivCircleCover.setOnClickListener(v -> {
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }
            this.imageTarget = 2;
            MediaPickerLauncher.pickCoverImage(this);
        });
        // The current typeNames go to the selection screen under KEY_LIST, and its result comes
        // back under request code 32.
        tvCircleCreateType.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("KEY_LIST", typeNames);
            openActivityWithBundleForResult(CircleSelectTypeActivity.class, bundle, 32);
        });
        btCircleCreateSubmit.setOnClickListener(v -> {
            // The nickname is checked again with RegexUtils at submit time, beyond the 2 to 12
            // length rule that enables the button; on failure the field shows an error and nothing
            // is sent.
            if (!RegexUtils.isValidNickname(cetUserName.getText())) {
                cetUserName.showErrorResource(R.string.modify_username_input_error_hint);
                // Posted so the scroll to the name field runs on a later pass of the UI queue,
                // after the error display has been laid out.
                svContent.post(() -> svContent.scrollTo(0, cetUserName.getTop()));
            } else {
                showLoading();
                presenter.createCircle(new RequestCreateCircleBean(coverUrl, -1,
                        headIconUrl, cetCircleIntroduction.getText(),
                        cetUserName.getText(), typeNames, typeImages));
            }
        });
        // One watcher is shared by both text fields and re-runs the enable check on every edit.
        CommonEditText.SimpleTextWatcher textWatcher = new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                createContentParams();
            }
        };
        cetUserName.setTextWatcher(textWatcher);
        cetCircleIntroduction.setInputText("");
        cetCircleIntroduction.setTextWatcher(textWatcher);
    }

    /**
     * Enables submit only when both image URLs are set, at least one type is chosen, the name has
     * 2 to 12 characters, and the introduction has between 10 characters and the field's max
     * length. Example: a 9-character introduction keeps the button disabled even with everything
     * else filled, and a 10th character enables it.
     */
    public void createContentParams() {
        int length = cetCircleIntroduction.getText().length();
        boolean enable = !TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(headIconUrl)
                && !TextUtils.isEmpty(cetUserName.getText())
                && !TextUtils.isEmpty(cetCircleIntroduction.getText())
                && length >= 10 && length <= cetCircleIntroduction.getMaxLength()
                && typeNames.size() > 0
                && cetUserName.getText().length() >= 2
                && cetUserName.getText().length() <= 12;
        btCircleCreateSubmit.setEnabled(enable);
    }

    @Override
    public void showNameError(String msg) {
        showShortFailedToast(msg);
    }

    @Override
    public void showCategoryError(String msg) {
        showShortFailedToast(msg);
    }

    @Override
    public void showDescError(String msg) {
        showShortFailedToast(msg);
    }

    /**
     * Stores the given URL as coverUrl, makes the cover preview visible, loads the image into it
     * and re-checks the submit state.
     */
    @Override
    public void showCreateError(String url) {
        this.coverUrl = url;
        ivCircleCover.setVisibility(View.VISIBLE);
        ImageLoader.load(url).into(ivCircleCover);
        createContentParams();
    }

    /**
     * Stores the given URL as headIconUrl, shows it in the head icon view and re-checks the submit
     * state.
     */
    @Override
    public void showCoverError(String url) {
        this.headIconUrl = url;
        ImageLoader.load(url).into(ivCircleHeadIcon);
        createContentParams();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored for both request codes. Picker results are passed on
        // without checking resultCode here.
        if (data != null) {
            // Only the first picked item is used. imageTarget, set by the click that opened the
            // picker, decides whether it is treated as the head icon or the cover.
            if (requestCode == 2) {
                List<MediaData> pickerResult = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
                if (!RegexUtils.isListEmpty(pickerResult)) {
                    compressAndUpload(imageTarget, pickerResult.get(0));
                }
            } else if (requestCode == 32
                    && resultCode == Activity.RESULT_OK) {
                // The new selection replaces the previous one rather than merging with it; chips
                // are rebuilt and the button re-checked afterwards.
                typeNames.clear();
                typeImages.clear();
                typeNames.addAll(data.getStringArrayListExtra("KEY_LIST"));
                typeImages.addAll(data.getStringArrayListExtra("KEY_MIAN_LIST"));
                refreshTypeChips();
                createContentParams();
            }
        }
    }

    /**
     * Rebuilds every chip from typeNames, passing each index to ChipFactory, then shows the group.
     */
    private void refreshTypeChips() {
        cgCircleCreateType.removeAllViews();
        for (int i = 0; i < typeNames.size(); i++) {
            cgCircleCreateType.addView(ChipFactory.createChip(this, i, typeNames.get(i)));
        }
        cgCircleCreateType.setVisibility(View.VISIBLE);
    }

    /**
     * Overwrites the picked file with a recompressed JPEG, then uploads that same path. Target 2
     * goes to uploadCirclePicture and target 1 to uploadCircleCover; any other value uploads
     * nothing.
     */
    public void compressAndUpload(int target, MediaData mediaData) {
        showLoading();
        // 上传图片
        String path = mediaData.getPath();

        // 压缩图片
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap compressImage = ImageCompressor.compressToSize(bitmap, 60);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            compressImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                try (FileOutputStream fos = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } catch (IOException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                }
            }
        }
        if (target == 2) {
            // 封面图片
            presenter.uploadCirclePicture(path);
        } else if (target == 1) {
            // 头像
            presenter.uploadCircleCover(path);
        }
    }

    @Override
    public void showCreateSuccess(CircleActivityBean result) {
        // Confirming the dialog leaves the screen through onBackPressed. The group cache below is
        // written right away, without waiting for the dialog.
        DialogUtils.showCancellableWithTitle(this, false,
                AppUtils.getString(R.string.circle_create_success),
                AppUtils.getString(R.string.circle_create_success_hint), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        onBackPressed();
                    }
                });
        // 创建部落是自动加入到群组
        UserBean currentUser = CacheManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            GroupInfoBean groupInfoBean = new GroupInfoBean();
            groupInfoBean.setActivityEndDate(0L);
            // The stored id is the circle id with "1" appended, so id "abc" becomes "abc1". A
            // 24-character id gives the 25-character form that CircleCrewListActivity splits into
            // a 24-character id and a type of 1.
            groupInfoBean.setActivityId(result.getId() + "1");
            groupInfoBean.setActivityTitle(result.getName());
            groupInfoBean.setActivityState(1);
            // The creator is the only crew member and their image the only group image, and
            // saveGroupInfoList receives a one-item list.
            groupInfoBean.setCrewList(Collections.singletonList(new UserBaseBean(currentUser.getId(), currentUser.getName(), currentUser.getImage(), currentUser.getGender())));
            groupInfoBean.setGroupImage(Collections.singletonList(currentUser.getImage()));
            CacheManager.getInstance().saveGroupInfoList(Collections.singletonList(groupInfoBean));
        }
    }
}
