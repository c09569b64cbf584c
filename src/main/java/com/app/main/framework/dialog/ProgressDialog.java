/*
 * Shows a progress bar dialog from dialog_progress_view. Callers push values through
 * updateProgress once the base constructor has bound pbDownload.
 */
package com.app.main.framework.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.app.main.framework.R;
import com.app.main.framework.dialog.base.BaseDialog2;
import com.app.main.framework.util.Logger;

public class ProgressDialog extends BaseDialog2 {
    ProgressBar pbDownload;

    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_view;
    }

    @Override
    protected boolean isDismissable() {
        // Returning false makes the base onCreate block back-press and outside-touch cancellation.
        return false;
    }

    public void updateProgress(int progress) {
        Logger.logInfo("updateProgress", "progress == " + progress);
        pbDownload.setProgress(progress);
    }
}
