/*
 * Runs a QR scanner screen that reads codes from the live camera or from one picked image, then
 * routes the user by the code's contents. A decoded string arrives in onScanQRCodeSuccess, which
 * stores it in lastScanResult, parses it into a QRCodeBean and asks the presenter to check it.
 * When the presenter approves, showScanPermission re-parses the stored string and opens the event
 * or team page if the code is under six hours old. When the presenter rejects it, showScanError
 * shows the message instead. The camera runs from onStart to onStop. Closing a result dialog
 * restarts spotting so the next code can be read.
 */
package com.cq.xiangwan.activity.qrscan;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import cn.bingoogolapple.qrcode.core.CameraPreview;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.httputil.HttpUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.team.TeamPreviewActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;
import com.cq.xiangwan.entity.qrcode.RequestCheckQRCodeBean;
import com.cq.xiangwan.mvp.activity.contract.QRScanContract;
import com.cq.xiangwan.mvp.activity.presenter.QRScanPresenter;

import java.util.List;
import java.util.Map;

public class QRScanActivity extends MVPBaseActivity<QRScanContract.View, QRScanPresenter> implements QRCodeView.Delegate, QRScanContract.View {

    ZBarView mZXingView;
    ImageView ivBack;
    Button btPickerPicture;

    /**
     * Raw text of the latest decode, saved before any null check; the presenter's approval reads
     * it back, so a newer scan before that callback replaces what gets opened.
     */
    private String lastScanResult;
    CameraPreview cameraPreview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void initViews() {
        // The preview surface lives inside the scan view; both z-order calls place it over the
        // window content.
        cameraPreview = mZXingView.findViewById(R.id.bgaqrcode_camera_preview);
        cameraPreview.setZOrderOnTop(true);
        cameraPreview.setZOrderMediaOverlay(true);
        // Routes decode results, brightness changes and camera-open errors to this activity's
        // delegate methods.
        mZXingView.setDelegate(this);

        // No title bar or status bar space is reserved (see the two overrides below), so the back
        // button is pushed down by the status bar height plus the qb_px_16 dimension.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        lp.topMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_16) + AppUtils.getStatusBarHeight();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasStatesBar() {
        return false;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_qr_scan;
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(v -> onBackPressed());

        // Limits the picker to one item; the choice comes back through onActivityResult.
        btPickerPicture.setOnClickListener(v -> MediaPickerLauncher.startPickerWithMaxCount(QRScanActivity.this, 1));
    }

