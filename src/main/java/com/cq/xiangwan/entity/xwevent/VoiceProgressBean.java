/*
 * Reports playback progress of a voice clip at a list position, with the current progress and the
 * clip length as plain integers.
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

public class VoiceProgressBean extends BaseEntity {
    /**
     * 角标
     */
    private int position;
    /**
     * 进度
     */
    private int progress;
    /**
     * 音频时长
     */
    private int voiceLength;

    public VoiceProgressBean(int position, int progress, int voiceLength) {
        this.position = position;
        this.progress = progress;
        this.voiceLength = voiceLength;
    }

    /**
     * 获取完成对象
     */
    public static VoiceProgressBean getCompleteInstance(int position) {
        // Sets both progress and voice length to 100, so progress equals length and their ratio
        // reads as 1, i.e. finished, whatever the real clip length is.
        return new VoiceProgressBean(position, 100, 100);
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }
}
