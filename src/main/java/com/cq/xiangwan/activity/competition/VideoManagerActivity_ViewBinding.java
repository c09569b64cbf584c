/*
 * Looks up the grid view by its id in the layout and assigns it to the activity's rvCoverPicture
 * field; unbind leaves the field in place and does nothing.
 */
package com.cq.xiangwan.activity.competition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class VideoManagerActivity_ViewBinding implements Unbinder {

    @UiThread
    public VideoManagerActivity_ViewBinding(VideoManagerActivity activity, View view) {
        activity.rvCoverPicture = Utils.findRequiredViewAsType(view, R.id.rvCoverPicture, "field 'rvCoverPicture'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
