/*
 * Mirrors AudioPlayer playback changes onto an AudioRecordPopupWindow by writing its fields
 * directly. onResume sets pendingStart, starts recordAnimation when one exists and shows the stop
 * icon; pause clears the flag, stops the animation and shows the play icon.
 */
package com.cq.xiangwan.widget.popupwindow;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.audio.AudioPlayer;

class AudioRecordPlaybackListener implements AudioPlayer.PlaybackControl
{

    final AudioRecordPopupWindow window;

    AudioRecordPlaybackListener(AudioRecordPopupWindow window)
    {
        this.window = window;
    }

    @Override
    public void onResume()
    {
        window.pendingStart = true;
        if (window.recordAnimation != null)
        {
            window.recordAnimation.start();
        }
        window.ivPlayAudio.setImageResource(R.mipmap.public_media_stop);
    }

    @Override
    public void pause()
    {
        window.pendingStart = false;
        if (window.recordAnimation != null)
        {
            window.recordAnimation.stop();
        }
        window.ivPlayAudio.setImageResource(R.mipmap.public_media_play);
    }
}
