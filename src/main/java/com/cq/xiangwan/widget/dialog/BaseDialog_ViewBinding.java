/*
 * Forwards clicks on the source view itself to BaseDialog.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that come in quick succession. unbind releases
 * nothing.
 */
package com.cq.xiangwan.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseDialog_ViewBinding implements Unbinder {
    @UiThread
    public BaseDialog_ViewBinding(final BaseDialog dialog, View source) {
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
