/*
 * Finds each of seven views by id in the given root view and assigns it to the matching
 * package-private DebaterFragment field. It uses butterknife's Utils.findRequiredViewAsType, which
 * throws when a view is missing or has another type.
 */
package com.cq.xiangwan.fragment.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

public class DebaterFragment_ViewBinding implements Unbinder {
    @UiThread
    public DebaterFragment_ViewBinding(DebaterFragment debaterFragment, View view) {
        // The quoted field name goes into the exception message when the lookup fails.
        debaterFragment.srfDebaterList = Utils.findRequiredViewAsType(view, R.id.srfDebaterList, "field 'srfDebaterList'", SwipeRefreshLayout.class);
        debaterFragment.rvDebaterList = Utils.findRequiredViewAsType(view, R.id.rvDebaterList, "field 'rvDebaterList'", RecyclerView.class);
        debaterFragment.sharePoster = Utils.findRequiredViewAsType(view, R.id.sharePoster, "field 'sharePoster'", RelativeLayout.class);
        debaterFragment.ivShareBgImage = Utils.findRequiredViewAsType(view, R.id.ivShareBgImage, "field 'ivShareBgImage'", ImageView.class);
        debaterFragment.ivHeadImage = Utils.findRequiredViewAsType(view, R.id.ivHeadImage, "field 'ivHeadImage'", RoundImageView.class);
        debaterFragment.tvNameNumSchool = Utils.findRequiredViewAsType(view, R.id.tvNameNumSchool, "field 'tvNameNumSchool'", TextView.class);
        debaterFragment.tvPersonIntroduce = Utils.findRequiredViewAsType(view, R.id.tvPersonIntroduce, "field 'tvPersonIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
