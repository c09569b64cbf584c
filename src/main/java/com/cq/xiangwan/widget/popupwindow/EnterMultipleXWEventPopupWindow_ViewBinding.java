/*
 * Binds the entry popup's two submit buttons and the QR-code text by id into the target's fields,
 * failing with the field name when an id is missing or has another type. The popup's constructor
 * reads all three, and the empty unbind leaves them set.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class EnterMultipleXWEventPopupWindow_ViewBinding implements Unbinder {
    @UiThread
    public EnterMultipleXWEventPopupWindow_ViewBinding(EnterMultipleXWEventPopupWindow target, View source) {
        target.btSubmitEnterTeam = Utils.findRequiredViewAsType(source, R.id.btSubmitEnterTeam, "field 'btSubmitEnterTeam'", Button.class);
        target.btSubmitEnterSingle = Utils.findRequiredViewAsType(source, R.id.btSubmitEnterSingle, "field 'btSubmitEnterSingle'", Button.class);
        target.tvScanTeamQrCode = Utils.findRequiredViewAsType(source, R.id.tvScanTeamQrCode, "field 'tvScanTeamQrCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {}
}
