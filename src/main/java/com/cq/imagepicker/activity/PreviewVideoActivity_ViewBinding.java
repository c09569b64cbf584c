/*
 * Fills ten package-visible view fields of the video preview activity by looking each one up by
 * resource id in the source view and casting it to the field's type. Butter Knife's
 * findRequiredViewAsType fails with the quoted field name in its message if a view is missing or
 * has the wrong type.
 */
package com.cq.imagepicker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.imagepicker.R;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  @UiThread
  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbMediaSelect = Utils.findRequiredViewAsType(source, R.id.cbMediaSelect, "field 'cbMediaSelect'", CheckBox.class);
    // This VideoView is the view that the activity's lifecycle methods start, stop and seek.
    target.vvPreviewVideo = Utils.findRequiredViewAsType(source, R.id.vvPreviewVideo, "field 'vvPreviewVideo'", VideoView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.videoLoading, "field 'videoLoading'", ProgressBar.class);
    target.tvMediaPageTotal = Utils.findRequiredViewAsType(source, R.id.tvMediaPageTotal, "field 'tvMediaPageTotal'", TextView.class);
    target.btMediaSubmit = Utils.findRequiredViewAsType(source, R.id.btMediaSubmit, "field 'btMediaSubmit'", Button.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
  }

  /**
   * Nothing is released here, so the activity's fields keep their views after unbinding, apart
   * from those that onDestroy clears itself.
   */
  @Override
  public void unbind() {
  }
}
