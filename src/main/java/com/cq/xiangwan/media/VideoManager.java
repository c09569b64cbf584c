/*
 * Shares one ExoPlayer across the rows of a RecyclerView and moves it to whichever row autoPlay is
 * called for. Each autoPlay call first pauses the current player and restores the previous row's
 * cover and play icon. It then either attaches the player to the new row's PlayerView, building
 * one on demand, and starts it, or leaves playback paused. A video key plus a saved position,
 * stored by setKeyAndPosition and read by getPosition, let playback resume where it stopped. The
 * single instance keeps the player, the site, the activity and the playing row between calls, and
 * release drops the player so that the next autoPlay builds a new one.
 */
package com.cq.xiangwan.media;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.Logger;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Video管理器
 */
public class VideoManager {
    /**
     * The suppression is for lint's warning about a static field that, through the activity field,
     * keeps an Activity reachable.
     */
    @SuppressLint("StaticFieldLeak")
    private static VideoManager instance;

    private SimpleExoPlayer player;
    private XWEventSiteBean site;
    private BaseActivity activity;

    /**
     * -1 means no saved position; getPosition also returns -1 for it.
     */
    private long position = -1;
    /**
     * Compared against the video filename in autoPlay when looking up a saved position.
     */
    private String playingKey;//播放哪个视频
    private boolean voiceOn = false;
    /**
     * Adapter position of the row last passed to autoPlay, or -1 before the first call.
     */
    private int playingPosition = -1;

    private VideoManager() {
    }

    /**
     * Created on first call and never replaced afterwards.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    /**
     * A live position wins over the saved one. Example: after setKeyAndPosition("a", 3000) with no
     * player, getPosition("a") is 3000 and getPosition("b") is -1. A null key throws.
     */
    public long getPosition(String key) {
        if (key.equals(playingKey) && player != null)
            return player.getCurrentPosition();
        if (key.equals(playingKey)) return position;
        return -1;
    }

    /**
     * Only the player is dropped; site, playingKey and position stay, so a later autoPlay can
     * still resume from the saved position.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Passing -1 for the key that is already playing takes a snapshot of the live position instead
     * of clearing it. Example: with key "a" playing at 12000, setKeyAndPosition("a", -1) stores
     * 12000, while setKeyAndPosition("b", -1) stores -1.
     */
    public void setKeyAndPosition(String key, long position) {
        if (player != null && playingKey != null && playingKey.equals(key) && position == -1)
            this.position = player.getCurrentPosition();
        else
            this.position = position;
        playingKey = key;
    }

