/*
 * Fills the uploading panel, progress text, success panel and progress bar of
 * UploadCoverProgressHorizontalDialog by id from view. findRequiredViewAsType throws an exception
 * naming the field when a view is missing or has another type, so the layout must contain all four
 * ids. unbind clears nothing.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UploadCoverProgressHorizontalDialog_ViewBinding implements Unbinder {
    @UiThread
    public UploadCoverProgressHorizontalDialog_ViewBinding(UploadCoverProgressHorizontalDialog target, View view) {
        target.llUploading = Utils.findRequiredViewAsType(view, R.id.llUploading, "field 'llUploading'", LinearLayout.class);
        target.tvUploadProgress = Utils.findRequiredViewAsType(view, R.id.tvUploadProgress, "field 'tvUploadProgress'", TextView.class);
        target.llUploadSuccess = Utils.findRequiredViewAsType(view, R.id.llUploadSuccess, "field 'llUploadSuccess'", LinearLayout.class);
        target.pbHProgress = Utils.findRequiredViewAsType(view, R.id.pbHProgress, "field 'pbHProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
