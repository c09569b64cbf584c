/*
 * Shows one media item taken from the fragment arguments, either as a zoomable picture or as a
 * video played by ExoPlayer in a PlayerView. For video, setupViews sizes the view, builds the
 * player through initPlayer and defines a 500 ms loop that counts the remaining time down on a
 * label. Player callbacks, taps and the pause icon all switch the same overlays, and they start or
 * cancel that loop through one Handler. Pause and hide callbacks store the position in
 * VideoManager under the video URL so that resumePlayback can seek back to it. onDestroy releases
 * the player, and onStart or onActivityCreated then build a new one.
 */
package com.cq.xiangwan.fragment.site;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.framework.baseview.BaseFragment;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.TimeUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteMediaBean;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.media.VideoPlayerBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public class MediaFragment extends BaseFragment {
    /**
     * MediaFragment_ViewBinding assigns these fields directly, so they stay package-private and
     * must keep these names.
     */
    PhotoView pvPreviewPicture;
    View videoLayout;
    PlayerView videoView;
    TextView tvVideoDuration;
    ImageView ivPauseVideo;
    ImageView ivThumbnail, ivBackground;
    ProgressBar videoLoading;

    private XWEventSiteMediaBean mediaBean;
    /**
     * True only when the item's type is 1; resumePlayback returns at once otherwise, so a picture
     * page never starts the player.
     */
    private boolean isVideo;
    /**
     * Every progress tick is posted to and removed from this one Handler, so a removeCallbacks
     * call anywhere cancels the loop's pending tick.
     */
    private Handler handler = new Handler();
    /**
     * Set only in onDestroy, after the player is released, and never cleared, so every later
     * onStart calls initPlayer; this does no harm because initPlayer returns at once while a
     * player is attached.
     */
    private boolean playerReleased = false;
    private Runnable progressRunnable;

    /**
     * The early return means repeated calls from setupViews, onStart, onActivityCreated and
     * togglePlayPause build a player only when videoView has none attached.
     */
    private void initPlayer() {
        if (videoView.getPlayer() != null) {
            return;
        }

        VideoPlayerBuilder builder = new VideoPlayerBuilder();
        builder.initialize(getHostActivity());
        // The player streams the URL as rewritten by ApiUrls.proxyUrl, while VideoManager
        // positions are keyed by the raw getVideoUrl value.
        builder.setUri(ApiUrls.proxyUrl(mediaBean.getVideoUrl()));
        SimpleExoPlayer exoPlayer = builder.createPlayer();
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // When playback actually starts, the countdown loop begins and the thumbnail,
                // pause icon and spinner are hidden; when it stops, the pause icon shows and the
                // next tick is cancelled.
                if (isPlaying) {
                    handler.post(progressRunnable);
                    ivThumbnail.setVisibility(View.GONE);
                    ivPauseVideo.setVisibility(View.GONE);
                    videoLoading.setVisibility(View.GONE);
                } else {
                    ivPauseVideo.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(progressRunnable);
                }

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Ended or idle returns the page to its poster state: the thumbnail is back, the
                // loop is stopped, and the label shows the full length from mediaBean instead of a
                // leftover remaining time.
                if (playbackState == Player.STATE_ENDED ||
                        playbackState == Player.STATE_IDLE) {
                    ivThumbnail.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(progressRunnable);
                    if (ivPauseVideo != null) {
                        ivPauseVideo.setVisibility(View.VISIBLE);
                        tvVideoDuration.setText(TimeUtils.formatDuration(mediaBean.getVideoTime()));
                    }

                }

                // Every state other than buffering also cancels a pending tick; the loop starts
                // again only through onIsPlayingChanged(true) or togglePlayPause.
                if (playbackState == Player.STATE_BUFFERING) {
                    videoLoading.setVisibility(View.VISIBLE);
                } else {
                    handler.removeCallbacks(progressRunnable);
                    videoLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Logger.logInfo("onPlayerError == " + error.getMessage());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }
        });
        // Attaching the player makes videoView.getPlayer() non-null, and every other method uses
        // that as its test for whether a player exists.
        videoView.setPlayer(exoPlayer);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // A width-to-height ratio below 0.7 marks a tall video. For 720 by 1280 the ratio is
        // 0.5625, so the video zooms to fill and the thumbnail is center-cropped. For 1280 by 720
        // the ratio is about 1.78, so the fixed-width fit is kept. Without the float cast, integer
        // sizes would divide to 0 for every portrait video. A zero height gives Infinity or NaN,
        // and both of those take the else branch.
        if (((float) mediaBean.getWidth()) / mediaBean.getHeight() < 0.7f) {
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            ivThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ImageLoader.load(mediaBean.getPicUrl()).into(ivThumbnail);
        initPlayer();

        tvVideoDuration.setText(TimeUtils.formatDuration(mediaBean.getVideoTime()));
        ((RelativeLayout.LayoutParams) tvVideoDuration.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight() + AppUtils.getDimensionPixelSize(R.dimen.qb_px_16);

        // Shows the remaining time and reschedules itself until playback reaches the end.
        progressRunnable = () -> {
            if (videoView == null || videoView.getPlayer() == null) {
                return;
            }
            // Remaining time is the player's duration minus its position: with a duration of 60000
            // and a position of 15000, the label gets formatDuration(45000).
            tvVideoDuration.setText(TimeUtils.formatDuration(videoView.getPlayer().getDuration() - videoView.getPlayer().getCurrentPosition()));
            // Only an exact match of position and duration ends the loop, and then the label shows
            // the full length and the pause icon returns; otherwise the tick reschedules itself
            // 500 ms later.
            if (videoView.getPlayer().getCurrentPosition() == videoView.getPlayer().getDuration()) {
                tvVideoDuration.setText(TimeUtils.formatDuration(mediaBean.getVideoTime()));
                ivPauseVideo.setVisibility(View.VISIBLE);
            } else {
                ivPauseVideo.setVisibility(View.GONE);
                handler.postDelayed(progressRunnable, 500);
            }
        };

        // Only ACTION_DOWN toggles, so one tap toggles once; returning false leaves the event
        // unconsumed, so PlayerView still handles the touch itself.
        videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Toggle play and pause.
                togglePlayPause();
            }
            return false;
        });

        ivPauseVideo.setOnClickListener(v -> togglePlayPause());
    }

    /**
     * Plays only a video whose player exists, is not already playing and whose fragment is on
     * screen; onActivityCreated and setUserVisibleHint(true) both depend on these checks to keep
     * an off-screen page from playing.
     */
    private void resumePlayback() {
        if (!isVideo) {
            return;
        }
        if (videoView != null && videoView.getPlayer() != null && !videoView.getPlayer().isPlaying()) {
            // Resume if fragment is visible already.
            if (getView() == null || !getView().isShown() || !isVisible()) {
                return;
            }
            // A stored value of -1 is treated as no position, and playback then starts wherever
            // the player is; this class saves positions in onPause, onStop, onDestroy and the hide
            // branch of setUserVisibleHint.
            long seekToPosition = VideoManager.getInstance().getPosition(mediaBean.getVideoUrl());
            if (seekToPosition != -1L) {
                videoView.getPlayer().seekTo((int) seekToPosition);
            }
            videoView.getPlayer().setPlayWhenReady(true);

        }
    }

    /**
     * A pending play request counts as playing, so a tap while buffering pauses. Resuming makes
     * sure a player exists and restarts the progress loop.
     */
    private void togglePlayPause() {
        if (videoView.getPlayer().isPlaying() || videoView.getPlayer().getPlayWhenReady()) {
            videoView.getPlayer().setPlayWhenReady(false);
            ivPauseVideo.setVisibility(View.VISIBLE);
            handler.removeCallbacks(progressRunnable);
        } else {
            initPlayer();
            handler.post(progressRunnable);
            videoView.getPlayer().setPlayWhenReady(true);
            ivPauseVideo.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (playerReleased) {
            initPlayer();
        }
        resumePlayback();
    }

    @Override
    public void onDestroy() {
        // The position has to be saved before setPlayer(null), because after that getPlayer()
        // returns null; keying it by URL lets a later resumePlayback for the same video seek back.
        if (videoView != null && videoView.getPlayer() != null) {
            Logger.logInfo("fragment---onDestroy " + mediaBean.getVideoUrl() + "   getCurrentPosition == " + videoView.getPlayer().getCurrentPosition());
            VideoManager.getInstance().setKeyAndPosition(mediaBean.getVideoUrl(), videoView.getPlayer().getCurrentPosition());
            videoView.getPlayer().release();
            videoView.setPlayer(null);
            playerReleased = true;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player attached, and only onDestroy releases it; the position is saved
        // first so resumePlayback can return to it.
        if (videoView != null && videoView.getPlayer() != null) {
            VideoManager.getInstance().setKeyAndPosition(mediaBean.getVideoUrl(), videoView.getPlayer().getCurrentPosition());
            videoView.getPlayer().setPlayWhenReady(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (playerReleased) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null && videoView.getPlayer() != null) {
            VideoManager.getInstance().setKeyAndPosition(mediaBean.getVideoUrl(), videoView.getPlayer().getCurrentPosition());
            videoView.getPlayer().setPlayWhenReady(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the views are bound, so the hide branch checks
        // videoView first, and the show branch relies on resumePlayback's own checks.
        if (isVisibleToUser) {
            resumePlayback();
        } else {
            if (videoView != null && videoView.getPlayer() != null) {
                VideoManager.getInstance().setKeyAndPosition(mediaBean.getVideoUrl(), videoView.getPlayer().getCurrentPosition());
                videoView.getPlayer().setPlayWhenReady(false);
            }
        }

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        mediaBean = arguments.getParcelable("XWEVENT_SITE_DATA");
        if (mediaBean == null) {
            return;
        }

        // Type 1 selects video; every other value, including unknown ones, is shown as a picture
        // in the PhotoView.
        isVideo = mediaBean.getType() == 1;
        if (isVideo) {
            pvPreviewPicture.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(mediaBean.getPicUrl()).into(ivThumbnail);
            setupViews();
        } else {
            videoLayout.setVisibility(View.GONE);
            pvPreviewPicture.setVisibility(View.VISIBLE);
            ImageLoader.load(mediaBean.getPicUrl()).into(pvPreviewPicture);
        }
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_site_media;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media;
    }
}
