/*
 * Records a voice clip in a popup, lets the user play it back or delete it, and passes the
 * duration and file path to a listener on save. The record button toggles between starting, after
 * RECORD_AUDIO is granted, and stopping. The recorder reports a real start through onRecordStart,
 * which posts recordTimer. That timer reruns every 900 ms while recording is true, reads
 * recordSeconds from the output file, and stops the take itself at 120. The flag, timer and
 * animation are shared by all handlers, so the paths that end recording also remove the timer and
 * stop the animation.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.audio.AudioRecorder;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Function：录音
 */
public class AudioRecordPopupWindow extends BasePopupWindow implements AudioRecorder.RecordCallback {
    ImageView ivAudioRecordAnim;
    TextView tvAudioRecordTime;
    LinearLayout rlAudioOperate;
    ImageView ivPlayAudio;
    ImageView ivDeleteAudio;
    ImageView ivAudioRecordStart;
    TextView tvAudioRecordTips;

    AnimationDrawable recordAnimation;
    /**
     * Built without a looper argument, so recordTimer runs on the looper of the thread that
     * creates the popup.
     */
    private Handler handler = new Handler();
    private AudioRecorder audioRecorder;
    private OnAudioSavedListener listener;
    private boolean recording = false;
    /**
     * Updated only by recordTimer, so the value handed to onSaved can lag the file's real length
     * by up to one timer period.
     */
    private int recordSeconds = 0;
    boolean pendingStart;
    private Runnable recordTimer;
    @SuppressLint("DefaultLocale")
    public AudioRecordPopupWindow(BaseActivity activity) {
        super(activity, 0);
        initViews();
        setupListeners();
    }

    @SuppressLint("DefaultLocale")
    private void setupListeners() {
        ivAudioRecordStart.setOnClickListener(view -> {
            // Not recording: on grant, the previous output is deleted before starting so a new
            // take replaces it; on refusal, the popup closes.
            if (!recording) {
                new RxPermissions(activity).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(permission -> {
                    if (permission.granted) {
                        audioRecorder.deleteOutput();
                        recording = true;
                        audioRecorder.start();
                    } else {
                        dismiss();
                    }
                }).dispose();
            } else {
                // Stopping: a clip whose measured duration is under 1 is treated as empty, so the
                // start tip returns and save stays disabled. Otherwise the re-record tip, success
                // color, play/delete row and start icon are shown.
                if (AudioPlayer.getAudioDuration(audioRecorder.getOutputPath()) < 1) {
                    tvAudioRecordTips.setText(R.string.audio_record_start);
                    setRightMenuEnabled(false);
                    tvAudioRecordTime.setTextColor(AppUtils.getColor(R.color.appBlack));
                } else {
                    tvAudioRecordTips.setText(R.string.audio_record_rerecord);
                    setRightMenuEnabled(true);
                    tvAudioRecordTime.setTextColor(AppUtils.getColor(R.color.appSuccess));
                    rlAudioOperate.setVisibility(View.VISIBLE);
                    ivAudioRecordStart.setImageResource(R.mipmap.voice_record_start);
                }
                // Both branches then clear the flag and remove the pending timer run, so the timer
                // does not reschedule after a manual stop.
                recording = false;
                handler.removeCallbacks(recordTimer);
                recordAnimation.stop();
                audioRecorder.stop();
            }
        });
        // Save acts only when a listener is set: it passes recordSeconds and the output path, then
        // dismisses. With no listener, the popup stays open.
        setRightMenuClickListener(view -> {
            AudioPlayer.releasePlayer();
            if (listener != null) {
                String path = audioRecorder.getOutputPath();
                listener.onSaved(recordSeconds, path);
                dismiss();
            }
        });
        // Toggles playback of the recorded file. One callback releases the player, stops the
        // animation and restores the play icon; the other starts the animation and shows the stop
        // icon.
        ivPlayAudio.setOnClickListener(view ->
                AudioPlayer.togglePlayback(audioRecorder.getOutputPath(),
                        player -> {
                            AudioPlayer.releasePlayer();
                            recordAnimation.stop();
                            ivPlayAudio.setImageResource(R.mipmap.public_media_play);
                        }
                        , player -> {
                    if (recordAnimation != null) {
                        recordAnimation.start();
                    }
                    ivPlayAudio.setImageResource(R.mipmap.public_media_stop);
                }, new AudioRecordPlaybackListener(this)));
        // Delete returns the UI to its initial state, stops the timer and animation, and removes
        // the output file.
        ivDeleteAudio.setOnClickListener(view -> {
            rlAudioOperate.setVisibility(View.INVISIBLE);
            tvAudioRecordTime.setText(String.format("", 0));
            tvAudioRecordTips.setText(R.string.audio_record_start);
            setRightMenuEnabled(false);
            tvAudioRecordTime.setTextColor(AppUtils.getColor(R.color.appBlack));
            recording = false;
            ivAudioRecordStart.setImageResource(R.mipmap.voice_record_start);
            handler.removeCallbacks(recordTimer);
            recordAnimation.stop();
            audioRecorder.deleteOutput();
        });
    }

