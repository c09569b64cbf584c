/*
 * Fills MapListDialog.recyclerView by id. It also sends clicks on the view with id root to
 * MapListDialog.onClick through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * findRequiredView throws when the view is missing, and unbind clears nothing.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class MapListDialog_ViewBinding implements Unbinder {
    @UiThread
    public MapListDialog_ViewBinding(final MapListDialog target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
