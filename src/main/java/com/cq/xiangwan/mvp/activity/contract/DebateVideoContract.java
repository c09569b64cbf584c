/*
 * Declares a debate's video calls: removing or deleting a video described by a DeleteVideoBean,
 * both answered with a String, and uploading picked MediaData under a debate id, answered with a
 * VideoUrlBean.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.entity.debate.DeleteVideoBean;
import com.cq.xiangwan.entity.debate.VideoUrlBean;

/**
 * Data API of a debate's videos (DebateVideoApi).
 */
public interface DebateVideoContract {

    void removeDebateVideo(DeleteVideoBean bean, HttpCallback<String> callback);

    void deleteDebateVideo(DeleteVideoBean bean, HttpCallback<String> callback);

    void uploadDebateVideo(String debateId, MediaData media, HttpCallback<VideoUrlBean> callback);
}
