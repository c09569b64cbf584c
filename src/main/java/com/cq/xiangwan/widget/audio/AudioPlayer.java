/*
 * Plays voice audio through one shared MediaPlayer kept in static state, so only one clip plays at
 * a time. playOrDownload either plays a URL directly or, on ROMs that need a local file, downloads
 * it first and then starts playback on the main thread. startPlayback either toggles pause on the
 * existing player or creates a new one, reporting progress to a single listener every 50 ms
 * through a handler. togglePlayback and prepareAndPlay form a second path that uses platform
 * listeners instead of progress reports, and getAudioDuration reads a file's length in whole
 * seconds with a throwaway player.
 */
package com.cq.xiangwan.widget.audio;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.main.framework.device.rom.RomChecker;
import com.app.main.framework.httputil.download.DownloadListener;
import com.app.main.framework.httputil.download.DownloadTask;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.entity.xwevent.VoiceProgressBean;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {

    /**
     * Id of the clip currently loaded; -1 is also the id play() passes.
     */
    private static int playingId=-1;

    private static MediaPlayer mediaPlayer;

    /**
     * Set by pausePlayback only when it actually paused a playing player; resumePlayback clears
     * it.
     */
    private static boolean paused;

    private static PlayProgressListener progressListener;


    @SuppressLint("HandlerLeak")
    private static Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (mediaPlayer != null) {
                int totalTime = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                if (progressListener != null) {
                    progressListener.onProgress(new VoiceProgressBean(playingId, currentPosition, totalTime));
                }
                if (currentPosition < totalTime) {
                    progressHandler.sendEmptyMessageDelayed(0, 50);
                } else {
                    progressHandler.removeMessages(0);
                }
            }
        }
    };

    public static boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    public static void pausePlayback() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public static void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void resumePlayback() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public static void play(String audioUrl, PlayProgressListener listener) {
        playOrDownload(-1, audioUrl, listener);
    }

    public static void playOrDownload(int playId, String audioUrl, PlayProgressListener listener) {

        if (RomChecker.needsLocalAudioFile() && audioUrl.startsWith("http")) {
            // The file is named after the URL's last path segment, for example .../a/b.amr becomes
            // b.amr, and the MD5 of the local file at that path is given to the download task.
            String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);

            String filePath = FileUtils.buildFilePath("download", audioFileName);
            String md5 = FileUtils.getFileMd5(new File(filePath));
            new DownloadTask(audioUrl, audioFileName, md5, new DownloadListener() {
                @Override
                public void onComplete(String filePath) {
                    // Playback is posted to the main thread from the download callback; a download
                    // error plays nothing.
                    AppUtils.postToMain(() -> AudioPlayer.startPlayback(playId, filePath, null, listener));
                }

                @Override
                public void onError(String errorMessage) {

                }
            }).start();
        } else {
            startPlayback(playId, audioUrl, null, listener);
        }


    }

    public static void startPlayback(int playId, String audioPath, OnCompletionListener onCompletionListener, PlayProgressListener progressListener) {

        // Each call first replaces the shared progress listener with the one given.
        AudioPlayer.progressListener = progressListener;

        // Switching to a different clip id, when a listener is given, reports the old clip as
        // 100/100 and releases the player so a fresh one is built below. Example: with id 4
        // playing and a call for id 7, the listener gets (4, 100, 100) and the player is released.
        if (AudioPlayer.progressListener!=null && playingId != -1 && playId != playingId) {

            AudioPlayer.progressListener.onProgress(new VoiceProgressBean(playingId, 100, 100));

            releasePlayer();
        }

        // Same clip with an existing player: the call acts as a toggle, resuming and restarting
        // polling when paused, otherwise pausing and stopping polling.
        if (mediaPlayer != null) {
            if (paused) {
                resumePlayback();
                progressHandler.sendEmptyMessage(0);
            } else {
                pausePlayback();
                progressHandler.removeMessages(0);
            }
        } else {
            mediaPlayer = new MediaPlayer();
            // On error the player is reset; returning false makes MediaPlayer also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                AudioPlayer.mediaPlayer.reset();
                return false;
            });
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(5, 5);//设置音量
                // On completion the current id is reported as 100/100 and the player is released,
                // so the next call builds a new one.
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mediaPlayer);
                    }
                    if (AudioPlayer.progressListener != null) {
                        AudioPlayer.progressListener.onProgress(new VoiceProgressBean(playingId, 100, 100));
                    }
                    releasePlayer();
                });
                mediaPlayer.setDataSource(audioPath);

                // prepare() is synchronous, so start() can follow directly; playingId is set only
                // after playback has started.
                mediaPlayer.prepare();
                mediaPlayer.start();
                playingId = playId;

                progressHandler.sendEmptyMessage(0);
            } catch (IOException e) {
                e.printStackTrace();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mediaPlayer);
                }
                releasePlayer();
            }
        }
    }

    /**
     * An empty path does nothing; with an existing player the call toggles pause or resume and
     * notifies control, so control must be non-null on that path.
     */
    public static void togglePlayback(String audioPath, OnCompletionListener onCompletionListener, OnPreparedListener onPreparedListener, PlaybackControl control) {

        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        if (mediaPlayer == null) {
            prepareAndPlay(audioPath, onCompletionListener, onPreparedListener);
        } else {
            if (paused) {
                resumePlayback();
                control.onResume();
            } else {
                pausePlayback();
                control.pause();
            }
        }

    }

    public static void prepareAndPlay(String audioPath, OnCompletionListener completionListener, OnPreparedListener preparedListener) {

        // Reuses the shared player after a reset, or creates one with the same reset-on-error
        // handler; an IOException leaves it in place without starting.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                AudioPlayer.mediaPlayer.reset();
                return false;
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setDataSource(audioPath);

            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static int getAudioDuration(String audioFilePath) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioFilePath);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return 0;
        }
        // The duration in milliseconds becomes whole seconds by truncation, so 2999 ms gives 2; a
        // file that fails to open returns 0.
        int duration = (int) (player.getDuration() / 1000.0);
        player.release();
        return duration;
    }


    public interface PlaybackControl {
        void pause();

        void onResume();
    }


    public interface PlayProgressListener {
        void onProgress(VoiceProgressBean progressBean);
    }
}
