/*
 * Butter Knife binding that looks up the verify fragment's refresh layout and list by id when its
 * view is created and nulls those fields on unbind.
 */
package com.cq.xiangwan.fragment.circle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleCrewVerifyFragment_ViewBinding
  implements Unbinder
{
  private CircleCrewVerifyFragment target;

  @UiThread
  public CircleCrewVerifyFragment_ViewBinding(CircleCrewVerifyFragment paramCircleCrewVerifyFragment, View paramView)
  {
    target = paramCircleCrewVerifyFragment;
    // findRequiredViewAsType throws if either id is absent or has another view type, so the shared
    // layout must contain both.
    paramCircleCrewVerifyFragment.srfCircleCrew = Utils.findRequiredViewAsType(paramView, R.id.srfCircleCrew, "field 'srfCircleCrew'", SwipeRefreshLayout.class);
    paramCircleCrewVerifyFragment.rvCircleCrew = Utils.findRequiredViewAsType(paramView, R.id.rvCircleCrew, "field 'rvCircleCrew'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    // Clearing target first turns a repeated unbind into an early return, and the fragment stops
    // holding the destroyed views.
    CircleCrewVerifyFragment localTarget = target;
    if (localTarget == null) {
      return;
    }
    target = null;
    localTarget.srfCircleCrew = null;
    localTarget.rvCircleCrew = null;
  }
}
