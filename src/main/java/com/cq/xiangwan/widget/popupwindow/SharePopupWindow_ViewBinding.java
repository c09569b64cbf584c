/*
 * Binds the two RecyclerViews of a SharePopupWindow from its inflated view by id, failing when
 * either is absent or not a RecyclerView; unbind leaves both fields set.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class SharePopupWindow_ViewBinding implements Unbinder
{
    @UiThread
    public SharePopupWindow_ViewBinding(SharePopupWindow target, View source)
    {
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
        target.rvOperation = Utils.findRequiredViewAsType(source, R.id.rvOperation, "field 'rvOperation'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
    }
}
