/*
 * Sends event review content: a JSON review record, batches of images, and one video together with
 * a cover image, its size and its duration. Videos of 50MB or more are compressed into the app
 * video directory, reusing an earlier output file when its duration still matches. Compression
 * progress is broadcast on EventBus as ZipVideoProgressBean, while the upload result goes only to
 * the callback. Every video path ends in uploadCompressedVideo, which first obtains a cover image
 * from ImageLoader and only then posts the multipart form.
 */
package com.cq.xiangwan.data.api.impl;

import android.media.MediaMetadataRetriever;
import android.util.Size;

import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.storage.FileUtils;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ZipVideoProgressBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.RequestCreateXWEventReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.mvp.activity.contract.EventMediaContract;
import com.vincent.videocompressor.VideoCompress;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 接口调用
 *
 */
public class EventMediaApi implements EventMediaContract {

    @Override
    public void createEventReview(RequestCreateXWEventReviewBean reviewBean, HttpCallback<XWEventSiteBean> callback) {
        HttpManager.getInstance().postJson(XWEventSiteBean.class, ApiUrls.actLogUrl(), reviewBean.toString(), callback);
    }

    @Override
    public void uploadEventImages(String eventId, List<MediaData> imageData, HttpCallback<String> callback) {
        List<NameValuePair> files = new ArrayList<>();
        for (int i = 0; i < imageData.size(); i++) {
            MediaData media = imageData.get(i);
            NameValuePair file = new NameValuePair("files", media.getPath(), true);
            files.add(file);
        }
        // The event id is sent both as the actLogId text field and as a separate argument to
        // uploadForm; with an empty image list only that field is sent.
        files.add(new NameValuePair("actLogId", eventId));
        HttpManager.getInstance().uploadForm(String.class, ApiUrls.actLogPicturesUrl(), eventId, files, callback);
    }

    @Override
    public void uploadEventVideo(String eventId, MediaData mediaData, HttpCallback<String> callback) {
        // The output name is the video's title inside the video directory, so two videos with the
        // same title share one cached output file.
        String outputPath = FileUtils.getVideoDir() + mediaData.getTitle();
        long videoSize = new File(mediaData.getPath()).length();
        // 52428800 is 50 × 1024 × 1024 bytes: a 30MB video counts as small and is uploaded as is,
        // while an 80MB one is compressed or served from the cache.
        boolean isSmall = videoSize < 52428800L; // 50MB
        // 判断目标文件是否存在，存在但时长不符就删除
        boolean fileExist = false;
        File targetFile = new File(outputPath);
        // The assignment inside the condition records whether the file exists. The check runs even
        // for small videos, so a cached file whose duration does not match is deleted either way.
        if (fileExist = targetFile.exists()) {
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(outputPath);
                // If the duration metadata is missing, parseLong throws, and the catch treats that
                // like a mismatch.
                long duration = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (duration != mediaData.getTime()) { // 文件内容不对，删掉
                    fileExist = false;
                    targetFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                targetFile.delete();
                fileExist = false;
            }
        }
        // Compression runs only for large videos with no usable cached output; a large video whose
        // cached file passed the duration check uploads that file instead.
        boolean compress = !fileExist && !isSmall; // 是否开启压缩
        if (compress) { // 需要压缩，且又不存在压缩文件，走压缩流程
            VideoCompress.compressVideoLow(mediaData.getPath(), outputPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() { // 压缩开始
                    EventBus.getDefault().post(new ZipVideoProgressBean(eventId, 0));
                }

                @Override
                public void onSuccess() { // 压缩成功
                    uploadCompressedVideo(outputPath, eventId, mediaData.getTime(), callback);
                }

                @Override
                public void onFail() { // 压缩未完成，上传原视频
                    // Failure falls back to the uncompressed source, so the upload still happens.
                    uploadCompressedVideo(mediaData.getPath(), eventId, mediaData.getTime(), callback);
                }

                @Override
                public void onProgress(float progress) { // 压缩进度
                    // The float progress is truncated, so 37.8 is reported as 37.
                    EventBus.getDefault().post(new ZipVideoProgressBean(eventId, (int) progress));
                }
            });
        } else { // 直接请求上传
            // For small videos the original is always sent; otherwise compress being false means
            // the cached output exists and passed the check.
            uploadCompressedVideo(isSmall ? mediaData.getPath() : outputPath, eventId, mediaData.getTime(), callback);
        }
    }

    // 上传视频及其封面图
    private void uploadCompressedVideo(String filePath, String eventId, long time, HttpCallback<String> callback) {
        // Nothing is uploaded until the loader calls back with picPath, which is sent as the
        // filePic part.
        ImageLoader.load(filePath).start(new ImageRequest.Callback() {
            @Override
            public void onSuccess(String picPath) {
                List<NameValuePair> files = new ArrayList<>();
                // Width and height are read from the cover image, not from the video file.
                Size size = ImageCompressor.getImageSize(picPath);
                files.add(new NameValuePair("file", filePath, true));
                files.add(new NameValuePair("filePic", picPath, true));
                files.add(new NameValuePair("actLogId", eventId));
                files.add(new NameValuePair("width", String.valueOf(size.getWidth())));
                files.add(new NameValuePair("height", String.valueOf(size.getHeight())));
                files.add(new NameValuePair("time", String.valueOf(time)));
                HttpManager.getInstance().uploadForm(String.class, ApiUrls.actLogVideosWithPicUrl(), eventId, files, callback);
            }

            @Override
            public void onFailure(String error) {
                // Cover failures reach the caller as error code -1 with the loader's message,
                // through the same callback the upload would use.
                callback.onError(-1, error);
            }
        });
    }

    @Override
    public void getEventDetail(String eventId, HttpCallback<XWEventBean> callback) {
        HttpManager.getInstance().get(XWEventBean.class, ApiUrls.activityBaseUrl() + "?activityId=" + eventId, callback);
    }

}
