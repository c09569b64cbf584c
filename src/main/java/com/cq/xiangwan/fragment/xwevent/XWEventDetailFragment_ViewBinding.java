/*
 * Finds the fragment's RecyclerView by id and assigns it to the fragment's field; a missing or
 * wrongly typed view makes the lookup throw.
 */
package com.cq.xiangwan.fragment.xwevent;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class XWEventDetailFragment_ViewBinding implements Unbinder {

    @UiThread
    public XWEventDetailFragment_ViewBinding(XWEventDetailFragment target, View source) {
        target.rvXWEventDetailList = Utils.findRequiredViewAsType(source, R.id.rvXWEventDetailList, "field 'rvXWEventDetailList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