    @SuppressLint("DefaultLocale")
    private void initViews() {
        tvAudioRecordTips.setText(R.string.audio_record_start);
        tvAudioRecordTime.setText(String.format("", 0));
        setTitleRes(R.string.audio_record_title);
        setRightMenuRes(R.string.dialog_save);
        setRightMenuEnabled(false);
        String audiosPath = FileUtils.getStorageDir("recorder_audios");
        audioRecorder = new AudioRecorder(audiosPath);
        audioRecorder.setCallback(this);
        // The cast needs the anim view's background to be an AnimationDrawable; the same drawable
        // animates during both recording and playback.
        recordAnimation = (AnimationDrawable) ivAudioRecordAnim.getBackground();
        recordTimer = () -> {
            if (recording) {
                String outputPath = audioRecorder.getOutputPath();
                if (outputPath != null) {
                    recordSeconds = AudioPlayer.getAudioDuration(outputPath);
                }
                tvAudioRecordTime.setText(String.format("", recordSeconds));
                // The next run is posted before the 120 check, so the removeCallbacks in the cap
                // branch is what cancels that pending run.
                handler.postDelayed(recordTimer, 900);
                // The cap ends the take with the same UI as a manual stop of a long enough clip,
                // e.g. readings of 118 then 120 stop on the second run.
                if (recordSeconds >= 120) {
                    tvAudioRecordTips.setText(R.string.audio_record_rerecord);
                    setRightMenuEnabled(true);
                    tvAudioRecordTime.setTextColor(AppUtils.getColor(R.color.appSuccess));
                    rlAudioOperate.setVisibility(View.VISIBLE);
                    recording = false;
                    handler.removeCallbacks(recordTimer);
                    recordAnimation.stop();
                    ivAudioRecordStart.setImageResource(R.mipmap.voice_record_start);
                    audioRecorder.stop();
                }
            } else {
                // A run after recording has ended only clears pending runs and the animation, and
                // does not reschedule.
                handler.removeCallbacks(recordTimer);
                recordAnimation.stop();
            }
        };
    }

    /**
     * Stops the timer, animation and recorder on dismissal so none of them keeps running after the
     * popup closes.
     */
    @Override
    protected void onDismissCleanup() {
        handler.removeCallbacks(recordTimer);
        recordAnimation.stop();
        audioRecorder.stop();
    }

    public AudioRecordPopupWindow setDismissCallback(OnAudioSavedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Recorder callback: switches the UI to the recording state, releases any playback, and posts
     * recordTimer, which keeps going only while recording is true.
     */
    @Override
    public void onRecordStart() {
        tvAudioRecordTime.setTextColor(AppUtils.getColor(R.color.appBlack));
        rlAudioOperate.setVisibility(View.INVISIBLE);
        recordAnimation.start();
        setRightMenuEnabled(false);
        tvAudioRecordTips.setText(R.string.audio_record_end);
        AudioPlayer.releasePlayer();
        ivPlayAudio.setImageResource(R.mipmap.public_media_play);
        ivAudioRecordStart.setImageResource(R.mipmap.voice_record_restart);
        handler.post(recordTimer);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRecordError(String msg) {
        // The error text is shown as a short failure toast only when an activity is attached.
        if (activity != null) {
            activity.showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
        }
    }

    @Override
    public boolean isOutsideTouchable() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_audio_record;
    }

    public interface OnAudioSavedListener {
        void onSaved(int seconds, String path);
    }
}
