/*
 * Shows one team of an event. A list header holds the event details, team name, creation date, a
 * role-dependent manager button and a share QR code, above a two-column crew grid and
 * role-dependent bottom bars. The team is found by activityId, or by the group id in the
 * QRCODE_RESULT extra when FROM_QRCODE is set, and onResume reloads crew, team detail and event
 * every time the screen shows. The presenter answers through the show callbacks, which store
 * groupDetail and activityEvent for the click handlers to read later. Joins, kicks and crew-limit
 * changes go to the presenter, and several answers reload the team and broadcast
 * REFRESH_MY_ACT_LIST and REFRESH_ACT_LIST.
 */
package com.cq.xiangwan.activity.team;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.enter.EnterSuccessActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.team.PreviewCrewAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.crew.GroupDetailBean;
import com.cq.xiangwan.entity.crew.RequestKickCrewBean;
import com.cq.xiangwan.entity.crew.RequestModifyTeamMaxCrewBean;
import com.cq.xiangwan.entity.crew.TeamCrewBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.QrCodeHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.activity.contract.TeamPreviewContract;
import com.cq.xiangwan.mvp.activity.presenter.TeamPreviewPresenter;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.popupwindow.TeamCrewSettingPopupWindow;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;

import java.util.Collections;
import java.util.List;

