/*
 * Fills PreviewGroupActivity's rvGroupList from the layout by id. findRequiredViewAsType fails
 * with an error naming the field if that view is missing or is not a RecyclerView.
 */
package com.cq.xiangwan.activity.team;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PreviewGroupActivity_ViewBinding implements Unbinder {

    @UiThread
    public PreviewGroupActivity_ViewBinding(PreviewGroupActivity target, View source) {
        target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rvGroupList, "field 'rvGroupList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
