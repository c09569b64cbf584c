/*
 * Assigns nine view fields of the base-info activity and routes clicks on five views (rlCover,
 * rlHead, llRequire, llIntroduce, tvActivityType) to onViewClicked through
 * DebouncingOnClickListener. Every lookup uses ButterKnife's required-view helpers, which throw
 * when an id is missing or a view has the wrong type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleBaseInfoActivity_ViewBinding implements Unbinder {
    @UiThread
    public CircleBaseInfoActivity_ViewBinding(CircleBaseInfoActivity target, View source) {
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
        target.ciImageView = Utils.findRequiredViewAsType(source, R.id.ciImageView, "field 'ciImageView'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        // rlCover is both a field and a click target, so it is found once. The same view is then
        // cast into the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.rlCover, "field 'rlCover' and method 'onViewClicked'");
        target.rlCover = Utils.castView(view, R.id.rlCover, "field 'rlCover'", RelativeLayout.class);
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
        // current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvIntroduceContent = Utils.findRequiredViewAsType(source, R.id.tvIntroduceContent, "field 'tvIntroduceContent'", TextView.class);
        target.tvCircleVerifyType = Utils.findRequiredViewAsType(source, R.id.tvCircleVerifyType, "field 'tvCircleVerifyType'", TextView.class);
        target.tvCircleGenderType = Utils.findRequiredViewAsType(source, R.id.tvCircleGenderType, "field 'tvCircleGenderType'", TextView.class);
        target.tvCircleAgeType = Utils.findRequiredViewAsType(source, R.id.tvCircleAgeType, "field 'tvCircleAgeType'", TextView.class);
        // rlHead, llRequire, llIntroduce and tvActivityType are looked up only to attach listeners
        // and are not stored in fields.
        View view2 = Utils.findRequiredView(source, R.id.rlHead, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.llRequire, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.llIntroduce, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvActivityType, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
