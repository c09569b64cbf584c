/*
 * Fills the five view fields of XWEventCreateReviewActivity by looking up each id in the source
 * view, and nulls them again on unbind.
 */
package com.cq.xiangwan.activity.xweventsite;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class XWEventCreateReviewActivity_ViewBinding implements Unbinder {

    private XWEventCreateReviewActivity target;

    @UiThread
    public XWEventCreateReviewActivity_ViewBinding(XWEventCreateReviewActivity target, View source) {
        this.target = target;
        // Each lookup is required. A missing id or a view of the wrong type stops binding with an
        // error that names the field.
        target.tvMeetTitleAndDate = Utils.findRequiredViewAsType(source, R.id.tvXWEventTitleAndDate, "field 'tvMeetTitleAndDate'", TextView.class);
        target.etMeetReview = Utils.findRequiredViewAsType(source, R.id.cetXWReviewText, "field 'etMeetReview'", CommonEditText.class);
        target.rvMeetReviewPicture = Utils.findRequiredViewAsType(source, R.id.rvXWEventReviewPicture, "field 'rvMeetReviewPicture'", RecyclerView.class);
        target.ivActType = Utils.findRequiredViewAsType(source, R.id.ivActType, "field 'ivActType'", ImageView.class);
        target.rlActPanel = Utils.findRequiredViewAsType(source, R.id.rlActPanel, "field 'rlActPanel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind call return at once.
        XWEventCreateReviewActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.tvMeetTitleAndDate = null;
        target.etMeetReview = null;
        target.rvMeetReviewPicture = null;
        target.ivActType = null;
        target.rlActPanel = null;
    }
}
