/*
 * Binds eighteen views of MapFragment's layout to its fields by resource id. Seven of them
 * (tvCityName, ivList, ivScan, ivSearch, ivLocation, ivOfficial, llActivity) also get a click
 * listener that forwards to the single target.onClick(View), which has to tell them apart by the
 * clicked view. The rest are only assigned. The binding must run on the UI thread, and every
 * lookup is required, so any missing id or wrong view type throws during construction.
 */
package com.cq.xiangwan.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.view.InterceptLinearLayout;

public class MapFragment_ViewBinding implements Unbinder {
  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    target.mvMapView = Utils.findRequiredViewAsType(source, R.id.mvMapView, "field 'mvMapView'", TextureMapView.class);
    // One local is reused for each clickable view: it is found as a plain View first so the same
    // reference can both be cast into the field and receive the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivList, "field 'ivList' and method 'onClick'");
    target.ivList = Utils.castView(view, R.id.ivList, "field 'ivList'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivSelect is only stored; it gets no listener here, so any click handling for it must be set
    // up elsewhere.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.rvXWEventList = Utils.findRequiredViewAsType(source, R.id.rvXWEventList, "field 'rvXWEventList'", RecyclerView.class);
    target.srfXWEventList = Utils.findRequiredViewAsType(source, R.id.srfXWEventList, "field 'srfXWEventList'", SwipeRefreshLayout.class);
    // Bound as a plain View without a type cast, so any view type under this id is accepted.
    target.viewTitleBackground = Utils.findRequiredView(source, R.id.viewTitleBackground, "field 'viewTitleBackground'");
    target.llXWEventList = Utils.findRequiredViewAsType(source, R.id.llXWEventList, "field 'llXWEventList'", LinearLayout.class);
    target.llMapTab = Utils.findRequiredViewAsType(source, R.id.llMapTab, "field 'llMapTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Cast to the app's own InterceptLinearLayout; the layout must declare that exact class under
    // this id, or binding throws.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", InterceptLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivOfficial, "field 'ivOfficial' and method 'onClick'");
    target.ivOfficial = Utils.castView(view, R.id.ivOfficial, "field 'ivOfficial'", ImageView.class);
    // Same forwarding as the other clickable views: every one ends in target.onClick with the view
    // that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llActivity, "field 'llActivity' and method 'onClick'");
    target.llActivity = Utils.castView(view, R.id.llActivity, "field 'llActivity'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like viewTitleBackground, stored as an untyped View, so only the id has to exist.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Unbinding leaves every field and listener in place.
   */
  @Override
  public void unbind() {
  }
}
