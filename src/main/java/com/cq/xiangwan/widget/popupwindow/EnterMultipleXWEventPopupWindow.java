/*
 * Offers three ways to enter an event: team submit, single submit, and scanning a team QR code.
 * Each calls its own listener method and then dismisses the popup. The listeners are attached in
 * the constructor, so all three views must be bound by then.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.app.main.framework.util.SystemUtils;
import com.cq.xiangwan.R;

public class EnterMultipleXWEventPopupWindow extends BasePopupWindow {

    Button btSubmitEnterTeam;
    Button btSubmitEnterSingle;
    TextView tvScanTeamQrCode;

    public EnterMultipleXWEventPopupWindow(@NonNull BaseActivity context, @NonNull OnEnterOptionListener listener) {
        super(context, 1);
        // setFlags replaces the text paint's existing flags with underline plus anti-alias, so the
        // QR text is drawn underlined.
        tvScanTeamQrCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btSubmitEnterTeam.setOnClickListener(view -> {
            listener.onSubmitTeam();
            dismiss();
        });
        btSubmitEnterSingle.setOnClickListener(view -> {
            listener.onSubmitSingle();
            dismiss();
        });
        tvScanTeamQrCode.setOnClickListener(view -> {
            // The keyboard is hidden, using the activity kept by the base popup, before the scan
            // callback runs and the popup closes.
            SystemUtils.hideKeyboard(activity);
            listener.onScanTeamQrCode();
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_enter_multiple_xw_event;
    }

    public interface OnEnterOptionListener {
        void onSubmitTeam();

        void onSubmitSingle();

        void onScanTeamQrCode();
    }
}
