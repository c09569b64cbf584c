/*
 * Sends a debate video upload, a delete and a revoke request through one DebateVideoApi instance
 * and turns each reply into a call on the attached view. Every method fires a single asynchronous
 * request with its own HttpCallback, and each callback calls one view method on success and
 * another on failure. A reply is dropped when the view field is null by the time it arrives. No
 * state is kept between calls besides the API object.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.data.api.impl.DebateVideoApi;
import com.cq.xiangwan.entity.debate.DeleteVideoBean;
import com.cq.xiangwan.entity.debate.VideoUrlBean;
import com.cq.xiangwan.mvp.activity.contract.VideoManagerContract;

public class VideoManagerPresenter extends BasePresenterImpl<VideoManagerContract.View>
        implements VideoManagerContract.Presenter {
    /**
     * Created with the presenter and shared by all three requests.
     */
    private DebateVideoApi videoRepository = new DebateVideoApi();

    @Override
    public void fetchVideoUrl(int position, String debateId, MediaData videoData) {
        videoRepository.uploadDebateVideo(debateId, videoData, new HttpCallback<VideoUrlBean>() {
            @Override
            public void onSuccess(VideoUrlBean result) {
                if (view != null) {
                    view.onVideoUploadSucceeded(position, result.getUrl());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onVideoUploadFailed(position, errorMessage);
                }
            }
        });
    }

    public void deleteVideo(DeleteVideoBean data) {
        videoRepository.deleteDebateVideo(data, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // HttpCallback's own onSuccess runs before the view is told, as onError does
                // below; the callbacks in fetchVideoUrl skip this step.
                super.onSuccess(result);

                if (view != null) {
                    view.onUploadSucceeded(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);

                if (view != null) {
                    view.onUploadFailed(errorMessage);
                }
            }
        });
    }

    public void revokeVideo(DeleteVideoBean data) {
        videoRepository.removeDebateVideo(data, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                if (view != null) {
                    view.onDeleteSucceeded(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);

                if (view != null) {
                    view.onDeleteFailed(errorMessage);
                }
            }
        });
    }
}
