/*
 * Binds the suggestion list view into an InputTipsPopupWindow; ButterKnife.bind in that class's
 * constructor leads here, and the lookup throws if the layout has no RecyclerView with that id.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class InputTipsPopupWindow_ViewBinding implements Unbinder {

    @UiThread
    public InputTipsPopupWindow_ViewBinding(InputTipsPopupWindow target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is released, so the target keeps its view.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
