package com.cq.xiangwan.widget.popupwindow;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cq.xiangwan.R;

/**
 * Binds the two RecyclerView fields by view id. unbind() clears nothing, so the fields stay set.
 */
public class SharePopupWindow_ViewBinding implements Unbinder
{
    @UiThread
    public SharePopupWindow_ViewBinding(SharePopupWindow target, View source)
    {
        target.rvShare = c_2.b(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
        target.rvOperation = c_2.b(source, R.id.rvOperation, "field 'rvOperation'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
    }
}
