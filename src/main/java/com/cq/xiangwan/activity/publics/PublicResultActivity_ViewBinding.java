/*
 * Binds PublicResultActivity's title, time and QR image fields and routes taps on the invite and
 * preview views to onViewClicked, which switches on the view id. The lookups are required, so a
 * missing id fails at binding time instead of later in initViews, which writes to all three
 * fields. Debouncing stops a double tap from opening two share windows or two detail screens.
 */
package com.cq.xiangwan.activity.publics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PublicResultActivity_ViewBinding implements Unbinder {

    @UiThread
    public PublicResultActivity_ViewBinding(final PublicResultActivity target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivQrImage = Utils.findRequiredViewAsType(source, R.id.ivQrImage, "field 'ivQrImage'", ImageView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPreview, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
