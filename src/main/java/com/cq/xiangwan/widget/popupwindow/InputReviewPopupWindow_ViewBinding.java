/*
 * Binds the review popup's text field from its inflated layout into the target, throwing an
 * exception if the view is missing or is not an EditText.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class InputReviewPopupWindow_ViewBinding implements Unbinder {

    @UiThread
    public InputReviewPopupWindow_ViewBinding(InputReviewPopupWindow target, View source) {
        target.etInputReview = Utils.findRequiredViewAsType(source, R.id.etInputReview, "field 'etInputReview'", EditText.class);
    }

    /**
     * Does nothing, so the field keeps its view.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