public class TeamPreviewActivity extends MVPBaseActivity<TeamPreviewContract.View, TeamPreviewPresenter>
        implements TeamPreviewContract.View {
    /**
     * Crew limit that auto-enter falls back to before any value has been picked.
     */
    private static final int DEFAULT_MAX_CREW = 3;

    private View headerView;
    private LinearLayout enterStateLayout;
    private ImageView enterStateIcon;
    private TextView enterStateHint;
    private LinearLayout actPanel;
    private TextView actTitleView;
    private TextView actDateView;
    private TextView actAddressView;
    private TextView teamNameView;
    private TextView teamCreateDateView;
    private ImageView qrCodeImage;
    private LinearLayout qrCodeLayout;
    private PreviewCrewAdapter crewAdapter;
    private Button managerButton;

    private XWEventBean activityEvent;
    private QRCodeBean qrCodeBean;

    private boolean fromQrCode;
    /**
     * Current crew limit, as last loaded or sent. A value of 0 unchecks cbAutoEnter and hides the
     * limit text in showGroupDetail and hideGroupLoading.
     */
    private int maxCrewNum;
    /**
     * Last limit picked, starting at 3. showGroupDetail does not change it, so switching
     * auto-enter off and on after a server-loaded limit of 5 sends 3 unless the picker has been
     * used.
     */
    private int defaultMaxCrew = DEFAULT_MAX_CREW;

    CheckBox cbAutoEnter;
    RecyclerView rvTeamCrew;
    RelativeLayout rlBottomBarManager;
    RelativeLayout rlBottomBarEnter;
    Button btEnterTeam;
    Button btEnterNow;
    TextView tvSettingMaxCrew;
    TextView tvAutoMaxCrew;

    /**
     * Read from the ACTIVITY_ID extra. Used for loads when the screen is not opened from a scan,
     * for every event refresh, for kicks and for building a join code.
     */
    String activityId;
    /**
     * Null until showGroupDetail first runs. The share menu returns early while it or
     * activityEvent is still null.
     */
    GroupDetailBean groupDetail;

    /**
     * Opens the picker preset to maxCrewNum. The callback clamps the choice, stores it as both the
     * current and the default limit, shows the loader and sends it.
     */
    private void showMaxCrewPicker() {
        TeamCrewSettingPopupWindow pw = new TeamCrewSettingPopupWindow(this, (crewNum) -> {
            // With 4 members and an event maximum of 10: choosing 3 sends 5 and choosing 12 sends
            // 10, each with an error toast. Choosing exactly 10 also toasts, because the upper
            // test is inclusive.
            if (crewNum <= groupDetail.getCrewNowNum()) {
                crewNum = groupDetail.getCrewNowNum() + 1;
                showToastRes(R.string.team_preview_mincrew_error, ToastType.SHORT_FAILED);
            } else if (crewNum >= activityEvent.getMaxCrew()) {
                crewNum = activityEvent.getMaxCrew();
                showToastRes(R.string.team_preview_maxcrew_error, ToastType.SHORT_FAILED);
            }

            maxCrewNum = crewNum;
            defaultMaxCrew = crewNum;

            showLoading();
            presenter.modifyMaxCrew(new RequestModifyTeamMaxCrewBean(crewNum, groupDetail.getId()));

        });
        pw.setMaxCrew(maxCrewNum);
        pw.show();
    }

    /**
     * Wires the header, bottom-bar and grid listeners. It uses header views from preInitViews and
     * the adapter from initViews, so both of those must run first.
     */
    @Override
    protected void initData() {
        actPanel.setOnClickListener(v -> {
            if (activityEvent == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_ID", activityEvent.getActivityId());
            openActivityWithBundle(XWEventDetailActivity.class, bundle);
        });

        btEnterTeam.setOnClickListener(v -> {
            // When a logout is needed, the join request is stored in AppUtils.pendingTask and
            // login opens instead. The task builds qrCodeBean the same way if it is still null.
            if (CacheManager.getInstance().needsLogout()) {
                AppUtils.pendingTask = () -> {
                    if (qrCodeBean == null) {
                        qrCodeBean = new QRCodeBean(1, activityId, groupDetail.getId());
                    }
                    presenter.loadEvent(qrCodeBean.toString());
                };
                openActivity(LoginActivity.class);
                return;
            }
            // Without a logout the request goes out at once. A code scanned from the intent is
            // used as it is, and a code is only built from activityId when none exists.
            if (qrCodeBean == null) {
                qrCodeBean = new QRCodeBean(1, activityId, groupDetail.getId());
            }
            presenter.loadEvent(qrCodeBean.toString());
        });

        managerButton.setOnClickListener(v -> {
            // Role 0 gets the cancel-team confirmation and role 1 the quit-group one. Any other
            // role gets nothing; showGroupDetail hides the button for role 2.
            if (groupDetail.getMyRole() == 0) {
                DialogUtils.showWithTitleAndButtons(this,
                        AppUtils.getString(R.string.team_preview_cancel_title_hint),
                        AppUtils.getString(R.string.team_preview_cancel_hint),
                        new TeamActivityIdCallback(this));
            } else if (groupDetail.getMyRole() == 1) {
                DialogUtils.showWithTitleAndButtons(this,
                        AppUtils.getString(R.string.team_preview_quit_group_title_hint),
                        AppUtils.getString(R.string.team_preview_quit_group_hint),
                        new TeamAboutGroupCallback(this));
            }
        });

        tvAutoMaxCrew.setOnClickListener(v -> {
            // The checkbox still shows the state from the last load, so a tap sends the opposite:
            // checked sends 0, unchecked sends defaultMaxCrew. No loader is shown for this
            // request.
            if (cbAutoEnter.isChecked()) {
                maxCrewNum = 0;
            } else {
                maxCrewNum = defaultMaxCrew;
            }
            presenter.modifyMaxCrew(new RequestModifyTeamMaxCrewBean(maxCrewNum, groupDetail.getId()));
        });

        tvSettingMaxCrew.setOnClickListener(v -> showMaxCrewPicker());
        btEnterNow.setOnClickListener(v -> DialogUtils.showWithTitleAndButtons(this,
                AppUtils.getString(R.string.team_preview_enter_title_hint),
                AppUtils.getString(R.string.team_preview_enter_hint),
                new TeamAboutGroupRetryCallback(this)));

        crewAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Only role 0 gets the kick menu. The long press is consumed for every role because
            // the listener returns true.
            if (groupDetail.getMyRole() == 0) {
                ButtonListPopupWindow popupWindow = new ButtonListPopupWindow(this);
                popupWindow.setButtons(Collections.singletonList(ButtonBean.getDelete(R.string.team_preview_kick_crew)));
                popupWindow.setOnButtonClickListener(index -> {
                    // The entry is looked up when the button is pressed. The presenter gets the
                    // row position together with a request built from activityId and the entry's
                    // id.
                    TeamCrewBean crewBean = crewAdapter.getItem(position);
                    if (crewBean != null) {
                        showLoading();
                        presenter.kickCrew(position, new RequestKickCrewBean(activityId, crewBean.getId()));
                    }
                });
                popupWindow.show();
            }
            return true;
        });

        crewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps within 500 ms of a recent scroll are ignored.
            if (ThrottleUtils.isRecentScroll(500)) return;

            TeamCrewBean crewBean = crewAdapter.getItem(position);
            UserBean userBean = CacheManager.getInstance().getCurrentUser();
            if (crewBean != null) {
                Bundle bundle = new Bundle();
                // A tap on one's own entry opens MainActivity with HOME_PAGE 3. Other entries open
                // the member's home page without asking for a result, so the reload comes from
                // onResume.
                if (userBean != null && userBean.getId().equals(crewBean.getUserId())) {
                    bundle.putInt("HOME_PAGE", 3);
                    openActivityWithBundle(MainActivity.class, bundle);
                } else {
                    bundle.putString("USER_ID", crewBean.getCqUser().getId());
                    openActivityWithBundle(UserHomeActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.team_preview_title);
        activityId = getIntent().getStringExtra("ACTIVITY_ID");
        fromQrCode = getIntent().getBooleanExtra("FROM_QRCODE", false);
        // The scanned code is read only when FROM_QRCODE is true. Otherwise qrCodeBean stays null
        // until the join button builds one.
        if (fromQrCode) {
            qrCodeBean = getIntent().getParcelableExtra("QRCODE_RESULT");
        }

        rvTeamCrew.setLayoutManager(new GridLayoutManager(this, 2));
        int dp5 = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int dp3 = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        rvTeamCrew.addItemDecoration(new GridSpacingDecoration(2, dp5, 1, dp3));

        crewAdapter = new PreviewCrewAdapter();
        // The header is added before binding, and setHeaderFooterEmpty(true, true) keeps header
        // and footer visible while the empty view shows. The event details therefore stay on
        // screen during loading and errors.
        crewAdapter.addHeaderView(headerView);
        crewAdapter.bindToRecyclerView(rvTeamCrew);
        crewAdapter.setHeaderFooterEmpty(true, true);
        crewAdapter.setEmptyView(R.layout.layout_loading_view);
        // Adds qb_px_60 of blank space after the last row.
        crewAdapter.addFooterView(EmptyStateViews.createPlaceholderView(this, AppUtils.getDimensionPixelSize(R.dimen.qb_px_60)));

        getTitleBar().addRightMenu().setIcon(R.mipmap.public_share)
                .setOnMenuClickListener(v -> {
                    // Sharing needs both the team and the event, so the menu does nothing until
                    // both loads have answered. The share text puts the long address and the
                    // formatted date on separate lines.
                    if (groupDetail == null || activityEvent == null) return;
                    SharePopupWindow pw = SharePopupWindow.createPlatformWindow(this);
                    pw.setImageUrl(groupDetail.getCreatorImage());
                    pw.setTitle2(activityEvent.getTitle());
                    pw.setRightMenu(activityEvent.getLocation().getLongAddress() + "\r\n"
                            + DateUtils.formatChineseYearMonthDayTime(activityEvent.getDate()));
                    pw.setShareTarget(3, groupDetail.getId());
                    pw.show();
                });
    }

    /**
     * Inflates the header and looks up its views. initViews adds this header to the adapter and
     * initData attaches listeners to its views, so this must run before both.
     */
    @Override
    protected void preInitViews() {
        headerView = AppUtils.inflateView(this, R.layout.item_header_team_preview);
        enterStateLayout = headerView.findViewById(R.id.llEnterState);
        enterStateIcon = headerView.findViewById(R.id.ivEnterStateIcon);
        enterStateHint = headerView.findViewById(R.id.tvEnterStateHint);
        actPanel = headerView.findViewById(R.id.llActPanel);
        actTitleView = headerView.findViewById(R.id.tvActTitle);
        actDateView = headerView.findViewById(R.id.tvActDate);
        actAddressView = headerView.findViewById(R.id.tvActAddress);
        teamNameView = headerView.findViewById(R.id.tvTeamName);
        teamCreateDateView = headerView.findViewById(R.id.tvTeamCreateDate);
        managerButton = headerView.findViewById(R.id.btTeamManager);
        qrCodeImage = headerView.findViewById(R.id.ivQrCode);
        qrCodeLayout = headerView.findViewById(R.id.llQrCode);
    }

    @Override
    public void showJoinGroupError(String errMsg) {
        hideLoading();
        showToast(errMsg, ToastType.SHORT_FAILED);
    }

    @Override
    public void showNoticeError(String errMsg) {
        hideLoading();
        showToast(errMsg, ToastType.SHORT_FAILED);
    }

    /**
     * Unlike the toast-only errors, these two leave the screen on confirm: showTransferError
     * finishes it and showKickError goes back.
     */
    @Override
    public void showTransferError(String msg) {
        hideLoading();
        DialogUtils.showWithIconRes(this, msg, R.mipmap.public_release_fail, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @Override
    public void showKickError(String msg) {
        hideLoading();
        DialogUtils.showCancellable(this, false, msg, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }
        });
    }

    @Override
    public void showInviteError(String errMsg) {
        hideLoading();
        showToast(errMsg, ToastType.SHORT_FAILED);
    }

    /**
     * Reloads crew and detail by activityId, with one refresh broadcast sent before the reload and
     * one after.
     */
    @Override
    public void showMemberCount(int count) {
        hideLoading();
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        presenter.loadCrewList(activityId);
        presenter.loadGroupDetail(activityId);
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
    }

    /**
     * Shows the cancel-team success toast and schedules finish for one second later on the main
     * thread. Both refresh broadcasts are sent right away, not after the finish.
     */
    @Override
    public void showPreviewLoading() {
        showToastRes(R.string.team_preview_cancel_team_success, ToastType.SHORT_SUCCESS);
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        hideLoading();

        AppUtils.postToMainDelayed(this::finish, 1000);

        EventBusHelper.postMessage("REFRESH_ACT_LIST");
    }

    /**
     * Reloads on every resume, including the first, so returning from login, event detail or a
     * member page shows fresh data. A scanned code loads by its group id and anything else by
     * activityId; the event always loads by activityId.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showLoading();
        if (fromQrCode) {
            presenter.loadCrewMembers(qrCodeBean.getGroupId());
            presenter.loadTeamDetail(qrCodeBean.getGroupId());
        } else {
            presenter.loadCrewList(activityId);
            presenter.loadGroupDetail(activityId);
        }
        presenter.refreshEvent(activityId);
    }

    @Override
    public void showDismissError(String msg) {
        hideLoading();
        showToast(msg, ToastType.SHORT_FAILED);
    }

    @Override
    public void showMuteError(String msg) {
        hideLoading();
        showToast(msg, ToastType.SHORT_FAILED);
    }

    /**
     * Reports count event XW015 and the quit success toast, then reloads by groupDetail's id
     * rather than activityId. It therefore depends on showGroupDetail having run.
     */
    @Override
    public void showRefreshDone() {
        AnalyticsHelper.reportEvent(new CountEvent("XW015"));
        showToastRes(R.string.team_preview_quit_team_success, ToastType.SHORT_SUCCESS);
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");

        presenter.loadCrewMembers(groupDetail.getId());
        presenter.loadTeamDetail(groupDetail.getId());

        EventBusHelper.postMessage("REFRESH_ACT_LIST");
    }

    @Override
    public void showEventDetail(XWEventBean eventBean) {
        hideLoading();
        this.activityEvent = eventBean;

        actTitleView.setText(eventBean.getTitle());
        actDateView.setText(DateUtils.formatChineseYearMonthDayTime(eventBean.getDate()));
        actAddressView.setText(eventBean.getLocation().getLongAddress());
    }

    @Override
    public void showGroupCrew(List<TeamCrewBean> crewList) {
        hideLoading();
        crewAdapter.setNewData(crewList);
        // An empty answer clears old rows first, then swaps the loading view for the no-data
        // layout.
        if (RegexUtils.isListEmpty(crewList)) {
            crewAdapter.setEmptyView(R.layout.layout_null_data);
        }
    }

    /**
     * Reports XW016, hides the manager bar and shows the waiting state in the header without
     * reloading. The next onResume brings back the server's state.
     */
    @Override
    public void showPreviewEmpty() {
        AnalyticsHelper.reportEvent(new CountEvent("XW016"));
        showToastRes(R.string.team_preview_enter_post_success, ToastType.SHORT_SUCCESS);
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");

        rlBottomBarManager.setVisibility(View.GONE);
        enterStateLayout.setVisibility(View.VISIBLE);
        enterStateIcon.setImageResource(R.mipmap.public_release_ongoing);
        enterStateHint.setText(R.string.team_preview_enter_waiting_hint);
    }

    /**
     * Hands the updated event to EnterSuccessActivity under XWEVENT_DATA. Coming back from that
     * screen resumes this one, which reloads everything.
     */
    @Override
    public void showEventUpdate(XWEventBean updatedEvent) {
        AnalyticsHelper.reportEvent(new CountEvent("XW014"));
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");

        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putParcelable("XWEVENT_DATA", updatedEvent);
        openActivityWithBundle(EnterSuccessActivity.class, bundle);

        EventBusHelper.postMessage("REFRESH_ACT_LIST");
    }

    /**
     * Shows the server message under the scan-enter-failed title in a cancellable dialog with the
     * failure icon.
     */
    @Override
    public void showLeaveError(String errMsg) {
        DialogUtils.showCancellableWithIconRes(this,
                AppUtils.getString(R.string.qr_scan_enter_failed),
                errMsg, R.mipmap.public_release_fail);
    }

    /**
     * The limit text shows defaultMaxCrew, while the checkbox and the text's visibility follow
     * maxCrewNum. After sending 0 the text is hidden; after re-enabling, it shows the remembered
     * default, such as 3.
     */
    @Override
    public void hideGroupLoading() {
        hideLoading();
        tvSettingMaxCrew.setText(String.format(AppUtils.getString(R.string.team_preview_max_crew), String.valueOf(defaultMaxCrew)));
        cbAutoEnter.setChecked(maxCrewNum > 0);
        tvSettingMaxCrew.setVisibility(maxCrewNum == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGroupDetail(GroupDetailBean groupDetailBean) {
        this.groupDetail = groupDetailBean;

        // The QR code encodes the team's share URL built from the group and activity ids. It is
        // redrawn at qb_px_200 pixels on every detail load.
        String groupUrl = ApiUrls.shareGroupUrl(groupDetailBean.getId(), groupDetailBean.getActivityId());
        Bitmap qrCodeBitmap = QrCodeHelper.createQrCode(groupUrl, AppUtils.getDimensionPixelSize(R.dimen.qb_px_200));
        qrCodeImage.setImageBitmap(qrCodeBitmap);

        // A state outside -1 to 2 leaves the bottom bars, the state layout and the QR area as they
        // were.
        switch (groupDetailBean.getState()) {
            case -1: // failed
                rlBottomBarManager.setVisibility(View.GONE);
                enterStateLayout.setVisibility(View.VISIBLE);
                enterStateIcon.setImageResource(R.mipmap.public_release_fail);
                enterStateHint.setText(R.string.team_preview_enter_failed_hint);
                qrCodeLayout.setVisibility(View.GONE);
                break;
            case 0: // processing
                enterStateLayout.setVisibility(View.GONE);
                // In state 0 a role 1 member changes neither bottom bar, so both keep their
                // earlier visibility.
                if (groupDetailBean.getMyRole() == 2) {
                    rlBottomBarEnter.setVisibility(View.VISIBLE);
                    rlBottomBarManager.setVisibility(View.GONE);
                } else if (groupDetailBean.getMyRole() == 0) {
                    rlBottomBarEnter.setVisibility(View.GONE);
                    rlBottomBarManager.setVisibility(View.VISIBLE);
                }
                qrCodeLayout.setVisibility(View.VISIBLE);
                break;
            case 1: // waiting
                rlBottomBarManager.setVisibility(View.GONE);
                enterStateLayout.setVisibility(View.VISIBLE);
                enterStateIcon.setImageResource(R.mipmap.public_release_ongoing);
                enterStateHint.setText(R.string.team_preview_enter_waiting_hint);
                qrCodeLayout.setVisibility(View.GONE);
                break;
            case 2: // success
                rlBottomBarManager.setVisibility(View.GONE);
                enterStateLayout.setVisibility(View.VISIBLE);
                enterStateIcon.setImageResource(R.mipmap.public_release_success);
                enterStateHint.setText(R.string.team_preview_enter_success_hint);
                qrCodeLayout.setVisibility(View.GONE);
                break;
        }

        if (groupDetailBean.getMyRole() == 2) { // not joined
            managerButton.setVisibility(View.GONE);
        } else if (groupDetailBean.getMyRole() == 1) { // crew member
            managerButton.setVisibility(View.VISIBLE);
            managerButton.setText(R.string.team_preview_crew_manager);
        } else if (groupDetailBean.getMyRole() == 0) { // leader
            managerButton.setVisibility(View.VISIBLE);
            managerButton.setText(R.string.team_preview_leader_manager);
        }

        teamNameView.setText(String.format(AppUtils.getString(R.string.team_preview_group_name),
                groupDetailBean.getName()));
        teamCreateDateView.setText(String.format(AppUtils.getString(R.string.team_preview_group_create_date),
                DateUtils.formatDateTime(groupDetailBean.getDate())));
        // The server's limit overwrites maxCrewNum but not defaultMaxCrew. A limit of 0 unchecks
        // the box and hides the limit text.
        maxCrewNum = groupDetailBean.getCrewMaxNum();
        tvSettingMaxCrew.setText(String.format(AppUtils.getString(R.string.team_preview_max_crew), String.valueOf(maxCrewNum)));
        cbAutoEnter.setChecked(maxCrewNum > 0);
        tvSettingMaxCrew.setVisibility(maxCrewNum == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPreviewError(String errMsg) {
        hideLoading();
        // The retry repeats the same three loads that onResume makes, choosing by fromQrCode the
        // same way.
        crewAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(this, () -> {
            showLoading();
            if (fromQrCode) {
                presenter.loadCrewMembers(qrCodeBean.getGroupId());
                presenter.loadTeamDetail(qrCodeBean.getGroupId());
            } else {
                presenter.loadCrewList(activityId);
                presenter.loadGroupDetail(activityId);
            }
            presenter.refreshEvent(activityId);
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_preview;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_team_preview;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
