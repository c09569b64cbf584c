/*
 * Fills the two link text views and the OK layout of PrivateAndSafeDialog by id from source.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has another type.
 * unbind clears nothing.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PrivateAndSafeDialog_ViewBinding implements Unbinder {
    @UiThread
    public PrivateAndSafeDialog_ViewBinding(PrivateAndSafeDialog target, View source) {
        target.tvUserPrivate = Utils.findRequiredViewAsType(source,R.id.tvUserPrivate,"field 'tvUserPrivate'", TextView.class);
        target.tvPrivate = Utils.findRequiredViewAsType(source,R.id.tvPrivate,"field 'tvPrivate'", TextView.class);
        target.llDialogOkButton = Utils.findRequiredViewAsType(source,R.id.llDialogOkButton,"field 'llDialogOkButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
