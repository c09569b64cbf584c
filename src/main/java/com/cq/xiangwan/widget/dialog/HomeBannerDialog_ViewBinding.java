/*
 * Fills the two HomeBannerDialog view fields by id from source. findRequiredViewAsType throws,
 * naming the field, when a view is missing or has another type. unbind clears nothing.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

public class HomeBannerDialog_ViewBinding implements Unbinder {
    @UiThread
    public HomeBannerDialog_ViewBinding(HomeBannerDialog target, View source) {
        target.ivHomeBannerImage = Utils.findRequiredViewAsType(source,R.id.ivHomeBannerImage,"field 'ivHomeBannerImage'", RoundImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source,R.id.ivClose,"field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
