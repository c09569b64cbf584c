/*
 * Fills the picture preview activity's package-visible view fields by looking each one up by
 * resource id in the source view and casting it to the field's type. Butter Knife's
 * findRequiredViewAsType fails with the quoted field name in its message if a view is missing or
 * has the wrong type.
 */
package com.cq.imagepicker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.imagepicker.R;

public class PreviewPictureActivity_ViewBinding implements Unbinder {
  @UiThread
  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbMediaSelect = Utils.findRequiredViewAsType(source, R.id.cbMediaSelect, "field 'cbMediaSelect'", CheckBox.class);
    target.rvMediaPreviewList = Utils.findRequiredViewAsType(source, R.id.rvMediaPreviewList, "field 'rvMediaPreviewList'", RecyclerView.class);
    target.tvMediaPageTotal = Utils.findRequiredViewAsType(source, R.id.tvMediaPageTotal, "field 'tvMediaPageTotal'", TextView.class);
    target.btMediaSubmit = Utils.findRequiredViewAsType(source, R.id.btMediaSubmit, "field 'btMediaSubmit'", Button.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
  }
  
  /**
   * Nothing is released here, so the activity's fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
