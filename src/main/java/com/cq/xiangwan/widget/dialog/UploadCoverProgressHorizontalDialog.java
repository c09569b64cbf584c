/*
 * Works like the text-only upload dialog but adds a horizontal progress bar, which is set apart
 * from the count text and the success panel.
 */
package com.cq.xiangwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.dialog.base.BaseDialog2;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;

public class UploadCoverProgressHorizontalDialog extends BaseDialog2 {
    LinearLayout llUploading;
    TextView tvUploadProgress;
    LinearLayout llUploadSuccess;
    ProgressBar pbHProgress;

    public UploadCoverProgressHorizontalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload_cover_horizontal_progress;
    }

    @Override
    protected boolean isDismissable() {
        return false;
    }

    public void updateProgress(int progress, int total) {
        // Progress at or past total switches to the success panel and schedules dismissal 2000 ms
        // later. Each such call schedules another dismissal.
        if (progress < total) {
            llUploadSuccess.setVisibility(View.GONE);
            llUploading.setVisibility(View.VISIBLE);
            tvUploadProgress.setText(String.format(AppUtils.getString(R.string.upload_cover_upload_progress), progress, total));
        } else {
            llUploadSuccess.setVisibility(View.VISIBLE);
            llUploading.setVisibility(View.GONE);
            AppUtils.postToMainDelayed(this::dismiss, 2000);
        }
    }

    public void setHorizontalProgress(int progress) {
        // Unlike updateProgress, which sets views directly, this posts the bar update through
        // AppUtils.postToMain.
        AppUtils.postToMain(() -> pbHProgress.setProgress(progress));
    }
}
