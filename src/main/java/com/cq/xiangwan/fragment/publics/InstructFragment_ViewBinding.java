/*
 * Binds the fragment's views from its inflated layout and routes taps on the four buttons to
 * onViewClicked. Each required lookup throws an exception naming the field if its id is missing
 * from the layout. Each click listener is debouncing, so rapid repeated taps are dropped.
 */
package com.cq.xiangwan.fragment.publics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class InstructFragment_ViewBinding implements Unbinder {

  /**
   * Runs on the UI thread. recyclerView and tvUploadState are only looked up, while the four
   * buttons are looked up, cast and given the shared click handler.
   */
  @UiThread
  public InstructFragment_ViewBinding(final InstructFragment target, View source) {

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUploadState = Utils.findRequiredViewAsType(source, R.id.tvUploadState, "field 'tvUploadState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsertImage, "field 'tvInsertImage' and method 'onViewClicked'");
    target.tvInsertImage = Utils.castView(view, R.id.tvInsertImage, "field 'tvInsertImage'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsertText, "field 'tvInsertText' and method 'onViewClicked'");
    target.tvInsertText = Utils.castView(view, R.id.tvInsertText, "field 'tvInsertText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNextPublic, "field 'tvNextPublic' and method 'onViewClicked'");
    target.tvNextPublic = Utils.castView(view, R.id.tvNextPublic, "field 'tvNextPublic'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears nothing: the fragment keeps its view references and click listeners after unbind.
   */
  @Override
  public void unbind() {
  }
}
