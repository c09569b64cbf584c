/*
 * Shows the popupwindow_enter_xw_event layout as a popup over a BaseActivity and lets the caller
 * attach a click handler to its submit button.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.cq.xiangwan.R;

public class EnterXwEventPopupWindow extends BasePopupWindow
{

    public EnterXwEventPopupWindow(BaseActivity activity)
    {
        super(activity, 1);
    }

    @LayoutRes
    @Override
    protected int getLayoutId()
    {
        return R.layout.popupwindow_enter_xw_event;
    }

    /**
     * The button is looked up in the inflated layout, so that layout must contain btSubmitEnter;
     * returning this lets setup calls be chained.
     */
    public EnterXwEventPopupWindow setSubmitClickListener(View.OnClickListener clickListener)
    {
        findView(R.id.btSubmitEnter).setOnClickListener(clickListener);
        return this;
    }
}
