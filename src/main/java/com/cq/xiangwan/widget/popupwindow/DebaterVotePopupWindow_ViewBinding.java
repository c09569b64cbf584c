/*
 * Binds the vote popup's button and content text by id into the target, throwing with the field
 * name if either id is missing or has another type; the empty unbind leaves both fields set.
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

public class DebaterVotePopupWindow_ViewBinding implements Unbinder {
    @UiThread
    public DebaterVotePopupWindow_ViewBinding(DebaterVotePopupWindow target, View source) {
        target.btnVote = Utils.findRequiredViewAsType(source, R.id.btnVote, "field 'btnVote'", Button.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {}
}
