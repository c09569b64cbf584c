/*
 * Profile-completion screen that collects an avatar, nickname, gender and birthday for the cached
 * current user. The submit button is enabled only when all three are true: the name is non-empty,
 * an avatar exists or has been uploaded, and a birthday has been picked (tracked by
 * `tvUserInfoBirthday`'s selected flag). A picked image is recompressed over its own file and its
 * bytes are sent to the presenter. Submitting sends birthday, gender and name. The presenter's
 * success callbacks write the same values into `CacheManager` and end the login flow. Backing out
 * goes through `confirmExit`, which may log the user out.
 */
package com.cq.xiangwan.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.widget.CircleImageView;
import com.app.main.framework.widget.CommonEditText;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.support.util.LoginHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.activity.contract.UserInfoCompleteContract;
import com.cq.xiangwan.mvp.activity.presenter.UserInfoCompletePresenter;
import com.cq.xiangwan.widget.datapicker.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserInfoCompleteActivity extends MVPBaseActivity<UserInfoCompleteContract.View, UserInfoCompletePresenter> implements UserInfoCompleteContract.View {

  CircleImageView ivUserInfoHeadIcon;

  CommonEditText cetUserName;
  RadioGroup rgUserInfoGender;

  TextView tvUserInfoBirthday;
  TextView tvBirthday;
  Button btCompleteUserInfo;

  private DatePickerDialog birthdayPicker;
  /**
   * Set from the prefilled name or from each text change; only non-emptiness is tracked here.
   */
  private boolean nameValid = false;
  /**
   * True once the cached user already has an image or an upload succeeds.
   */
  private boolean avatarUploaded = false;
  /**
   * Starts at 1, the value `rbMale` maps to, until the radio group reports a change.
   */
  private int gender = 1;

  @Override protected boolean shouldSkipPendingTask() {
    return true;
  }

  @Override protected void initViews() {
    setTitleFromRes(R.string.userinfo_complete_title);
    // The selected flag doubles as "birthday chosen", so it starts false and only the picker
    // callback sets it.
    tvUserInfoBirthday.setSelected(false);
    UserBean userData = CacheManager.getInstance().getCurrentUser();
    if (userData != null) {
      if (!TextUtils.isEmpty(userData.getImage())) {
        avatarUploaded = true;
        ImageLoader.load(userData.getImage()).into(ivUserInfoHeadIcon);
      }
      String name = userData.getName();
      if (!TextUtils.isEmpty(name)) {
        cetUserName.setInputText(name);
        nameValid = true;
      }
      // Recomputes the button state after prefill; the birthday is still unselected here, so the
      // button stays disabled.
      createContentParams();
    }
    // The selectable range comes from two string resources parsed as dates. A pick marks the label
    // selected, shows the formatted date and rechecks the button.
    birthdayPicker = new DatePickerDialog(UserInfoCompleteActivity.this, birthday -> {
      tvUserInfoBirthday.setSelected(true);
      tvUserInfoBirthday.setText(DateUtils.formatYearMonthDay(birthday));
      createContentParams();
    }, DateUtils.parseYearMonthDay(AppUtils.getString(R.string.userinfo_complete_birthday_start)), DateUtils.parseYearMonthDay(AppUtils.getString(R.string.userinfo_complete_birthday_end)));

    birthdayPicker.setCancelable(true);
    birthdayPicker.setShowTime(false);
    birthdayPicker.setScrollLoop(true);
    birthdayPicker.setShowAnim(true);
  }

  @Override protected void initData() {
    getTitleBar().setBackListener(false, v -> confirmExit());
    // 上传图片
    ivUserInfoHeadIcon.setOnClickListener(
        v -> MediaPickerLauncher.pickHeadIcon(UserInfoCompleteActivity.this));

    cetUserName.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // For example, clearing the field makes this false and disables the button; nickname
        // format is only checked on submit.
        nameValid = s != null && s.length() != 0;
        createContentParams();
      }
    });

    rgUserInfoGender.setOnCheckedChangeListener((group, checkedId) -> {
      // Ids other than the two listed leave `gender` unchanged.
      switch (checkedId) {
        case R.id.rbFemale:
          gender = 0;
          break;
        case R.id.rbMale:
          gender = 1;
          break;
      }
    });
    tvUserInfoBirthday.setOnClickListener(
        v -> birthdayPicker.show(DateUtils.parseYearMonthDay(tvUserInfoBirthday.getText().toString())));
    tvBirthday.setOnClickListener(
        v -> birthdayPicker.show(DateUtils.parseYearMonthDay(tvUserInfoBirthday.getText().toString())));

    btCompleteUserInfo.setOnClickListener(v -> {
      createToastView();
    });

    cetUserName.setOnCompleteListener(text -> createToastView());
  }

  private void createContentParams() {
    // For example, with name "abc" and an avatar but no picked birthday, the button stays
    // disabled.
    btCompleteUserInfo.setEnabled(nameValid && avatarUploaded && tvUserInfoBirthday.isSelected());
  }

  /**
   * Does nothing while the button is disabled. A name that fails `isValidNickname` shows an inline
   * error and sends no request.
   */
  private void createToastView() {
    if (btCompleteUserInfo.isEnabled()) {
      if (!RegexUtils.isValidNickname(cetUserName.getText())) {
        cetUserName.showErrorResource(R.string.modify_username_input_error_hint);
        return;
      }
      showLoading();
      String birthdayStr = tvUserInfoBirthday.getText().toString();
      // The birthday is parsed back from the label text and sent as the decimal string of that
      // long.
      long fromDatetime = DateUtils.parseYearMonthDay(birthdayStr);
      List<NameValuePair> requestEntity = new ArrayList<>();
      requestEntity.add(
          new NameValuePair("birthday", String.valueOf(fromDatetime)));
      requestEntity.add(new NameValuePair("gender", String.valueOf(gender)));
      requestEntity.add(new NameValuePair("name", cetUserName.getText()));
      presenter.submitUserInfo(requestEntity);
    }
  }

  // 图片压缩
  public void uploadAvatar(MediaData imageUrl) {
    // Loading stays shown until `showAvatarUploaded` or `showAvatarUploadError` hides it.
    showLoading();
    String pushbackUrl = imageUrl.getPath();
    Bitmap bitmap = BitmapFactory.decodeFile(pushbackUrl);
    // A file that cannot be decoded ends here with a null message, which shows the generic
    // upload-failed toast.
    if (bitmap == null) {
      showAvatarUploadError(null);
      return;
    }
    bitmap = ImageCompressor.compressToSize(bitmap, 60);
    try {
      // The JPEG at quality 80 is written over the picked file's own path, so that file is
      // replaced before upload.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(pushbackUrl));
    } catch (FileNotFoundException | NullPointerException e) {
      e.printStackTrace();
      // On failure it decodes the file again and makes one more write attempt.
      bitmap = BitmapFactory.decodeFile(pushbackUrl);
      try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(pushbackUrl));
      } catch (FileNotFoundException e1) {
        e1.printStackTrace();
      }
    }
    // Takes the part after the last separator, for example "/a/b/c.jpg" gives "c.jpg".
    String fileName = pushbackUrl.substring(pushbackUrl.lastIndexOf(File.separator) + 1);
    byte[] fileData = FileUtils.readFileBytes(pushbackUrl);
    presenter.uploadAvatar(fileName, fileData);
  }

  @Override public void showAvatarUploaded(String pushbackUrl) {
    // UI updates and flag changes are run through `runOnUiThread`, whatever thread the presenter
    // calls from.
    runOnUiThread(() -> {
      hideLoading();
      showToastRes(R.string.userinfo_complete_upload_success, ToastType.SHORT_SUCCESS);
      // Requires a cached current user; the new image URL is saved into it before the button is
      // rechecked.
      UserBean userData = CacheManager.getInstance().getCurrentUser();
      userData.setImage(pushbackUrl);
      CacheManager.getInstance().saveUserInfo(userData);
      avatarUploaded = true;
      createContentParams();
      ImageLoader.load(pushbackUrl).into(ivUserInfoHeadIcon);
    });
  }

  @Override public void showAvatarUploadError(String errorMsg) {
    runOnUiThread(() -> {
      hideLoading();
      if (TextUtils.isEmpty(errorMsg)) {
        showToastRes(R.string.userinfo_complete_upload_failed, ToastType.SHORT_FAILED);
      } else {
        showToast(errorMsg, ToastType.SHORT_FAILED);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // A null intent skips picker handling; only the first picked item is uploaded.
    if (data != null) {
      List<MediaData> imagePickerResults = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
      if (!RegexUtils.isListEmpty(imagePickerResults)) {
        uploadAvatar(imagePickerResults.get(0));
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    confirmExit();
  }

  private void confirmExit() {
    // When `isRecentAction(4000L)` reports true, the user is logged out and sent to
    // `MainActivity`; otherwise only a back tip is shown.
    if (ThrottleUtils.isRecentAction(4000L)) {
      CacheManager.getInstance().logout();
      CacheManager.getInstance().handleLoginState(null);
      openActivity(MainActivity.class);
    } else {
      showToastRes(R.string.userinfo_complete_back_tips, ToastType.SHORT_SUCCESS);
    }
  }

  @Override public void showSubmitSuccess() {
    hideLoading();
    AnalyticsHelper.reportEvent(new CountEvent("XW002"));
    UserBean userData = CacheManager.getInstance().getCurrentUser();
    // Writes the same birthday, gender and name that were submitted into the cached user, then
    // closes the login screens.
    userData.setBirthday(DateUtils.parseYearMonthDay(tvUserInfoBirthday.getText().toString()));
    userData.setGender(gender);
    userData.setName(cetUserName.getText());
    CacheManager.getInstance().saveUserInfo(userData);
    LoginHelper.finishLoginActivities();
  }

  @Override public void showSubmitError(String errorMsg) {
    hideLoading();
    showToast(errorMsg, ToastType.SHORT_FAILED);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_user_info_complete;
  }

  @Override protected int getPageName() {
    return R.string.activity_name_user_info_complete;
  }
}
