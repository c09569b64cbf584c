/*
 * Binds the four views AboutUsActivity uses by looking up their ids in the given root view and
 * assigning them to its fields. Butterknife's findRequiredViewAsType throws if an id is missing or
 * the view has another type. unbind clears nothing, so the fields keep their views.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class AboutUsActivity_ViewBinding implements Unbinder {

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvVersionHint = Utils.findRequiredViewAsType(source, R.id.tvVersionHint, "field 'tvVersionHint'", TextView.class);
    target.btGetNewVersion = Utils.findRequiredViewAsType(source, R.id.btGetNewVersion, "field 'btGetNewVersion'", Button.class);
    target.rvAboutUsMenu = Utils.findRequiredViewAsType(source, R.id.rvAboutUsMenu, "field 'rvAboutUsMenu'", RecyclerView.class);
  }

    @Override
    public void unbind() {
    }
}
