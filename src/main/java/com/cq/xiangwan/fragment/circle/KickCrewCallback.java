/*
 * Runs the kick once the confirmation dialog is accepted: shows the fragment's loading indicator
 * and sends the presenter a removal for the captured row position and member.
 */
package com.cq.xiangwan.fragment.circle;

import com.app.main.framework.dialog.DialogUtils;
import com.cq.xiangwan.entity.circle.RequestCircleCrewRoleBean;
import com.cq.xiangwan.entity.user.UserCircleBean;

class KickCrewCallback
  extends DialogUtils.DialogCallback
{
  final CircleCrewFragment fragment;
  final int position;
  final UserCircleBean bean;

  KickCrewCallback(CircleCrewFragment paramCircleCrewFragment, int paramInt, UserCircleBean paramUserCircleBean)
  {
    fragment = paramCircleCrewFragment;
    position = paramInt;
    bean = paramUserCircleBean;
  }
  
  @Override
  public void onConfirm()
  {
    fragment.showLoading();
    // Passes 2 in the same argument slot that role changes use for the new role.
    fragment.presenter.removeCrew(position, new RequestCircleCrewRoleBean(bean.getCircleId(), 2, bean.getUserId()));
  }
}
