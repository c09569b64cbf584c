/*
 * Shows the outcome of a publish: the title, a relative date and a QR code for the activity's
 * share URL, with actions to invite others or open the event detail. preInitViews reads the
 * XWEventBean from "KEY_BEAN", and initViews fills the views from it, so initViews depends on
 * preInitViews having run first. Refresh messages go out on the event bus when the screen starts
 * and again when it is destroyed. The title bar's more action posts TO_MAP_FRAGMENT and closes the
 * screen.
 */
package com.cq.xiangwan.activity.publics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.QrCodeHelper;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;

/**
 * 描述    发布活动结果
 */

public class PublicResultActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvTime;
    ImageView ivQrImage;
    private XWEventBean event;

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(event.getTitle());
        tvTime.setText(DateUtils.formatMonthDayTimeRelative(event.getDate()));

        Logger.logError(tag + "initData==" + new Gson().toJson(event));
        // No QR code is drawn when the activity id is empty. Otherwise the share URL for that id
        // is encoded with a size argument of 200.
        if (!TextUtils.isEmpty(event.getActivityId())) {
            Bitmap map = QrCodeHelper.createQrCode(ApiUrls.shareActivityUrl(event.getActivityId()), 200);
            ivQrImage.setImageBitmap(map);
        }
        RongMessageHelper.fetchGroupInfo(false, false);
        getTitleBar().setMoreClickListener(view -> {
            EventBusHelper.postMessage("TO_MAP_FRAGMENT");
            finish();
        });
    }

    @Override
    protected void preInitViews() {
        super.preInitViews();
        setTitleFromRes(R.string.public_activity_result);
        bundle = getIntent().getExtras();
        if (AppUtils.isNotNull(bundle)) {
            event = (XWEventBean) bundle.getParcelable("KEY_BEAN");
        }
        getTitleBar().setMoreText(R.string.complete);
        setTitleBarColor(R.color.text_color_blue_gray);
        EventBusHelper.postMessage("REFRESH_CIRCLE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.postMessage("REFRESH_CIRCLE_ACT_LIST");
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_publish_result;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvInvite://邀请好友
                // The share window is built only when the event has a creator. It uses the creator
                // image and the title, with the long address and the date joined by a CR LF line
                // break.
                if (AppUtils.isNotNull(event.getCreator())) {
                    SharePopupWindow windows = SharePopupWindow.createPlatformWindow(this);
                    windows.setImageUrl(event.getCreator().getImage());
                    windows.setTitle2(event.getTitle());
                    windows.setRightMenu(event.getLocation().getLongAddress()
                            + "\r\n"
                            + DateUtils.formatChineseYearMonthDayTime(event.getDate()));
                    windows.setShareTarget(0, event.getActivityId());
                    windows.show();
                }
                break;
            case R.id.tvPreview://预览
                bundle = new Bundle();
                // The detail screen is opened by activity id only, without the bean, and this
                // result screen closes.
                bundle.putString("ACTIVITY_ID", event.getActivityId());
                openActivityWithBundle(XWEventDetailActivity.class, bundle);
                finish();
                break;
        }
    }
}
