/*
 * Fills the twenty view fields of CircleManageActivity from its inflated layout, one ButterKnife
 * lookup per field. Each lookup finds the id under the given root and casts it to the named class.
 * The quoted field names appear only in the exception raised when a lookup fails, and the binding
 * keeps no reference to the views itself.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.image.StackImageView;

public class CircleManageActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread with the activity's layout already inflated under view. A
     * missing or mistyped id throws and leaves every later field in this list unassigned.
     */
    @UiThread
    public CircleManageActivity_ViewBinding(CircleManageActivity circleManageActivity, View view) {
        // Ids such as tvCircleCreateDate and tvCircleTitle also appear in the home screen's
        // binding. Each lookup searches only the root view passed in, so the two screens do not
        // interfere.
        circleManageActivity.tvCircleCreateDate = Utils.findRequiredViewAsType(view, R.id.tvCircleCreateDate, "field 'tvCircleCreateDate'", TextView.class);
        circleManageActivity.llCircleDetail = Utils.findRequiredViewAsType(view, R.id.llCircleDetail, "field 'llCircleDetail'", LinearLayout.class);
        circleManageActivity.tvCircleTitle = Utils.findRequiredViewAsType(view, R.id.tvCircleTitle, "field 'tvCircleTitle'", TextView.class);
        circleManageActivity.tvCircleVerifyType = Utils.findRequiredViewAsType(view, R.id.tvCircleVerifyType, "field 'tvCircleVerifyType'", TextView.class);
        circleManageActivity.tvCircleGenderType = Utils.findRequiredViewAsType(view, R.id.tvCircleGenderType, "field 'tvCircleGenderType'", TextView.class);
        circleManageActivity.tvCircleAgeType = Utils.findRequiredViewAsType(view, R.id.tvCircleAgeType, "field 'tvCircleAgeType'", TextView.class);
        circleManageActivity.tvModifyNotification = Utils.findRequiredViewAsType(view, R.id.tvModifyNotification, "field 'tvModifyNotification'", TextView.class);
        circleManageActivity.tvCircleNotification = Utils.findRequiredViewAsType(view, R.id.tvCircleNotification, "field 'tvCircleNotification'", TextView.class);
        circleManageActivity.tvCircleNotificationOperator = Utils.findRequiredViewAsType(view, R.id.tvCircleNotificationOperator, "field 'tvCircleNotificationOperator'", TextView.class);
        circleManageActivity.tvCircleNotificationOperateDate = Utils.findRequiredViewAsType(view, R.id.tvCircleNotificationOperateDate, "field 'tvCircleNotificationOperateDate'", TextView.class);
        // The clear and publish buttons are requested as plain Button, so any Button subclass in
        // the layout is accepted.
        circleManageActivity.btClearNotification = Utils.findRequiredViewAsType(view, R.id.btClearNotification, "field 'btClearNotification'", Button.class);
        circleManageActivity.rlCircleCrew = Utils.findRequiredViewAsType(view, R.id.rlCircleCrew, "field 'rlCircleCrew'", RelativeLayout.class);
        circleManageActivity.tvCircleCrew = Utils.findRequiredViewAsType(view, R.id.tvCircleCrew, "field 'tvCircleCrew'", TextView.class);
        circleManageActivity.tvCircleCrewNew = Utils.findRequiredViewAsType(view, R.id.tvCircleCrewNew, "field 'tvCircleCrewNew'", TextView.class);
        // StackImageView is the app's own widget, and the layout must declare this class or a
        // subclass for the cast to succeed.
        circleManageActivity.sivCircleCrewHeadIcon = Utils.findRequiredViewAsType(view, R.id.sivCircleCrewHeadIcon, "field 'sivCircleCrewHeadIcon'", StackImageView.class);
        circleManageActivity.rlCircleActivity = Utils.findRequiredViewAsType(view, R.id.rlCircleActivity, "field 'rlCircleActivity'", RelativeLayout.class);
        circleManageActivity.tvCircleActivity = Utils.findRequiredViewAsType(view, R.id.tvCircleActivity, "field 'tvCircleActivity'", TextView.class);
        circleManageActivity.tvCircleActivityActiveNum = Utils.findRequiredViewAsType(view, R.id.tvCircleActivityActiveNum, "field 'tvCircleActivityActiveNum'", TextView.class);
        circleManageActivity.btCirclePublishActivity = Utils.findRequiredViewAsType(view, R.id.btCirclePublishActivity, "field 'btCirclePublishActivity'", Button.class);
        // The detail arrow is an ImageView that the activity hides for circle role 2.
        circleManageActivity.ivCircleDetailIn = Utils.findRequiredViewAsType(view, R.id.ivCircleDetailIn, "field 'ivCircleDetailIn'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
