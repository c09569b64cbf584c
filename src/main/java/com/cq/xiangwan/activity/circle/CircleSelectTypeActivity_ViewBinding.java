/*
 * Connects CircleSelectTypeActivity's two lists to the inflated layout and routes the title bar's
 * save text to onViewClicked; each lookup fails at construction if its id is missing or has the
 * wrong type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleSelectTypeActivity_ViewBinding implements Unbinder {
    @UiThread
    public CircleSelectTypeActivity_ViewBinding(final com.cq.xiangwan.activity.circle.CircleSelectTypeActivity target, View source) {
        target.recyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelect, "field 'recyclerViewSelect'", RecyclerView.class);
        target.recyclerViewShow = Utils.findRequiredViewAsType(source, R.id.recyclerViewShow, "field 'recyclerViewShow'", RecyclerView.class);
        // Debounced, so a quick double tap on save reaches onViewClicked once.
        Utils.findRequiredView(source, R.id.tvTitleBarMoreText, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Leaves the target's fields and the click listener in place.
     */
    @Override
    public void unbind() {
        // 无需解绑
    }
}
