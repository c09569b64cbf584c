/*
 * Butter Knife binding that assigns rvSearchResultList from the inflated view; it throws if that
 * id is missing or is not a RecyclerView.
 */
package com.cq.xiangwan.fragment.find;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class SearchFragment_ViewBinding implements Unbinder {
  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.rvSearchResultList = Utils.findRequiredViewAsType(source, R.id.rvSearchResultList, "field 'rvSearchResultList'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
