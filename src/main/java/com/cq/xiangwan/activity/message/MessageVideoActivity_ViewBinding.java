/*
 * Binds the VideoView, the play ImageView and the loading ProgressBar of the video preview layout
 * to MessageVideoActivity's package-private fields. Each lookup is required and typed, so a
 * missing id or a mismatched widget class throws while the binding is constructed, before the
 * activity's own setup code runs. unbind leaves all three fields set.
 */
package com.cq.xiangwan.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class MessageVideoActivity_ViewBinding implements Unbinder {

    @UiThread
    public MessageVideoActivity_ViewBinding(MessageVideoActivity target, View source) {
        target.vvPreviewVideo = Utils.findRequiredViewAsType(source, R.id.vvPreviewVideo, "field 'vvPreviewVideo'", VideoView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.videoLoading = Utils.findRequiredViewAsType(source, R.id.videoLoading, "field 'videoLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
