/*
 * Finds MediaFragment's picture view, video container, PlayerView and overlay views in the
 * inflated layout and assigns each one to the fragment's field, throwing an exception if an id is
 * missing or has the wrong class. No listeners are set here; MediaFragment attaches its own touch
 * and click handlers in setupViews.
 */
package com.cq.xiangwan.fragment.site;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

public class MediaFragment_ViewBinding implements Unbinder
{
    @UiThread
    public MediaFragment_ViewBinding(MediaFragment target, View source)
    {
        target.pvPreviewPicture = Utils.findRequiredViewAsType(source, R.id.pvPreviewPicture, "field 'pvPreviewPicture'", PhotoView.class);
        // videoLayout is looked up without a cast, so any view class works for this id; the
        // fragment only switches its visibility.
        target.videoLayout = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
        target.ivPauseVideo = Utils.findRequiredViewAsType(source, R.id.ivPauseVideo, "field 'ivPauseVideo'", ImageView.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
        target.videoLoading = Utils.findRequiredViewAsType(source, R.id.videoLoading, "field 'videoLoading'", ProgressBar.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Delegates to Unbinder.EMPTY, which does nothing, so every field stays set after unbind.
        butterknife.Unbinder.EMPTY.unbind();
    }
}
