/*
 * Butter Knife binding for VersionUpdateDialog: the constructor looks up each view in source by id
 * and assigns it to the dialog's field. It fails at once if a view is missing or has the wrong
 * type.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

/**
 * Binds the views of dialog_version_update by id; all are required.
 */
public class VersionUpdateDialog_ViewBinding implements Unbinder {
    @UiThread
    public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
        // The quoted field names appear only in the exception message when a lookup fails.
        target.ivHomeBannerImage = Utils.findRequiredViewAsType(source, R.id.ivHomeBannerImage, "field 'ivHomeBannerImage'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tvUpdateMessage, "field 'tvUpdateMessage'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
        // line is bound as a plain View, so no type check applies to it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvIgnoreUpgrade = Utils.findRequiredViewAsType(source, R.id.tvIgnoreUpgrade, "field 'tvIgnoreUpgrade'", TextView.class);
        target.tvUpgradeNow = Utils.findRequiredViewAsType(source, R.id.tvUpgradeNow, "field 'tvUpgradeNow'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