    @Override
    protected void onStart() {
        Logger.logInfo("QRScanActivity -- onStart");
        super.onStart();
        // The camera is reopened and spotting restarted on every onStart, matching stopCamera in
        // onStop, so returning from the picker or a detail page resumes scanning.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        Logger.logInfo("QRScanActivity -- onStop");
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.logInfo("QRScanActivity -- onDestroy");
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.logInfo("onScanQRCodeSuccess -- onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first picked item is decoded. Its bitmap goes through the scan view, and the
        // result comes back through the delegate set in initViews.
        if (data != null) {
            List<MediaData> mediaList = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
            if (!RegexUtils.isListEmpty(mediaList)) {
                mZXingView.startSpotAndShowRect();
                mZXingView.decodeQRCode(BitmapFactory.decodeFile(mediaList.get(0).getPath()));
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stored even when null; showScanPermission passes it to handleQRCodeResult, which handles
        // null with a dialog.
        lastScanResult = result;
        if (result != null) {
            try {
                // The query map is serialized to JSON and read back as a QRCodeBean, so keys that
                // match the bean's field names fill those fields and other keys are dropped.
                Map params = HttpUtils.parseQuery(result);
                Gson converter = new Gson();
                QRCodeBean qrCodeBean = converter.fromJson(converter.toJson(params), QRCodeBean.class);
                Logger.logInfo("扫描结果为：" + qrCodeBean.toString());
                // The loading indicator is hidden in showScanPermission once the presenter
                // approves.
                showLoading();
                //0 社区活动 1小圈子邀请
                switch (qrCodeBean.getType()) {
                    case 0:
                        presenter.checkQRCode(new RequestCheckQRCodeBean(qrCodeBean.getType(), qrCodeBean.getActivityId()));
                        break;
                    case 1:
                        presenter.checkQRCode(new RequestCheckQRCodeBean(qrCodeBean.getType(), qrCodeBean.getGroupId()));
                        break;
                }
            } catch (Exception e) {
                DialogUtils.showWithTitleAndButtons(this, AppUtils.getString(R.string.qr_scan_result), result, new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        mZXingView.startSpot();
                    }
                });
            }

        } else {
            // A null decode shows the generic scan-error text; confirming resumes spotting.
            DialogUtils.showWithTitleAndButtons(this, AppUtils.getString(R.string.qr_scan_result), AppUtils.getString(R.string.qr_scan_error), new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    mZXingView.startSpot();
                }
            });
        }


    }

    @Override
    public void showScanPermission() {
        hideLoading();

        handleQRCodeResult(lastScanResult);
    }

    @Override
    public void showScanError(String error) {
        // Shows the presenter's error text with the failure icon; confirming resumes spotting.
        DialogUtils.showWithIconRes(this, error, R.mipmap.public_release_fail, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                mZXingView.startSpot();
            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        Logger.logInfo("onScanQRCodeSuccess -- onCameraAmbientBrightnessChanged");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.logInfo("onScanQRCodeSuccess -- onScanQRCodeOpenCameraError");
    }

    /**
     * Opens the page the code points to. isSuccess actually means "resume scanning here". It is
     * set only for unknown types and parse failures, because navigation and dialogs handle
     * resuming on their own paths. Every path vibrates except an expired code whose dialog opens
     * normally.
     */
    private void handleQRCodeResult(String result) {
        boolean isSuccess = false;
        if (result != null) {
            try {
                Map params = HttpUtils.parseQuery(result);
                Gson converter = new Gson();
                QRCodeBean qrCodeBean = converter.fromJson(converter.toJson(params), QRCodeBean.class);

                long currentTime = System.currentTimeMillis();
                long codeTime = qrCodeBean.getTime();
                //6小时
                long timeout = 60 * 60 * 1000 * 6;
                if ((currentTime - codeTime) <= timeout) {
                    Bundle bundle = new Bundle();
                    //0 社区活动 1小圈子邀请
                    switch (qrCodeBean.getType()) {
                        case 0:
                            bundle.putString("ACTIVITY_ID", qrCodeBean.getActivityId());
                            openActivityWithBundle(XWEventDetailActivity.class, bundle);
                            break;
                        // A circle invite hands the whole bean (so QRCodeBean must be Parcelable)
                        // plus both ids and a from-QR flag to the team preview.
                        case 1:
                            showLoading();

                            bundle.putParcelable("QRCODE_RESULT", qrCodeBean);
                            bundle.putString("ACTIVITY_ID", qrCodeBean.getActivityId());
                            bundle.putBoolean("FROM_QRCODE", true);
                            bundle.putString("GROUP_ID", qrCodeBean.getGroupId());

                            openActivityWithBundle(TeamPreviewActivity.class, bundle);
                            break;
                        // An unknown type opens nothing, so spotting is restarted after the
                        // vibration.
                        default:
                            isSuccess = true;
                            break;
                    }
                } else {
                    try {
                        DialogUtils.showWithIconRes(this, AppUtils.getString(R.string.qr_scan_time_out), R.mipmap.public_release_fail, new DialogUtils.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                mZXingView.startSpot();
                            }
                        });
                        // Returning here skips the vibration for an expired code; only if showing
                        // the dialog throws does control fall through to vibrate.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = true;
            }
        } else {
            // A null stored result is reported with the time-out message, not the scan-error text.
            DialogUtils.showWithIconRes(this, AppUtils.getString(R.string.qr_scan_time_out), R.mipmap.public_release_fail, new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    mZXingView.startSpot();
                }
            });
        }
        vibrate();
        if (isSuccess) {
            mZXingView.startSpot();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates once for 200 ms; getSystemService is cast without a null check.
        vibrator.vibrate(200);
    }

}
