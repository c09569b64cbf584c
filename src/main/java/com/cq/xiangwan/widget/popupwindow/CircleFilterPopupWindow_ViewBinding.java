/*
 * Binds the filter popup's two TagFlowLayout groups, the search entry text, and the cancel and
 * submit buttons by id from the root view into the target's fields. findRequiredViewAsType throws
 * an error naming the field when an id is missing or has another type. The popup's constructor
 * reads these fields, so binding must come first, and the empty unbind leaves them set.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.flowlayout.TagFlowLayout;

public class CircleFilterPopupWindow_ViewBinding implements Unbinder {
    @UiThread
    public CircleFilterPopupWindow_ViewBinding(CircleFilterPopupWindow target, View source) {
        target.tflActivityType = Utils.findRequiredViewAsType(source, R.id.tflActivityType, "field 'tflActivityType'", TagFlowLayout.class);
        target.tflOrder = Utils.findRequiredViewAsType(source, R.id.tflOrder, "field 'tflOrder'", TagFlowLayout.class);
        target.tvSearchEnter = Utils.findRequiredViewAsType(source, R.id.tvSearchEnter, "field 'tvSearchEnter'", TextView.class);
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", AppCompatButton.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {}
}
