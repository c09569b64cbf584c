/*
 * Binds the single RecyclerView of the picture preview layout to MessagePictureActivity's
 * package-private field. The lookup throws if that id is missing from the layout or holds a
 * different widget type.
 */
package com.cq.xiangwan.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class MessagePictureActivity_ViewBinding implements Unbinder {

    @UiThread
    public MessagePictureActivity_ViewBinding(MessagePictureActivity target, View source) {
        target.rvMessagePictureList = Utils.findRequiredViewAsType(source, R.id.rvMessagePictureList, "field 'rvMessagePictureList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
