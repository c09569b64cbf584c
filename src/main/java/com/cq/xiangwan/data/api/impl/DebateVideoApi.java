/*
 * Manages videos attached to a debate: two JSON posts that act on a video record, and an upload
 * path that may shrink the video first. uploadDebateVideo chooses between the picked file, a copy
 * already compressed into the app's video folder, or a fresh low-quality compression, and every
 * branch ends in uploadCompressedVideo. That helper first asks ImageLoader for an image from the
 * video path, and only then sends a multipart form with the video, the image, the image size and
 * the duration. Compression progress is broadcast on the default EventBus as ZipVideoProgressBean,
 * not through the callback.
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
import com.app.main.framework.util.Logger;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ZipVideoProgressBean;
import com.cq.xiangwan.entity.debate.DeleteVideoBean;
import com.cq.xiangwan.entity.debate.VideoUrlBean;
import com.cq.xiangwan.mvp.activity.contract.DebateVideoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DebateVideoApi implements DebateVideoContract {
    @Override
    public void removeDebateVideo(DeleteVideoBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.debateVideoDeleteUrl(), bean.toString(), callback);
    }

    @Override
    public void deleteDebateVideo(DeleteVideoBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.debateVideoOrderUrl(), bean.toString(), callback);
    }

    @Override
    public void uploadDebateVideo(String debateId, MediaData media, HttpCallback<VideoUrlBean> callback) {
        // The compressed copy is named after the media title inside the video folder, so two picks
        // with the same title share one cached file.
        String filePath = FileUtils.getVideoDir() + media.getTitle();

        long length = new File(media.getPath()).length();
        // 50 * 1024 * 1024 = 52,428,800 bytes, so a 30 MB pick is uploaded as it is and an 80 MB
        // one needs the compressed copy. File.length() gives 0 for a missing path, so a source
        // that cannot be found also counts as small.
        boolean isLess50MB = (length < 50 * 1024 * 1024);

        File file = new File(filePath);
        boolean fileExist = file.exists();
        // A copy left from an earlier compression is reused only when its duration equals the
        // picked media's time, which keeps a different video saved under the same title from being
        // sent.
        if (fileExist) {
            try {
                MediaMetadataRetriever media2 = new MediaMetadataRetriever();
                media2.setDataSource(filePath);
                // If the file has no duration entry, extractMetadata returns null and parseLong
                // throws, which lands in the catch below.
                long time = Long.parseLong(media2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (time != media.getTime()) {
                    file.delete();
                    fileExist = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                fileExist = false;
            }
        }

        // A small file always uploads from its original path, even when a cached copy exists; only
        // large files use the cached copy.
        if (fileExist || isLess50MB) {
            uploadCompressedVideo(isLess50MB ? media.getPath() : filePath, debateId, media.getTime(), callback);
        } else {
            String finalFilePath = filePath;
            // The low-quality output is written to filePath, the same name checked above, so a
            // later call with the same media can reuse it.
            com.vincent.videocompressor.VideoCompress.compressVideoLow(media.getPath(), filePath, new com.vincent.videocompressor.VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    // Start is posted as progress 0 with an empty text, the same event type that
                    // onProgress posts.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ZipVideoProgressBean("", 0));
                }

                @Override
                public void onSuccess() {
                    uploadCompressedVideo(finalFilePath, debateId, media.getTime(), callback);
                }

                @Override
                public void onFail() {
                    // A failed compression does not fail the request: the original, larger file is
                    // uploaded instead.
                    uploadCompressedVideo(media.getPath(), debateId, media.getTime(), callback);
                }

                @Override
                public void onProgress(float v) {
                    // The float progress is truncated by the cast, so 42.7 is posted as 42.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ZipVideoProgressBean("", (int) v));
                    Logger.logInfo("compressVideoLow == " + v);
                }
            });
        }
    }

    /**
     * Nothing is sent until the loader returns an image; if it fails, the form upload never
     * starts.
     */
    private void uploadCompressedVideo(String filePath, String debateId, long time, HttpCallback<VideoUrlBean> callback) {
        ImageLoader.load(filePath).setListener(new ImageRequest.Listener() {
            @Override
            public void onSuccess(String path) {
                List<NameValuePair> values = new ArrayList<>();
                // width and height come from the image at path, not from the video file.
                Size imageSize = ImageCompressor.getImageSize(path);
                // Both path entries are built with the extra true argument, unlike the plain text
                // fields after them; the video path is the one chosen by uploadDebateVideo.
                values.add(new NameValuePair("file", filePath, true));
                values.add(new NameValuePair("filePic", path, true));
                values.add(new NameValuePair("debateId", debateId));
                values.add(new NameValuePair("width", String.valueOf(imageSize.getWidth())));
                values.add(new NameValuePair("height", String.valueOf(imageSize.getHeight())));
                // time is the MediaData duration, the same value used to validate the cached copy.
                values.add(new NameValuePair("time", String.valueOf(time)));
                HttpManager.getInstance().uploadForm(VideoUrlBean.class, ApiUrls.debateUploadVideoUrl(),
                        debateId, values, callback);
            }

            @Override
            public void onError(String error) {
                // A loader error reaches the caller as code -1 with the loader's message, and no
                // request is made.
                callback.onError(-1, error);
            }
        });
    }
}
