/*
 * Plays the video file named by the "VIDEO_DATA" extra in a VideoView with a MediaController. A
 * play icon appears when playback ends or fails, and a loading bar is hidden once the first frame
 * renders. onStart sets the path and starts playback, onPause saves the position and stops
 * playback, and onResume seeks back to the saved position. The activity itself serves as the
 * player's completion, prepared and error listener.
 */
package com.cq.xiangwan.activity.message;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;

public class MessageVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    VideoView vvPreviewVideo;
    ImageView ivPlay;
    ProgressBar videoLoading;
    private MediaController mediaController;
    private String videoPath;
    /**
     * -1 means no position is saved. onResume seeks only for values of 0 or more and then resets
     * this to -1, so a saved position is used once.
     */
    private int savedPosition = -1;

    @Override
    protected void initData() {
        // Tapping the play icon starts playback on the view and hides the icon until completion or
        // an error shows it again.
        ivPlay.setOnClickListener(view -> {
            vvPreviewVideo.start();
            ivPlay.setVisibility(View.INVISIBLE);
        });

    }

    @Override
    protected void initViews() {
        mediaController = new MediaController(this);
        // Read in initViews and used by onStart each time the activity starts; a null path means
        // nothing is played.
        videoPath = getIntent().getStringExtra("VIDEO_DATA");
        setTitleFromRes(R.string.message_preview_video);
        vvPreviewVideo.setOnCompletionListener(this);
        vvPreviewVideo.setOnPreparedListener(this);
        vvPreviewVideo.setOnErrorListener(this);
        vvPreviewVideo.setMediaController(mediaController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_video;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_message_video;
    }

    /**
     * Wraps the base context so that AUDIO_SERVICE lookups made through this activity are answered
     * by the application context. Every other service name falls through to the normal lookup.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check covers callbacks that arrive after onDestroy has cleared ivPlay.
        if (ivPlay != null) {
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's references to the controller and views before the superclass
        // teardown.
        mediaController = null;
        vvPreviewVideo = null;
        ivPlay = null;
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Handles errors the same way as completion by showing the play icon. Returning true
        // reports the error as handled, so the MediaPlayer does not also call the completion
        // listener and VideoView shows no error dialog of its own.
        onCompletion(mp);
        return true;
    }

    @Override
    protected void onPause() {
        // The position must be read before stopPlayback, which releases the player, so the
        // position would be lost afterwards.
        savedPosition = vvPreviewVideo.getCurrentPosition();
        vvPreviewVideo.stopPlayback();
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Hides the play icon as soon as the player is prepared. The background and the loading
        // bar wait until the info listener reports that rendering of the first frame has started.
        ivPlay.setVisibility(View.INVISIBLE);
        mp.setOnInfoListener((mp1, what, extra) -> {
            // Only the rendering-start event is consumed by returning true; every other info code
            // returns false.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                vvPreviewVideo.setBackgroundColor(Color.TRANSPARENT);
                videoLoading.setVisibility(View.GONE);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        // Seeks before the superclass resume. After a stop, onStart has already set the path and
        // started playback again, so the seek continues from the saved spot.
        if (savedPosition >= 0) {
            vvPreviewVideo.seekTo(savedPosition);
            savedPosition = -1;
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Setting the path in onStart, not once in initViews, reloads the video after every stop,
        // because onPause has released the player.
        if (videoPath != null) {
            vvPreviewVideo.setVideoPath(videoPath);
            vvPreviewVideo.start();
        }
        super.onStart();
    }
}
