/*
 * Shows the progress of a cover upload as a text count, then a success panel that closes itself.
 * The caller reports each step through updateProgress.
 */
package com.cq.xiangwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.dialog.base.BaseDialog2;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;

public class UploadCoverProgressDialog extends BaseDialog2 {
    LinearLayout llUploading;
    TextView tvUploadProgress;
    LinearLayout llUploadSuccess;

    public UploadCoverProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload_cover_progress;
    }

    @Override
    protected boolean isDismissable() {
        return false;
    }

    public void updateProgress(int progress, int total) {
        // Any progress at or past total counts as done, including 0 of 0. For example, 3 of 5
        // shows the count, and 5 of 5 swaps to the success panel and dismisses 2000 ms later.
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
}
