/*
 * Butter Knife style binding that looks up the required RecyclerView by id in the source view and
 * assigns it to UploadCoverActivity's rvCoverPicture field; unbind does nothing.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UploadCoverActivity_ViewBinding implements Unbinder {
    @UiThread
    public UploadCoverActivity_ViewBinding(UploadCoverActivity target, View source) {
        target.rvCoverPicture = Utils.findRequiredViewAsType(source, R.id.rvCoverPicture, "field 'rvCoverPicture'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
