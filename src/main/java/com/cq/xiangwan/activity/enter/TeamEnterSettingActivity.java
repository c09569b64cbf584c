/*
 * Lets the user choose how members enter a team and requests a team QR code. The two rows set
 * crewLimit: the auto row opens a popup whose pick is clamped between 2 and the event's
 * getMaxCrew(), and the manual row sets it to 0. Submit sends the activity id and crewLimit to the
 * presenter, which answers through showEnterQrCode or showEnterError; success moves on to
 * CreateTeamActivity and closes this page.
 */
package com.cq.xiangwan.activity.enter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;
import com.cq.xiangwan.entity.xwevent.TeamSettingProcessBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.TeamEnterSettingContract;
import com.cq.xiangwan.mvp.activity.presenter.TeamEnterSettingPresenter;
import com.cq.xiangwan.team.TeamSettingProcessAdapter;
import com.cq.xiangwan.widget.popupwindow.TeamCrewSettingPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 队伍入场规则设置
 */
public class TeamEnterSettingActivity extends MVPBaseActivity<TeamEnterSettingContract.View, TeamEnterSettingPresenter> implements TeamEnterSettingContract.View {

    RelativeLayout rlAutoEnter;

    CheckBox cbAutoEnter;

    RelativeLayout rlManualEnter;

    CheckBox cbManualEnter;

    TextView tvAutoMaxCrew;

    Button btTeamSettingSubmit;

    RecyclerView rvTeamProcess;

    private XWEventBean event;

    /**
     * Starts at 3 and is shown as the auto limit in initViews; it becomes 0 after the manual row,
     * otherwise the clamped popup value.
     */
    private int crewLimit = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_enter_setting;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_team_enter_setting;
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.team_setting_title);

        tvAutoMaxCrew.setText(String.format(AppUtils.getString(R.string.team_setting_max_crew), crewLimit));

        this.event = getIntent().getParcelableExtra("XWEVENT_DATA");

        // The event must be read here, since the auto row and the submit button both use it.
        createContentParams();
    }

    private void createContentParams() {
        // A horizontal list of seven items: a spacer, four process steps, the end step and another
        // spacer.
        rvTeamProcess.setLayoutManager(new LinearLayoutManager(TeamEnterSettingActivity.this,
                LinearLayoutManager.HORIZONTAL, false));

        List<TeamSettingProcessBean> settingProcessBeans = new ArrayList<>();
        settingProcessBeans.add(TeamSettingProcessBean.getSpace());
        settingProcessBeans.add(TeamSettingProcessBean.getInstance(R.string.team_setting_process1));
        settingProcessBeans.add(TeamSettingProcessBean.getInstance(R.string.team_setting_process2));
        settingProcessBeans.add(TeamSettingProcessBean.getInstance(R.string.team_setting_process3));
        settingProcessBeans.add(TeamSettingProcessBean.getInstance(R.string.team_setting_process4));
        settingProcessBeans.add(TeamSettingProcessBean.getEnd(R.string.team_setting_process5));
        settingProcessBeans.add(TeamSettingProcessBean.getSpace());
        TeamSettingProcessAdapter settingProcessAdapter = new TeamSettingProcessAdapter(settingProcessBeans);
        rvTeamProcess.setAdapter(settingProcessAdapter);
    }

    @Override
    protected void initData() {
        rlAutoEnter.setOnClickListener(v -> {
            // The pick is checked against the maximum first, then against 2. With getMaxCrew() 5:
            // 8 becomes 5 with the max hint, 1 becomes 2 with the min hint, 4 stays 4. In every
            // case the label is updated and the auto box checked.
            TeamCrewSettingPopupWindow crewSettingPopupWindow = new TeamCrewSettingPopupWindow(this, crew -> {
                if (crew <= this.event.getMaxCrew()) {
                    if (crew < 2) {
                        crewLimit = 2;
                        showToastRes(R.string.team_setting_min_crew_hint, BaseActivity.ToastType.SHORT_FAILED);
                    } else {
                        crewLimit = crew;
                    }
                } else {
                    crewLimit = this.event.getMaxCrew();
                    showToast(String.format(AppUtils.getString(R.string.team_setting_max_crew_hint),
                            this.event.getMaxCrew()), BaseActivity.ToastType.SHORT_FAILED);
                }

                tvAutoMaxCrew.setText(String.format(AppUtils.getString(R.string.team_setting_max_crew), crewLimit));
                cbAutoEnter.setChecked(true);
                cbManualEnter.setChecked(false);
            });
            // The popup opens with the current limit, which is 0 when the manual row was chosen
            // last.
            crewSettingPopupWindow.setMaxCrew(crewLimit);
            crewSettingPopupWindow.show();
        });

        rlManualEnter.setOnClickListener(v -> {
            cbAutoEnter.setChecked(false);
            cbManualEnter.setChecked(true);
            // Only crewLimit reaches the presenter, so 0 is how the manual choice is submitted;
            // the checkboxes are not read.
            crewLimit = 0;
        });

        btTeamSettingSubmit.setOnClickListener(v -> {
            showLoading();
            // The loading indicator stays until showEnterQrCode or showEnterError hides it.
            presenter.loadQrCode(this.event.getActivityId(), crewLimit);
        });
    }

    @Override
    public void showEnterError(String error) {
        hideLoading();
        DialogUtils.showCancellableWithIconRes(this, AppUtils.getString(R.string.qr_scan_enter_failed),
                error, R.mipmap.public_release_fail);
    }

    @Override
    public void showEnterQrCode(QRCodeBean qrCodeBean) {
        hideLoading();
        Bundle bundle = new Bundle();
        // The QR bean is stamped with the current time, then it and the event go to
        // CreateTeamActivity under QR_DATA and XWEVENT_DATA, the keys that activity reads;
        // finish() closes this page right after.
        qrCodeBean.setTime(System.currentTimeMillis());
        bundle.putParcelable("QR_DATA", qrCodeBean);
        bundle.putParcelable("XWEVENT_DATA", this.event);
        openActivityWithBundleForResult(CreateTeamActivity.class, bundle, 9);
        finish();
    }
}
