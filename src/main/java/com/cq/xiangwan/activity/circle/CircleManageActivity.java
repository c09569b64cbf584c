/*
 * Shows the management page for one circle and routes the manager to its sub-screens. initViews
 * takes the circle id from KEY_ID and asks the presenter to load it. showManageCircle stores the
 * result in circle, and updateViews fills every label from it. Click handlers in initData read
 * that same field and do nothing until it is loaded. Notification edits go through
 * CircleIntroduceActivity with request code 33: onActivityResult updates the page and circle
 * locally, then sends non-empty text to the presenter, whose success callback reloads the circle
 * and posts REFRESH_CIRCLE.
 */
package com.cq.xiangwan.activity.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.CircleNotificationBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.mvp.activity.contract.CircleManageContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleManagePresenter;
import com.cq.xiangwan.widget.image.StackImageView;

public class CircleManageActivity extends MVPBaseActivity<CircleManageContract.View, CircleManagePresenter>
        implements CircleManageContract.View {


    TextView tvCircleCreateDate;
    LinearLayout llCircleDetail;
    TextView tvCircleTitle;
    TextView tvCircleVerifyType;
    TextView tvCircleGenderType;
    TextView tvCircleAgeType;
    TextView tvModifyNotification;
    TextView tvCircleNotification;
    TextView tvCircleNotificationOperator;
    TextView tvCircleNotificationOperateDate;
    Button btClearNotification;
    RelativeLayout rlCircleCrew;
    TextView tvCircleCrew;
    TextView tvCircleCrewNew;
    StackImageView sivCircleCrewHeadIcon;
    RelativeLayout rlCircleActivity;
    TextView tvCircleActivity;
    TextView tvCircleActivityActiveNum;
    Button btCirclePublishActivity;
    ImageView ivCircleDetailIn;

    /**
     * Set once from the launching intent and reused for every reload, including those triggered by
     * REFRESH_CIRCLE events and by successful updates.
     */
    private String circleId;
    /**
     * Null until the first presenter load returns. It is replaced on every later load and patched
     * in place after a notification edit.
     */
    CircleBean circle;

    @Override
    protected void initData() {
        // Members with circle role 2 cannot open the base-info screen; updateViews hides this
        // row's arrow for that role.
        llCircleDetail.setOnClickListener(v -> {
            if (circle == null || circle.getCircleRole() == 2) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_BEAN", circle);
            openActivityWithBundle(CircleBaseInfoActivity.class, bundle);
        });

        rlCircleCrew.setOnClickListener(v -> {
            if (circle != null) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ID", circle.getId());
                // CREW_NUM is the total of male and female members; for example, 3 male and 4
                // female give 7.
                bundle.putInt("CREW_NUM", circle.getCrewCountMale() + circle.getCrewCountFemale());
                bundle.putInt("CREW_VERIFY_NUM", circle.getToVerifyCrewNum());
                bundle.putInt("CREW_ROLE", circle.getCircleRole());
                openActivityWithBundle(CircleCrewManageActivity.class, bundle);
            }
        });

        rlCircleActivity.setOnClickListener(v -> {
            if (circle == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Uses the id from the launching intent rather than circle.getId(), but still waits
            // for the circle to load so that its name can be passed.
            bundle.putString("KEY_ID", circleId);
            bundle.putString("KEY_CIRCLE_NAME", circle.getName());
            openActivityWithBundle(CircleActManagerActivity.class, bundle);
        });

        btCirclePublishActivity.setOnClickListener(v -> {
            if (circle != null) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CIRCLE_ID", circle.getId());
                bundle.putString("KEY_CIRCLE_NAME", circle.getName());
                openActivityWithBundle(PublicActivity.class, bundle);
            }
        });

        // One listener serves the modify label, the notification text, and its operator and date
        // labels. Tapping any of them opens the editor in notification mode (KEY_TYPE 0) with
        // request code 33.
        View.OnClickListener modifyListener = v -> {
            if (circle != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_BEAN", circle);
                bundle.putInt("KEY_TYPE", 0);
                openActivityWithBundleForResult(CircleIntroduceActivity.class, bundle, 33);
            }
        };
        tvModifyNotification.setOnClickListener(modifyListener);
        tvCircleNotification.setOnClickListener(modifyListener);
        tvCircleNotificationOperator.setOnClickListener(modifyListener);
        tvCircleNotificationOperateDate.setOnClickListener(modifyListener);
        // Opens a titled confirmation dialog. What happens on confirm is left to
        // CircleNotificationDialogListener, which is handed this activity.
        btClearNotification.setOnClickListener(v -> DialogUtils.showWithTitleAndButtons(
                this, AppUtils.getString(R.string.circle_manage_clear_notification),
                AppUtils.getString(R.string.circle_manage_clear_notification_hint),
                new CircleNotificationDialogListener(this)));
    }

    @Override
    protected void initViews() {
        setTitle(AppUtils.getString(R.string.circle_manage_title));
        circleId = getIntent().getStringExtra("KEY_ID");
        // showManageCircle hides this loading indicator once the circle arrives.
        showLoading();
        // A missing KEY_ID extra passes null to the presenter.
        presenter.loadCircle(circleId);
    }

    @SuppressLint("SetTextI18n")
    public void updateViews() {
        // Nothing is rendered before a circle has been loaded.
        if (circle == null) {
            return;
        }
        // The text is the formatted creation date followed by a fixed suffix string from
        // resources.
        tvCircleCreateDate.setText(DateUtils.formatChineseYearMonthDay(circle.getCreateDate()) + AppUtils.getString(R.string.circle_manage_create_date));
        tvCircleTitle.setText(circle.getName());
        tvCircleVerifyType.setText(AppUtils.getString(circle.getNeedVerify() == 1 ? R.string.circle_manage_need_verify : R.string.circle_manage_no_verify));
        // Gender 1, 0 and -1 map to the boys-only, girls-only and no-restriction strings. Any
        // other value leaves the label's previous text untouched.
        switch (circle.getGender()) {
            case 1:
                tvCircleGenderType.setText(R.string.circle_manage_only_boy);
                break;
            case 0:
                tvCircleGenderType.setText(R.string.circle_manage_only_girl);
                break;
            case -1:
                tvCircleGenderType.setText(R.string.circle_manage_no_gender);
                break;
        }
        // A maximum age of zero or less means no age limit. Otherwise the range string is
        // formatted with min then max, so 18 and 30 fill its two placeholders in that order.
        if (circle.getMaxAge() <= 0) {
            tvCircleAgeType.setText(R.string.circle_manage_no_age);
        } else {
            tvCircleAgeType.setText(String.format(AppUtils.getString(R.string.circle_manage_age_area), circle.getMinAge(), circle.getMaxAge()));
        }
        if (!TextUtils.isEmpty(circle.getNotification())) {
            tvCircleNotification.setText(circle.getNotification());
        } else {
            tvCircleNotification.setText(AppUtils.getString(R.string.circle_manage_no_notification));
            btClearNotification.setEnabled(false);
        }
        // The operator and date labels appear only when a notification creator is recorded.
        if (circle.getNotificationCreator() != null) {
            tvCircleNotificationOperator.setVisibility(View.VISIBLE);
            tvCircleNotificationOperateDate.setVisibility(View.VISIBLE);
            tvCircleNotificationOperator.setText(circle.getNotificationCreator().getName());
            tvCircleNotificationOperateDate.setText(DateUtils.formatDotMonthDay(circle.getNotificationEditDate()));
        } else {
            tvCircleNotificationOperator.setVisibility(View.GONE);
            tvCircleNotificationOperateDate.setVisibility(View.GONE);
        }
        // Counts are substituted into resource format strings, and the crew total again sums male
        // and female members.
        tvCircleCrew.setText(String.format(AppUtils.getString(R.string.circle_manage_crew), circle.getCrewCountMale() + circle.getCrewCountFemale()));
        tvCircleCrewNew.setText(String.format(AppUtils.getString(R.string.circle_manage_crew_new), circle.getToVerifyCrewNum()));
        tvCircleActivity.setText(String.format(AppUtils.getString(R.string.circle_manage_activity), circle.getActivityNum()));
        tvCircleActivityActiveNum.setText(String.format(AppUtils.getString(R.string.circle_manage_activity_active), circle.getActiveActNum()));
        // The stacked head icons show only when crew images exist. setSize gets the total member
        // count, not the number of images.
        if (!RegexUtils.isListEmpty(circle.getCrewImages())) {
            sivCircleCrewHeadIcon.setVisibility(View.VISIBLE);
            sivCircleCrewHeadIcon.setSize(circle.getCrewCountMale() + circle.getCrewCountFemale());
            sivCircleCrewHeadIcon.setImageList(circle.getCrewImages());
        }
        // Re-evaluated here, so after this point the clear button is enabled exactly when
        // notification text exists.
        btClearNotification.setEnabled(AppUtils.isNotEmpty(circle.getNotification()));
        if(circle.getCircleRole() == 2){ // role 2 cannot open the base info page
            ivCircleDetailIn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStringEvent(String event) {
        // Any REFRESH_CIRCLE message, such as the one showManageSuccess posts, reloads the circle
        // through the presenter.
        if ("REFRESH_CIRCLE".equals(event)) {
            if (presenter != null) {
                presenter.loadCircle(circleId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used by the notification modify listener.
        if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                String content = data.getExtras().getString("KEY_CONTENT");
                // The page is updated locally right away, with the current user as editor and the
                // current time as edit date, before the presenter call is made.
                long currentTimeInMillis = System.currentTimeMillis();
                tvCircleNotificationOperateDate.setText(DateUtils.formatDotMonthDay(currentTimeInMillis));
                UserBean currentUser = CacheManager.getInstance().getCurrentUser();
                if (currentUser != null) {
                    tvCircleNotificationOperator.setText(currentUser.getName());
                    if (circle != null) {
                        circle.setNotificationCreator(new UserBaseBean(currentUser.getId(), currentUser.getName(), currentUser.getImage(), currentUser.getGender()));
                        circle.setNotificationEditDate(currentTimeInMillis);
                    }
                }
                // Empty text shows the no-notification placeholder, and the clear button is
                // disabled below.
                if (AppUtils.isNotEmpty(content)) {
                    tvCircleNotification.setText(content);
                } else {
                    tvCircleNotification.setText(AppUtils.getString(R.string.circle_manage_no_notification));
                }
                btClearNotification.setEnabled(!TextUtils.isEmpty(content));
                if (circle != null) {
                    circle.setNotification(content);
                }
                tvCircleNotificationOperator.setVisibility(View.VISIBLE);
                tvCircleNotificationOperateDate.setVisibility(View.VISIBLE);
                // Only non-empty text is sent. An emptied notification changes the page and the
                // local circle but triggers no presenter call.
                if (AppUtils.isNotEmpty(content) && circle != null) {
                    showLoading();
                    presenter.sendNotification(CircleNotificationBean.getCircleNotificationBean(circle.getId(), content));
                }
            }
        }
    }

    /**
     * Called after a notification update succeeds. It reloads the circle so the page reflects the
     * stored data and posts REFRESH_CIRCLE for other listeners.
     */
    @Override
    public void showManageSuccess() {
        hideLoading();
        presenter.loadCircle(circleId);
        EventBusHelper.postMessage("REFRESH_CIRCLE");
    }

    /**
     * Shows the message as a failure toast and drops the loading indicator.
     */
    @Override
    public void showUpdateError(String msg) {
        showShortFailedToast(msg);
        hideLoading();
    }

    /**
     * Receives the loaded circle from the presenter, stores it for the click handlers and redraws
     * the page.
     */
    @Override
    public void showManageCircle(CircleBean circle) {
        hideLoading();
        this.circle = circle;
        updateViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_manage;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_manager;
    }

    /**
     * Returns true so this activity takes part in event-bus delivery, the path by which
     * REFRESH_CIRCLE reaches onStringEvent.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

}
