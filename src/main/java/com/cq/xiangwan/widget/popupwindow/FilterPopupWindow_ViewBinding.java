/*
 * Connects a FilterPopupWindow to its inflated layout. The constructor looks up each radio group,
 * radio button and the tag list by id and stores them in the target's fields. It then routes
 * clicks on the reset, confirm and search views to the target's onClick. It has to run before the
 * target uses any of those fields.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class FilterPopupWindow_ViewBinding implements Unbinder {

    @UiThread
    public FilterPopupWindow_ViewBinding(FilterPopupWindow target, View source) {
        // Each lookup throws an exception naming the field if the view is missing from source or
        // has a different type.
        target.radioGroupCost = Utils.findRequiredViewAsType(source, R.id.radioGroupCost, "field 'radioGroupCost'", RadioGroup.class);
        target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroupSex, "field 'radioGroupSex'", RadioGroup.class);
        target.rbNoLimit = Utils.findRequiredViewAsType(source, R.id.rbNoLimit, "field 'rbNoLimit'", RadioButton.class);
        target.rbFree = Utils.findRequiredViewAsType(source, R.id.rbFree, "field 'rbFree'", RadioButton.class);
        target.rbCharge = Utils.findRequiredViewAsType(source, R.id.rbCharge, "field 'rbCharge'", RadioButton.class);
        target.rbSexFree = Utils.findRequiredViewAsType(source, R.id.rbSexFree, "field 'rbSexFree'", RadioButton.class);
        target.rbSexFemale = Utils.findRequiredViewAsType(source, R.id.rbSexFemale, "field 'rbSexFemale'", RadioButton.class);
        target.rbSexMale = Utils.findRequiredViewAsType(source, R.id.rbSexMale, "field 'rbSexMale'", RadioButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap does not call onClick twice.
        Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Does nothing, so the target's fields keep their views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
