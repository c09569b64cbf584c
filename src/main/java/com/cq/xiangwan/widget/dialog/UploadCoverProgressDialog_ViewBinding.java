/*
 * Fills the uploading panel, the progress text and the success panel of UploadCoverProgressDialog
 * by id from view. findRequiredViewAsType throws, naming the field, when a view is missing or has
 * another type. unbind clears nothing.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UploadCoverProgressDialog_ViewBinding implements Unbinder {
    @UiThread
    public UploadCoverProgressDialog_ViewBinding(UploadCoverProgressDialog target, View view) {
        target.llUploading = Utils.findRequiredViewAsType(view, R.id.llUploading, "field 'llUploading'", LinearLayout.class);
        target.tvUploadProgress = Utils.findRequiredViewAsType(view, R.id.tvUploadProgress, "field 'tvUploadProgress'", TextView.class);
        target.llUploadSuccess = Utils.findRequiredViewAsType(view, R.id.llUploadSuccess, "field 'llUploadSuccess'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
