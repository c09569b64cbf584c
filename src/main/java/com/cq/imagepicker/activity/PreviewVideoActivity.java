/*
 * Plays the single video passed in the launching intent in a VideoView with system media controls,
 * and lets the user keep or drop it. The lifecycle drives playback: onStart sets the path and
 * starts, onStop saves the position and stops, and onResume seeks back to that saved position.
 * Completion and errors bring back the play button. Once prepared, the player clears the view's
 * background when the first frame is drawn. Submit returns a list holding zero or one item.
 */
package com.cq.imagepicker.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.cq.imagepicker.R;
import com.cq.imagepicker.entity.MediaData;

import java.util.ArrayList;

public class PreviewVideoActivity extends BaseActivity implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    ImageView ivBack;
    TextView tvTitle;
    CheckBox cbMediaSelect;
    VideoView vvPreviewVideo;
    ImageView ivPlay;
    ImageView ivThumbnail;
    ProgressBar videoLoading;
    TextView tvMediaPageTotal;
    Button btMediaSubmit;
    RelativeLayout rlBottomBar;
    private MediaData mediaData;
    private MediaController mediaController;
    /**
     * Playback position in milliseconds saved by onStop; -1 means there is nothing to restore.
     */
    private int savedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_video;
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(view -> onBackPressed());
        // Restarts playback and hides the button, which onCompletion shows again.
        ivPlay.setOnClickListener(view -> {
            vvPreviewVideo.start();
            ivPlay.setVisibility(View.INVISIBLE);
        });
        // The counter shows 1 or 0 selected, and submit is enabled only while the box is ticked.
        cbMediaSelect.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                tvMediaPageTotal.setText(String.format(AppUtils.getString(R.string.preview_media_video_total), 1));
            }else{
                tvMediaPageTotal.setText(String.format(AppUtils.getString(R.string.preview_media_video_total), 0));
            }
            btMediaSubmit.setEnabled(b);
        });
        btMediaSubmit.setOnClickListener(view -> {
            Intent resultIntent = new Intent();
            ArrayList<MediaData> result = new ArrayList<>();
            // An unticked box still returns RESULT_OK, but with an empty list.
            if(cbMediaSelect.isChecked()){
                result.add(mediaData);
            }
            resultIntent.putParcelableArrayListExtra("RESULT_DATA", result);
            setResult(RESULT_OK, resultIntent);
            finishAfterTransition();
        });
    }

    @Override
    protected void initViews() {
        mediaController = new MediaController(this);

        // This extra must be present, since its title is read without a null check below.
        mediaData = getIntent().getParcelableExtra("VIDEO_DATA");

        if(getIntent().getBooleanExtra("JUST_PREVIEW", false)){
            cbMediaSelect.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.GONE);
        }
        tvTitle.setText(mediaData.getTitle());


        vvPreviewVideo.setOnCompletionListener(this);
        vvPreviewVideo.setOnPreparedListener(this);
        vvPreviewVideo.setOnErrorListener(this);
        vvPreviewVideo.setMediaController(mediaController);

        tvMediaPageTotal.setText(String.format(AppUtils.getString(R.string.preview_media_video_total), 1));

        // The thumbnail and loading spinner are hidden from the start and are never shown again in
        // this class.
        ivThumbnail.setVisibility(View.GONE);
        videoLoading.setVisibility(View.GONE);
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_preview_video;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Serve the audio service from the application context
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                // Every other service name is answered by the wrapped base context as usual.
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check covers callbacks that arrive after onDestroy has cleared this field.
        if (ivPlay != null) {
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        mediaController = null;
        vvPreviewVideo = null;
        ivPlay = null;
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors are handled like completion, showing the play button; returning true marks the
        // error as handled.
        onCompletion(mp);
        return true;
    }

    @Override
    protected void onStop() {
        // The position must be read before stopPlayback releases the player; for example a stop at
        // 12000 ms is sought back to 12000 on the next resume.
        savedPosition = vvPreviewVideo.getCurrentPosition();
        vvPreviewVideo.stopPlayback();
        super.onStop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The view's background is made transparent once the first frame renders, uncovering the
        // video.
        mp.setOnInfoListener((mediaPlayer, i, i1) -> {
            if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                vvPreviewVideo.setBackgroundColor(Color.TRANSPARENT);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        if (savedPosition >= 0) {
            vvPreviewVideo.seekTo(savedPosition);
            // The value is reset so the seek happens only once for each stop.
            savedPosition = -1;
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (mediaData != null) {
            // The path is set here rather than in initViews because onStop stops playback. Each
            // return to the foreground reloads the video and starts it again.
            vvPreviewVideo.setVideoPath(mediaData.getPath());
            //自动播放视频
            vvPreviewVideo.start();
        }
        super.onStart();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }
}
