/*
 * Shows a dialog with two underlined text links and an OK button, and reports isDismissable as
 * false. Callers attach click handlers to each link and to OK, and OK records acceptance through
 * CacheManager before closing.
 */
package com.cq.xiangwan.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.dialog.base.BaseDialog2;
import com.cq.xiangwan.R;
import com.cq.xiangwan.user.CacheManager;

public class PrivateAndSafeDialog extends BaseDialog2 {
    TextView tvUserPrivate;
    TextView tvPrivate;
    LinearLayout llDialogOkButton;
    public PrivateAndSafeDialog(@NonNull Context context) {
        super(context);
        // Relies on the text views being bound by the time super(context) returns.
        setupLinks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_and_safe_view;
    }

    @Override
    protected boolean isDismissable() {
        return false;
    }

    private void setupLinks() {
        // setFlags replaces the paint's flags with underline plus anti-aliasing.
        tvUserPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public PrivateAndSafeDialog setUserPrivateClickListener(View.OnClickListener listener) {
        tvUserPrivate.setOnClickListener(listener);
        return this;
    }

    public PrivateAndSafeDialog setPrivateClickListener(View.OnClickListener listener) {
        tvPrivate.setOnClickListener(listener);
        return this;
    }

    public PrivateAndSafeDialog setOkClickListener(View.OnClickListener listener) {
        // listener must not be null, because it is called after the flag is saved and the dialog
        // is dismissed.
        llDialogOkButton.setOnClickListener(v -> {
            CacheManager.getInstance().setPrivateAndSafe();
            dismiss();
            listener.onClick(v);
        });
        return this;
    }
}
