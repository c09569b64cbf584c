package com.cq.xiangwan.fragment.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

/**
 * Fills DebaterFragment's package-visible view fields from the inflated layout. Each lookup passes
 * the view id, a string naming the field, and the class the field expects, so names, ids and types
 * must stay in step.
 */
public class DebaterFragment_ViewBinding implements Unbinder {
    @UiThread
    public DebaterFragment_ViewBinding(DebaterFragment debaterFragment, View view) {
        debaterFragment.srfDebaterList = c_2.b(view, R.id.srfDebaterList, "field 'srfDebaterList'", SwipeRefreshLayout.class);
        debaterFragment.rvDebaterList = c_2.b(view, R.id.rvDebaterList, "field 'rvDebaterList'", RecyclerView.class);
        debaterFragment.sharePoster = c_2.b(view, R.id.sharePoster, "field 'sharePoster'", RelativeLayout.class);
        debaterFragment.ivShareBgImage = c_2.b(view, R.id.ivShareBgImage, "field 'ivShareBgImage'", ImageView.class);
        debaterFragment.ivHeadImage = c_2.b(view, R.id.ivHeadImage, "field 'ivHeadImage'", RoundImageView.class);
        debaterFragment.tvNameNumSchool = c_2.b(view, R.id.tvNameNumSchool, "field 'tvNameNumSchool'", TextView.class);
        debaterFragment.tvPersonIntroduce = c_2.b(view, R.id.tvPersonIntroduce, "field 'tvPersonIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
