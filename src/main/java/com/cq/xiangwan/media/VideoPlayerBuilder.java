/*
 * Builds an ExoPlayer with a short buffering policy and a source that loops the video. The
 * constructor prepares the bandwidth meter and the track selector. initialize(context) must run
 * before createPlayer, because it supplies the context and the load control. Without setUri the
 * player is built but not prepared. Any failure is logged and createPlayer returns whatever player
 * it holds, which can be null.
 */
package com.cq.xiangwan.media;

import android.content.Context;
import android.net.Uri;

import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * 播放器创建类
 */
public class VideoPlayerBuilder {

    private SimpleExoPlayer player;
    private Uri uri;

    private Context context;

    private TrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    private ExoTrackSelection.Factory trackSelectionFactory;
    private DataSource.Factory dataSourceFactory;
    private LoadControl loadControl;

    public VideoPlayerBuilder() {
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
    }

    public void initialize(Context context) {
        this.context = context;
        // This factory is replaced in createPlayer whenever a uri is set, so it is used only when
        // no uri exists.
        dataSourceFactory = new DefaultDataSourceFactory(this.context,
                Util.getUserAgent(this.context, AppUtils.getString(R.string.main_app_name)));

        DefaultAllocator allocator = new DefaultAllocator(true, 16);

        // Keeps between 2 and 5 seconds buffered, starts playback once 1.5 seconds are ready, and
        // resumes after a stall once 2 seconds are ready. A target of -1 leaves the byte budget
        // unset, and time thresholds take precedence over size.
        loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(2000, 5000, 1500, 2000)
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(true)
                .createDefaultLoadControl();
    }

    /**
     * 设置媒体源
     */
    public void setUri(String path) {
        // Uri.parse does no validation, so a bad path only shows up as a playback error.
        uri = Uri.parse(path);
    }

    public SimpleExoPlayer createPlayer() {
        try {
            // Without initialize, context and loadControl are null, building fails, and the catch
            // below returns whatever player the field already holds.
            player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
            if (uri != null) {
                // A separate meter for the data source, distinct from the one handed to the player
                // builder.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                dataSourceFactory = new DefaultDataSourceFactory(context,
                        Util.getUserAgent(context, AppUtils.getString(R.string.main_app_name)),
                        bandwidthMeter);
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

                // Repeats the clip 100 times rather than looping without end.
                LoopingMediaSource loopingMediaSource = new LoopingMediaSource(videoSource, 100);
                player.prepare(loopingMediaSource);
            }
        } catch (Exception e) {
            // Errors are swallowed, so callers must handle a null or unprepared player.
            e.printStackTrace();
        }
        return player;
    }
}
