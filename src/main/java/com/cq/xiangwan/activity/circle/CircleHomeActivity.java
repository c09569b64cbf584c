/*
 * Shows one circle's home page: its header details, a strip of crew members, a short list of its
 * activities, and actions for joining, publishing, chatting, sharing, leaving and settings.
 * initViews reads the circle id from the "KEY_ID" extra, binds both adapters and asks the
 * presenter for the circle, the crew list and the home-page activities. Each result comes back
 * through a separate view callback such as showCircleHome, showHomeMembers or showHomeEvents. The
 * circle field is set only in showCircleHome, and the click handlers wired in initData read it at
 * click time, so they assume that callback has already run. Swipe refresh, the "REFRESH_CIRCLE"
 * bus message, a join result and a leave result all re-issue some or all of the same loads, and
 * every callback clears the swipe-refresh spinner.
 */
package com.cq.xiangwan.activity.circle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.jiguang.analytics.android.api.BrowseEvent;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.adapter.UserCircleCrewAdapter;
import com.cq.xiangwan.xwevent.adapter.XWEventAdapter;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.util.analytics.StatisticsUtils;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.support.util.ChipFactory;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserCircleBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.CircleHomeContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleHomePresenter;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeActivity extends MVPBaseActivity<CircleHomeContract.View, CircleHomePresenter>
        implements CircleHomeContract.View {

    @BindView(R.id.ivBackWhite)
    ImageView ivBackWhite;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llTitleBar)
    RelativeLayout llTitleBar;

    @BindView(R.id.nsvCircleHomeContent)
    NestedScrollView nsvCircleHomeContent;

    @BindView(R.id.ivCircleCover)
    ImageView ivCircleCover;

    @BindView(R.id.ivCircleHeadIcon)
    ImageView ivCircleHeadIcon;

    @BindView(R.id.tvCircleTitle)
    TextView tvCircleTitle;

    @BindView(R.id.etvCircleInduction)
    TextView etvCircleInduction;

    @BindView(R.id.tvCircleCreateDate)
    TextView tvCircleCreateDate;

    @BindView(R.id.pbCircleVitality)
    ProgressBar pbCircleVitality;

    @BindView(R.id.tvCircleVitalityHint)
    TextView tvCircleVitalityHint;

    @BindView(R.id.tvCircleVitalityNum)
    TextView tvCircleVitalityNum;

    @BindView(R.id.tvCircleMaleNum)
    TextView tvCircleMaleNum;

    @BindView(R.id.tvCircleFemaleNum)
    TextView tvCircleFemaleNum;

    @BindView(R.id.ivSettingWhite)
    ImageView ivSettingWhite;

    @BindView(R.id.ivSettingBlack)
    ImageView ivSettingBlack;

    @BindView(R.id.ivShareWhite)
    ImageView ivShareWhite;

    @BindView(R.id.ivShareBlack)
    ImageView ivShareBlack;

    @BindView(R.id.tvCircleNotificationDate)
    TextView tvCircleNotificationDate;

    @BindView(R.id.tvCircleNotificationContent)
    TextView tvCircleNotificationContent;

    @BindView(R.id.tvCircleActivityNum)
    TextView tvCircleActivityNum;

    @BindView(R.id.tvCircleCrewTitle)
    TextView tvCircleCrewTitle;

    @BindView(R.id.rlCircleCrewPanel)
    RelativeLayout rlCircleCrewPanel;

    @BindView(R.id.rvCircleCrewList)
    RecyclerView rvCircleCrewList;

    @BindView(R.id.llCircleNotificationPanel)
    LinearLayout llCircleNotificationPanel;

    @BindView(R.id.rvCircleActivityList)
    RecyclerView rvCircleActivityList;

    @BindView(R.id.btAddCircle)
    AppCompatButton btAddCircle;

    @BindView(R.id.llCircleActivityPanel)
    LinearLayout llCircleActivityPanel;

    @BindView(R.id.btCircleHomeMoreAct)
    Button btCircleHomeMoreAct;

    @BindView(R.id.srfCircleHome)
    SwipeRefreshLayout srfCircleHome;

    @BindView(R.id.btEnterMessage)
    Button btEnterMessage;

    @BindView(R.id.cgCircleType)
    ChipGroup cgCircleType;

    /**
     * Latest circle details from the presenter, replaced as a whole in showCircleHome and
     * re-rendered from scratch; showJoinResult also patches its join state locally before the
     * reload arrives.
     */
    private CircleBean circle;

    private UserCircleCrewAdapter crewAdapter;
    private XWEventAdapter activityAdapter;
    /**
     * Id taken from the "KEY_ID" extra and used for every reload, while the click handlers pass
     * circle.getId() from the loaded bean instead.
     */
    private String circleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_home;
    }

    @Override
    protected void initViews() {
        // Stays visible until showCircleHome or showMembersError calls hideLoading.
        showLoading();
        srfCircleHome.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        circleId = getIntent().getStringExtra("KEY_ID");
        crewAdapter = new UserCircleCrewAdapter();
        rvCircleCrewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        crewAdapter.bindToRecyclerView(rvCircleCrewList);
        activityAdapter = new XWEventAdapter(true);
        rvCircleActivityList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the activity list moves with the outer NestedScrollView
        // instead of scrolling inside it.
        rvCircleActivityList.setNestedScrollingEnabled(false);
        activityAdapter.bindToRecyclerView(rvCircleActivityList);
        // The three requests are independent, and each one reports back through its own view
        // callback.
        presenter.loadCircle(circleId);
        presenter.loadCrewList(new RequestCircleCrewListBean(circleId));
        presenter.loadActivities(RequestCircleActBean.getHomePage(circleId));
        // Adds the status bar height to the top margin of every header icon, white and black, and
        // grows the title bar by the same amount. The casts match each icon's parent, so moving an
        // icon to a different parent layout throws ClassCastException here.
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) ivBackWhite.getLayoutParams();
        imgLayoutParams.topMargin = AppUtils.getStatusBarHeight();
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) ivSettingWhite.getLayoutParams();
        imgParams.topMargin = AppUtils.getStatusBarHeight();
        imgParams = (LinearLayout.LayoutParams) ivShareWhite.getLayoutParams();
        imgParams.topMargin = AppUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams rImgLayoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        rImgLayoutParams.topMargin = AppUtils.getStatusBarHeight();
        imgParams = (LinearLayout.LayoutParams) ivSettingBlack.getLayoutParams();
        imgParams.topMargin = AppUtils.getStatusBarHeight();
        imgParams = (LinearLayout.LayoutParams) ivShareBlack.getLayoutParams();
        imgParams.topMargin = AppUtils.getStatusBarHeight();
        // Title bar height is the 44px dimension plus the status bar height.
        llTitleBar.getLayoutParams().height = AppUtils.getDimensionPixelSize(R.dimen.qb_px_44)
                + AppUtils.getStatusBarHeight();
    }

    /**
     * Copies the loaded circle into the header, notification, counters and buttons. It requires
     * circle to be non-null and is called only from showCircleHome.
     */
    @SuppressLint("SetTextI18n")
    protected void createContentParams() {
        List<String> circleTypes = circle.getCategories();
        // Cleared first so a refresh replaces the chips instead of appending a second set; a null
        // or empty category list leaves the group empty.
        cgCircleType.removeAllViews();
        if(!RegexUtils.isListEmpty(circleTypes)) {
            for (int index = 0; index < circleTypes.size(); index++) {
                cgCircleType.addView(ChipFactory.createSmallChip(this, index, circleTypes.get(index)));
            }
        }
        tvCircleTitle.setText(circle.getName());
        tvTitle.setText(circle.getName());
        ImageLoader.load(circle.getCover()).into(ivCircleCover);
        ImageRequest request = ImageLoader.load(circle.getImage());
        // Only the head icon has a placeholder, so the cover stays blank until its image loads.
        request.placeholder(R.mipmap.group_portrait);
        request.into(ivCircleHeadIcon);
        etvCircleInduction.setText(circle.getIntroduction());
        tvCircleCreateDate.setText(DateUtils.formatChineseYearMonthDay(circle.getCreateDate())
                + AppUtils.getString(R.string.circle_manage_create_date));
        // The same vitality value feeds the bar, the number and the hint. For example, 75 fills
        // the bar to 75 and is passed to the hint format string as "75%".
        pbCircleVitality.setProgress(circle.getVitalityValue());
        tvCircleVitalityHint.setText(String.format(AppUtils.getString(R.string.circle_home_vitality_hint),
                circle.getVitalityValue() + "%"));
        tvCircleVitalityNum.setText(String.valueOf(circle.getVitalityValue()));
        tvCircleMaleNum.setText(String.valueOf(circle.getCrewCountMale()));
        tvCircleActivityNum.setText(String.valueOf(circle.getActivityNum()));
        tvCircleFemaleNum.setText(String.valueOf(circle.getCrewCountFemale()));
        // Roles 0, 1 and 2 see the settings icons, and every other role, including -1 and 3, has
        // them hidden.
        if (circle.getCircleRole() == 2 || circle.getCircleRole() == 1 || circle.getCircleRole() == 0) {
            ivSettingWhite.setVisibility(View.VISIBLE);
            ivSettingBlack.setVisibility(View.VISIBLE);
        } else {
            ivSettingWhite.setVisibility(View.GONE);
            ivSettingBlack.setVisibility(View.GONE);
        }
        // The date text is set before the notification check, so it is filled even when the panel
        // ends up hidden.
        tvCircleNotificationDate.setText(DateUtils.formatDashMonthDay(circle.getNotificationEditDate()));
        if (!TextUtils.isEmpty(circle.getNotification())) {
            llCircleNotificationPanel.setVisibility(View.VISIBLE);
            tvCircleNotificationContent.setText(circle.getNotification());
        } else {
            // With no notification, an edit time below 100 hides the date view as well as the
            // panel.
            if (circle.getNotificationEditDate() < 100) {
                tvCircleNotificationDate.setVisibility(View.GONE);
            }
            tvCircleNotificationContent.setText(R.string.circle_manage_no_notification);
            llCircleNotificationPanel.setVisibility(View.GONE);
        }
        // The chat button appears only for join state 2.
        if (circle.getJoinState() == 2) {
            btEnterMessage.setVisibility(View.VISIBLE);
        } else {
            btEnterMessage.setVisibility(View.GONE);
        }
        // Role 3 hides the join button. Otherwise join state 2 shows it, and any other state
        // leaves its visibility as it was.
        if (circle.getCircleRole() == 3) {
            btAddCircle.setVisibility(View.GONE);
        } else if (circle.getJoinState() == 2) {
            btAddCircle.setVisibility(View.VISIBLE);
        }
        // Without a role in the circle the button follows the join state
        if (circle.getCircleRole() == -1) {
            // States 0 and 3 show the join text, and state 1 shows "applying" with the button
            // disabled. For 2 and 4 the text and enabled state stay as they were.
            switch (circle.getJoinState()) {
                case 0:
                case 3:
                    btAddCircle.setText(R.string.circle_home_add_circle);
                    break;
                case 1:
                    btAddCircle.setText(R.string.circle_home_applying);
                    btAddCircle.setEnabled(false);
                    break;
                case 2:
                case 4:
                    if (circle.getCircleRole() != -1) {
                        btAddCircle.setEnabled(false);
                    }
                    break;
            }
        } else {
            // Any role other than -1 gets an enabled "publish activity" button. The click handler
            // sends roles 0 to 2 to PublicActivity, and role 3 has the button hidden above.
            btAddCircle.setEnabled(true);
            btAddCircle.setText(R.string.circle_home_publish_activity);
        }
    }

    @Override
    protected void logPageViewTime(long mEventTime) {
        super.logPageViewTime(mEventTime);
        if(circle != null) {
            AnalyticsHelper.reportEvent(new BrowseEvent(circleId, circle.getName(),
                    AppUtils.getString(R.string.circle_home_circle_title), mEventTime));
        }
    }

    @Override
    protected void initData() {
        btEnterMessage.setOnClickListener(view -> {
            // Role 3 opens the chat for the circle's own chat group number. The conversation id is
            // the circle id with that number appended, so id "abc" and group 2 give "abc2". The
            // number goes into the title only when the circle has more than one group.
            if (circle.getCircleRole() == 3) {
                Bundle bundle = new Bundle();
                if(circle.getMaxChatGroupId() > 1) {
                    bundle.putString("TITLE", circle.getName() + circle.getChatGroupId()
                            + AppUtils.getString(R.string.message_title_group));
                } else {
                    bundle.putString("TITLE", circle.getName());
                }
                bundle.putString("ACTIVITY_ID", circle.getId() + circle.getChatGroupId());
                bundle.putBoolean("FROM_OUT", true);
                openActivityWithBundle(MessageActivity.class, bundle);
            } else {
                if(circle.getMaxChatGroupId() > 1) {
                    // Let the user pick one of the circle's chat groups
                    List<ButtonBean> buttons = new ArrayList<>();
                    // Builds one button per group, numbered from 1, so a maximum of 3 gives
                    // buttons 1, 2 and 3. The picked number builds the title and conversation id
                    // the same way as above.
                    for(int index = 0; index < circle.getMaxChatGroupId(); index++) {
                        buttons.add(ButtonBean.getWhite(index + 1, String.format(
                                AppUtils.getString(R.string.circle_home_message_group_name), index + 1)));
                    }
                    ButtonListPopupWindow popupWindow = new ButtonListPopupWindow(this);
                    popupWindow.setButtons(buttons);
                    popupWindow.setOnButtonClickListener(integer -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE", circle.getName() + integer
                                + AppUtils.getString(R.string.message_title_group));
                        bundle.putString("ACTIVITY_ID", circle.getId() + integer);
                        bundle.putBoolean("FROM_OUT", true);
                        openActivityWithBundle(MessageActivity.class, bundle);
                    });
                    popupWindow.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", circle.getName());
                    // A circle with a single group always uses group number "1".
                    bundle.putString("ACTIVITY_ID", circle.getId() + "1");
                    bundle.putBoolean("FROM_OUT", true);
                    openActivityWithBundle(MessageActivity.class, bundle);
                }
            }
        });
        // Repeats the three loads from initViews, and each result callback turns the spinner off.
        srfCircleHome.setOnRefreshListener(() -> {
            presenter.loadCircle(circleId);
            presenter.loadCrewList(new RequestCircleCrewListBean(circleId));
            presenter.loadActivities(RequestCircleActBean.getHomePage(circleId));
        });
        ivBack.setOnClickListener(view -> onBackPressed());
        ivBackWhite.setOnClickListener(view -> onBackPressed());
        // The crew panel and any crew item both open the full crew list, and the item position is
        // not used.
        rlCircleCrewPanel.setOnClickListener(view -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("TITLE", circle.getName());
            mBundle.putString("KEY_ID", circle.getId());
            openActivityWithBundle(CircleCrewListActivity.class, mBundle);
        });
        crewAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("TITLE", circle.getName());
            mBundle.putString("KEY_ID", circle.getId());
            openActivityWithBundle(CircleCrewListActivity.class, mBundle);
        });
        // Shared by the white and black settings icons, which are visible only for roles 0 to 2.
        View.OnClickListener settingClickListener = v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_ID", circle.getId());
            openActivityWithBundle(CircleManageActivity.class, mBundle);
        };
        ivSettingWhite.setOnClickListener(settingClickListener);
        ivSettingBlack.setOnClickListener(settingClickListener);
        btAddCircle.setOnClickListener(v -> {
            // Roles 0 to 2 publish an activity, and every other role tries to join.
            if (circle.getCircleRole() == 0
                    || circle.getCircleRole() == 1
                    || circle.getCircleRole() == 2) {
                Bundle mBundle = new Bundle();
                mBundle.putString("KEY_CIRCLE_ID", circle.getId());
                mBundle.putString("KEY_CIRCLE_NAME", circle.getName());
                openActivityWithBundle(PublicActivity.class, mBundle);
            } else {
                // The spinner is cleared by showJoinError, or by showCircleHome after
                // showJoinResult reloads the circle.
                showLoading();
                if (!CacheManager.getInstance().needsLogout()) {
                    presenter.joinCircle(circle.getId());
                } else {
                    // Join once the user has logged in
                    hideLoading();
                    // No request is sent yet, so the spinner is hidden again. The stored lambda
                    // reads circle and calls this page's presenter when it runs.
                    AppUtils.pendingTask = () -> presenter.joinCircle(circle.getId());
                    openActivity(LoginActivity.class);
                }
            }
        });
        View.OnClickListener shareClickListener = v -> {
            SharePopupWindow popupWindow;
            // A joined member (state 2) with any role other than 0 gets the window that offers
            // quitting, and everyone else gets the report window.
            if(circle.getJoinState() == 2
                    && circle.getCircleRole() != 0) {
                popupWindow = SharePopupWindow.createSecedeWindow(this);
            } else {
                popupWindow = SharePopupWindow.createReportWindow(this);
            }
            popupWindow.setImageUrl(circle.getImage());
            popupWindow.setTitle2(circle.getName());
            popupWindow.setRightMenu(circle.getIntroduction());
            popupWindow.setShareTarget(4, circle.getId());
            popupWindow.setOperationListener(integer -> {
                // Only the quit entry is handled here. It starts leaveCircle, and success comes
                // back through showEmptyState.
                if (integer == R.string.share_quit) {
                    showLoading();
                    presenter.leaveCircle(circle.getId());
                }
            });
            popupWindow.show();
        };
        ivShareBlack.setOnClickListener(shareClickListener);
        ivShareWhite.setOnClickListener(shareClickListener);
        // The "more" button and the whole activity panel both open the circle's full activity
        // list.
        View.OnClickListener moreActClickListener = v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("TITLE", circle.getName());
            mBundle.putString("KEY_ID", circle.getId());
            openActivityWithBundle(CircleActListActivity.class, mBundle);
        };
        btCircleHomeMoreAct.setOnClickListener(moreActClickListener);
        llCircleActivityPanel.setOnClickListener(moreActClickListener);
        activityAdapter.setOnItemClickListener((adapter, view, position) -> {
            StatisticsUtils.onEvent(21);
            // A null item is ignored. Otherwise the detail page gets the activity id and the list
            // position.
            XWEventBean activity = activityAdapter.getItem(position);
            if (activity != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ACTIVITY_ID", activity.getActivityId());
                bundle.putInt("POSITION", position);
                openActivityWithBundle(XWEventDetailActivity.class, bundle);
            }
        });
        activityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are dropped while ThrottleUtils.isRecentScroll(500) reports true.
            if (ThrottleUtils.isRecentScroll(500)) return;
            XWEventBean activity = activityAdapter.getItem(position);
            if (activity != null) {
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.ivXWEventHeadIcon:
                        // The avatar is handled only for activities with no circle attached. The
                        // current user's own activity opens MainActivity on home page 3, and
                        // anyone else's opens that creator's user page.
                        if (activity.getCircle() == null) {
                            bundle = new Bundle();
                            UserBean usr = CacheManager.getInstance().getCurrentUser();
                            if (usr != null && usr.getId().equals(activity.getCreator().getId())) {
                                bundle.putInt("HOME_PAGE", 3);
                                openActivityWithBundle(MainActivity.class, bundle);
                            } else {
                                bundle.putString("USER_ID", activity.getCreator().getId());
                                openActivityWithBundle(UserHomeActivity.class, bundle);
                            }
                        }
                        break;
                    case R.id.btAddEnter:
                        bundle = new Bundle();
                        // Same detail page, with a flag asking it to open the enrol dialog
                        // straight away.
                        bundle.putBoolean("OPEN_ENTER_DIALOG", true);
                        bundle.putInt("POSITION", position);
                        bundle.putString("ACTIVITY_ID", activity.getActivityId());
                        openActivityWithBundle(XWEventDetailActivity.class, bundle);
                        break;
                    case R.id.sivXWEventCrewBig:
                    // Both crew avatar sizes open the detail page without the enrol flag.
                    case R.id.sivXWEventCrew:
                        bundle = new Bundle();
                        bundle.putInt("POSITION", position);
                        bundle.putString("ACTIVITY_ID", activity.getActivityId());
                        openActivityWithBundle(XWEventDetailActivity.class, bundle);
                        break;
                }
            }
        });
        // Show the title bar once the header has scrolled out of view
        nsvCircleHomeContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The threshold is the 140px dimension, so a scrollY of 200 past it shows the bar.
            // Visibility is changed only when it differs, which avoids redundant calls on every
            // scroll tick.
            if (scrollY > AppUtils.getDimensionPixelSize(R.dimen.qb_px_140)) {
                if (llTitleBar.getVisibility() == View.GONE) {
                    llTitleBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (llTitleBar.getVisibility() == View.VISIBLE) {
                    llTitleBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showMembersError(String error) {
        srfCircleHome.setRefreshing(false);
        hideLoading();
        DialogUtils.showCancellable(this, false, error, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }
        });
    }

    @Override
    public void showFollowError(String error) {
        srfCircleHome.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void showJoinError(String error) {
        srfCircleHome.setRefreshing(false);
        hideLoading();
        showShortFailedToast(error);
    }

    @Override
    public void showJoinResult(JoinCircleResult result) {
        srfCircleHome.setRefreshing(false);
        presenter.loadCircle(circleId);
        presenter.loadCrewList(new RequestCircleCrewListBean(circleId));
        if(result.getJoinState() == 2) {
            circle.setJoinState(2);
            btEnterMessage.setVisibility(View.VISIBLE);
            DialogUtils.showCancellableWithTitle(this,
                    false,
                    AppUtils.getString(R.string.circle_home_join_success),
                    AppUtils.getString(R.string.circle_home_join_success_hint),
                    null);
            // Joining adds a chat group, so the chat group info is fetched again.
            RongMessageHelper.fetchGroupInfo(false, false);
        } else if(result.getJoinState() == 1) {
            circle.setJoinState(1);
            btAddCircle.setText(R.string.circle_home_applying);
            btAddCircle.setEnabled(false);
            DialogUtils.showCancellableWithTitle(this,
                    false,
                    AppUtils.getString(R.string.circle_home_apply_success),
                    AppUtils.getString(R.string.circle_home_apply_success_hint),
                    null);
        }
        // Tells other screens to refresh; this page also handles "REFRESH_CIRCLE" itself in
        // onStringEvent.
        EventBusHelper.postMessage("REFRESH_CIRCLE");
        EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
    }

    @Override
    public void showEmptyState() {
        srfCircleHome.setRefreshing(false);
        presenter.loadCircle(circleId);
        presenter.loadCrewList(new RequestCircleCrewListBean(circleId));
        EventBusHelper.postMessage("REFRESH_CIRCLE");
        EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
        DialogUtils.showCancellableWithTitle(this, false, AppUtils.getString(R.string.circle_home_quit_success),
                AppUtils.getString(R.string.circle_home_quit_success_hint), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming the dialog shows the spinner and loads the circle once more,
                        // and showCircleHome hides the spinner again.
                        showLoading();
                        presenter.loadCircle(circle.getId());
                    }
                });
        // Leaving changes the user's chat groups, so the group info is fetched again.
        RongMessageHelper.fetchGroupInfo(false, false);
        btAddCircle.setText(R.string.circle_home_add_circle);
        btAddCircle.setEnabled(true);
        btAddCircle.setVisibility(View.VISIBLE);
        btEnterMessage.setVisibility(View.GONE);
    }

    @Override
    public void showHomeMembers(List<UserCircleBean> homeCrewMembers) {
        srfCircleHome.setRefreshing(false);
        // Replaces the crew strip with the new list.
        crewAdapter.setNewData(homeCrewMembers);
    }

    @Override
    public void showHomeEvents(boolean more, List<XWEventBean> activities) {
        srfCircleHome.setRefreshing(false);
        if(RegexUtils.isListEmpty(activities)) {
            llCircleActivityPanel.setVisibility(View.GONE);
        } else {
            llCircleActivityPanel.setVisibility(View.VISIBLE);
            activityAdapter.setNewData(activities);
            if (more) {
                btCircleHomeMoreAct.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStringEvent(String message) {
        if("REFRESH_CIRCLE".equals(message) && presenter != null) {
            presenter.loadCircle(circleId);
            presenter.loadCrewList(new RequestCircleCrewListBean(circleId));
            presenter.loadActivities(RequestCircleActBean.getHomePage(circleId));
        }
    }

    @Override
    public void showHomeError(String error) {
        srfCircleHome.setRefreshing(false);
        DialogUtils.showWithTitle(this, AppUtils.getString(R.string.circle_home_join_failed_title), error);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isPageStatisticsEnabled() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void showCircleHome(CircleBean circleBean) {
        srfCircleHome.setRefreshing(false);
        hideLoading();
        this.circle = circleBean;
        createContentParams();
    }

    @Override
    protected boolean hasStatesBar() {
        return false;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_home;
    }
}