    /**
     * Read only when autoPlay builds a new player, so changing it leaves the volume of an existing
     * player as it is.
     */
    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public void autoPlay(BaseActivity activity,
                         XWEventSiteBean site,
                         RecyclerView rvVideo,
                         boolean canPlay,
                         boolean autoPlay,
                         int playPosition) {
        // Pauses first so the old player is not left running, whichever branch below returns.
        if (player != null) {
            player.setPlayWhenReady(false);

        }

        if (site == null) return;

        try {
            Logger.logInfo("VideoManager-autoPlay:" + (player == null) + ",playPosition=" + playPosition);
            VideoBean videoBean = site.getVideo();

            // A missing video or disabled autoplay releases the player, so the next playable call
            // starts with a new one.
            if (videoBean == null || !autoPlay) {
                release();
                return;
            }

            // Null when that row is not currently laid out; the check is delayed until after the
            // bookkeeping below.
            BaseViewHolder holder = (BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(playPosition);

            // 还原上一个播放位置的封面与播放按钮
            if (this.playingPosition != -1 && this.activity == activity) {
                // Only rows of the same activity are restored, so the saved position is never
                // applied to another screen's list.
                BaseViewHolder holder2 = (BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(this.playingPosition);
                if(holder2!=null){
                    ImageView ivPlay = holder2.getView(R.id.ivPlay);
                    ImageView ivImage = holder2.getView(R.id.ivThumbnail);
                    ivPlay.setImageResource(R.mipmap.public_media_play2);
                    ivImage.setVisibility(View.VISIBLE);
                }


            }

            // Recorded before the holder check, so a row that is off screen still becomes the
            // playing position.
            this.activity = activity;
            this.playingPosition = playPosition;

            if (holder == null) return;

            PlayerView videoView = holder.getView(R.id.videoView);
            ProgressBar pbVideoLoading = holder.getView(R.id.videoLoading);

            ImageView ivVoice = holder.getView(R.id.ivVoice);
            ImageView ivPlay = holder.getView(R.id.ivPlay);
            ImageView ivImage = holder.getView(R.id.ivThumbnail);

            // The icon shows the requested state at once, before the player reports anything.
            if (canPlay) {
                ivPlay.setImageResource(R.mipmap.public_media_stop2);
            } else {
                ivPlay.setImageResource(R.mipmap.public_media_play2);
            }

            if (videoView == null) return;

            // A row with no player attached shows its cover and a spinner until onIsPlayingChanged
            // hides them.
            if (videoView.getPlayer() == null) {
                ivImage.setVisibility(View.VISIBLE);
                pbVideoLoading.setVisibility(View.VISIBLE);
            }

            if (canPlay) {
                boolean newPlay = false;
                // Compares by reference: a different site object releases the player and forces a
                // restart from 0, while the same object reuses the player. On the first call site
                // is null, so newPlay stays false.
                if (this.site != null && this.site != site) {
                    release();
                    newPlay = true;
                }
                this.site = site;

                // Read before a fresh player is made, whose position 0 would hide the saved one.
                long videoProgress = getPosition(videoBean.getFilename());
                if (player == null) {
                    VideoPlayerBuilder videoPlayerBuilder = new VideoPlayerBuilder();
                    videoPlayerBuilder.initialize(activity);
                    if (videoBean.getFilename().contains("files/")) {
                        videoPlayerBuilder.setUri(ApiUrls.proxyUrl(videoBean.getFilename()));
                    } else
                        videoPlayerBuilder.setUri("file://" + videoBean.getFilename());
                    player = videoPlayerBuilder.createPlayer();


                    // Volume and the voice icon are set only here, when the player is built.
                    if (voiceOn) {
                        ivVoice.setImageResource(R.mipmap.public_media_audio);
                        player.setVolume(5);
                    } else {
                        ivVoice.setImageResource(R.mipmap.public_media_audio_d);
                        player.setVolume(0);
                    }

                    // The listener captures this row's views, so the updates below target the row
                    // where the player was built.
                    player.addListener(new Player.EventListener() {

                        @Override
                        public void onIsPlayingChanged(boolean isPlaying) {
                            // Playing hides the cover and spinner; a pause only swaps the icon and
                            // leaves the frame visible.
                            if (isPlaying) {
                                ivImage.setVisibility(View.GONE);
                                pbVideoLoading.setVisibility(View.GONE);
                                ivPlay.setImageResource(R.mipmap.public_media_stop2);
                            } else {
                                ivPlay.setImageResource(R.mipmap.public_media_play2);
                            }
                        }

                        @Override
                        public void onPlayerError(ExoPlaybackException error) {
                            pbVideoLoading.setVisibility(View.GONE);
                            ivImage.setVisibility(View.VISIBLE);
                            ivPlay.setImageResource(R.mipmap.public_media_play2);
                        }

                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            // Ended or idle shows the cover again; the spinner is visible only
                            // while buffering.
                            if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                                ivImage.setVisibility(View.VISIBLE);
                                ivPlay.setImageResource(R.mipmap.public_media_play2);
                            }
                            if (playbackState == Player.STATE_BUFFERING) {
                                pbVideoLoading.setVisibility(View.VISIBLE);
                            } else {
                                pbVideoLoading.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                if (player != null) {
                    // A reused player moves to this row's view.
                    videoView.setPlayer(player);
                    // A new site first rewinds to 0, and a saved position below then overrides it.
                    // Example: videoProgress 8000 leads to seekTo(0) and then seekTo(8000).
                    if (newPlay) {
                        player.seekTo(0);
                    }
                    player.setPlayWhenReady(true);

                    Logger.logInfo("videoProgress == " + videoProgress);
                    if (videoProgress != -1) {
                        player.seekTo(videoProgress);
                    }

                    ivImage.setVisibility(View.GONE);
                }
            } else {
                // When playback is not allowed, a row with no player shows its cover, and an
                // existing player is paused.
                try {
                    pbVideoLoading.setVisibility(View.GONE);
                    if (player == null) {
                        ivImage.setVisibility(View.VISIBLE);
                    } else {
                        player.setPlayWhenReady(false);
                    }
                } catch (NullPointerException e) {
                }
            }
        } catch (NullPointerException e) {
            // A null view or bean anywhere in the try block ends the call here after logging;
            // fields assigned before that point keep their new values.
            e.printStackTrace();
            return;
        }
    }
}
