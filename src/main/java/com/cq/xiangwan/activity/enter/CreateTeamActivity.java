/*
 * Shows the team-creation result: initViews reads the QR data and the event from the launching
 * intent, draws a QR code of the group share link, and posts a refresh message for the user's
 * activity list. initData wires the click listeners, and every listener except the two that open
 * MainActivity reads qrCodeData or eventData, so they rely on initViews having stored both. The
 * invite button opens a share popup for the group, the underlined team link opens the team
 * preview, and both the more-activities button and the title bar's complete menu go to
 * MainActivity.
 */
package com.cq.xiangwan.activity.enter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.team.TeamPreviewActivity;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.QrCodeHelper;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;

/**
 * 创建队伍成功
 * 二维码分享
 */
public class CreateTeamActivity extends BaseActivity {

    ImageView ivTeamQrCode;

    Button btImmediateInvitation;

    Button btShowMoreAct;

    TextView tvViewTeam;

    private QRCodeBean qrCodeData;
    private XWEventBean eventData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_create_team;
    }

    @Override
    protected void initData() {
        // The popup shows the current user's avatar, the event title, and a two-line text of long
        // address then Chinese-formatted date; it shares the group id from the QR result with
        // target code 3.
        btImmediateInvitation.setOnClickListener(v -> {
            UserBean userBean = CacheManager.getInstance().getCurrentUser();
            SharePopupWindow sharePopupWindow = SharePopupWindow.createPlatformWindow(CreateTeamActivity.this);
            sharePopupWindow.setImageUrl(userBean.getImage());
            sharePopupWindow.setTitle2(eventData.getTitle());
            sharePopupWindow.setRightMenu(eventData.getLocation().getLongAddress() + "\r\n"
                    + DateUtils.formatChineseYearMonthDayTime(eventData.getDate()));
            sharePopupWindow.setShareTarget(3, qrCodeData.getGroupId());
            sharePopupWindow.show();
        });

        btShowMoreAct.setOnClickListener(v -> openActivity(MainActivity.class));

        tvViewTeam.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Both ids come from the QR result, not from eventData.
            bundle.putString("GROUP_ID", qrCodeData.getGroupId());
            bundle.putString("ACTIVITY_ID", qrCodeData.getActivityId());
            openActivityWithBundle(TeamPreviewActivity.class, bundle);
        });

        getTitleBar().setRightMenuClickListener(v -> openActivity(MainActivity.class));
    }

    @Override
    protected void initViews() {
        AnalyticsHelper.reportEvent(new CountEvent("XW013"));

        setTitleFromRes(R.string.create_team_title);
        getTitleBar().hideLeftImageMenu();
        getTitleBar().setRightMenuText(R.string.complete);
        setTitleBarColor(R.color.text_color_blue_gray);

        this.qrCodeData = getIntent().getParcelableExtra("QR_DATA");
        this.eventData = getIntent().getParcelableExtra("XWEVENT_DATA");

        // setFlags replaces the whole flag set, so the text ends up with underline and
        // anti-aliasing and no other paint flags.
        tvViewTeam.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The QR image encodes the group share URL built from the group and activity ids, rendered
        // at the qb_px_200 dimension converted to pixels.
        String url = ApiUrls.shareGroupUrl(qrCodeData.getGroupId(), qrCodeData.getActivityId());
        Bitmap bitmap = QrCodeHelper.createQrCode(url, AppUtils.getDimensionPixelSize(R.dimen.qb_px_200));
        ivTeamQrCode.setImageBitmap(bitmap);

        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
    }

    /**
     * Back is ignored, so the page is left through its buttons or the complete menu.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
