/*
 * Binds the share popup's horizontal share list and preview image from its layout into the
 * target's fields. Each lookup throws an exception naming the field if the view is missing or has
 * a different type.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class ShareImagePopupWindow_ViewBinding implements Unbinder {

    @UiThread
    public ShareImagePopupWindow_ViewBinding(ShareImagePopupWindow target, View source) {
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
        target.ivShareImage = Utils.findRequiredViewAsType(source, R.id.ivShareImage, "field 'ivShareImage'", ImageView.class);
    }

    /**
     * Does nothing, so both fields keep their views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
