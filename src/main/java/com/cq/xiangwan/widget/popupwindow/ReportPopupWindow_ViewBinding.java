package com.cq.xiangwan.widget.popupwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

/**
 * Assigns cetReport, which initListeners uses during the popup constructor.
 */
public class ReportPopupWindow_ViewBinding implements Unbinder {

    @UiThread
    public ReportPopupWindow_ViewBinding(ReportPopupWindow target, View source) {
        target.cetReport = Utils.findRequiredViewAsType(source, R.id.cetReport, "field 'cetReport'", CommonEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
