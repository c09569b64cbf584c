/*
 * Binds MessageViewCrewActivity's RecyclerView and SwipeRefreshLayout from a source view by id. A
 * missing or wrongly typed view fails with the field's name in the message.
 */
package com.cq.xiangwan.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class MessageViewCrewActivity_ViewBinding implements Unbinder {
  @UiThread
  public MessageViewCrewActivity_ViewBinding(MessageViewCrewActivity target, View source) {
    target.rvMessageCrew = Utils.findRequiredViewAsType(source, R.id.rvMessageCrew, "field 'rvMessageCrew'", RecyclerView.class);
    target.srfMessageCrew = Utils.findRequiredViewAsType(source, R.id.srfMessageCrew, "field 'srfMessageCrew'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
