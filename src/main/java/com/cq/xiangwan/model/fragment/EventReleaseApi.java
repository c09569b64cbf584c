/*
 * Sends an activity site's data to the server: it lists sites, releases or cancels them, posts
 * text, and uploads pictures or a video as multipart forms. For a video it picks the original
 * file, a cached compressed copy in the app's video folder, or a new low-quality compression, and
 * during compression it posts progress on EventBus as ZipVideoProgressBean keyed by site id. Once
 * a file is chosen, uploadVideoWithInfo first gets a picture for it and then uploads the video,
 * the picture, the size and the duration in one form.
 */
package com.cq.xiangwan.model.fragment;

import android.media.MediaMetadataRetriever;
import android.util.Size;

import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.common.ZipVideoProgressBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.mvp.fragment.contract.EventReleaseContract;
import com.vincent.videocompressor.VideoCompress;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

/**
 * 发布活动现场-接口请求
 */
public class EventReleaseApi implements EventReleaseContract {

    @Override
    public void queryEventSites(PaginationRequestVo paginationRequestVo, HttpCallback<ResultXWEventSiteBean> callback) {
        HttpManager.getInstance()
                .getWithParams(ResultXWEventSiteBean.class, ApiUrls.getEventSiteListUrl(), paginationRequestVo, callback);
    }

    @Override
    public void submitReleaseSite(boolean isRelease, RequestReleaseSiteBean paramsBean, HttpCallback<String> callback) {
        // The flag only picks the release or the cancel URL, and both send the same toString()
        // body.
        if (isRelease) {
            HttpManager.getInstance()
                    .postJson(String.class, ApiUrls.getReleaseUrl(), paramsBean.toString(), callback);
        } else {
            HttpManager.getInstance()
                    .postJson(String.class, ApiUrls.getCancelReleaseUrl(), paramsBean.toString(), callback);
        }
    }

    /**
     * The body comes from Gson here, while releaseSiteWithText posts toString() of the same kind of
     * bean.
     */
    @Override
    public void releaseSite(String source, HttpCallback<String> callback) {
        HttpManager.getInstance()
                .postJson(String.class, ApiUrls.getReleaseSiteUrl(), new Gson().toJson(new RequestReleaseSiteBean(source)), callback);
    }

    @Override
    public void releaseSiteWithText(int type, String source, HttpCallback<String> callback) {
        HttpManager.getInstance()
                .postJson(String.class, ApiUrls.getReleaseSiteTextUrl(), new RequestReleaseSiteBean(source).toString(), callback);
    }

    @Override
    public void uploadPictures(final String siteId, List<PictureBean> pictures, HttpCallback<String> callback) {
        // One "files" part is added per picture, so an empty list yields a form that carries only
        // actLogId.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        PictureBean picture;
        for (int index = 0; index < pictures.size(); index++) {
            picture = pictures.get(index);
            pairs.add(new NameValuePair("files", picture.getFilename(), true));
        }
        pairs.add(new NameValuePair("actLogId", siteId));
        // siteId reaches uploadForm twice, as the actLogId field and as its own argument.
        HttpManager.getInstance().uploadForm(String.class, ApiUrls.getUploadSitePicturesUrl(), siteId, pairs, callback);
    }

    @Override
    public void uploadVideo(final String siteId, final VideoBean vodVideo, final HttpCallback<String> httpCallback) {
        final String videoPath = vodVideo.getFilename();
        Logger.logInfo("updateVideo == " + videoPath);
        // The cache name keeps only the text after the last slash, so "/sdcard/DCIM/a.mp4" becomes
        // the video folder plus "a.mp4". A path with no slash is used whole, since lastIndexOf
        // returns -1. Two videos with the same file name map to one cache path.
        final String fileName = FileUtils.getVideoDir() + videoPath.substring(videoPath.lastIndexOf("/") + 1);
        File originFile = new File(videoPath);
        // videos of 50 MB or more are compressed before upload
        boolean compress = originFile.length() >= 52428800L;

        // an earlier compressed copy is reused only if its duration matches the source video
        boolean isCompress = false;
        File nativeFile = new File(fileName);
        // A cached file whose duration metadata is missing or cannot be parsed throws into the
        // catch and is deleted, the same as a duration mismatch, so only a matching copy survives.
        if (nativeFile.exists()) {
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(fileName);
                String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (Long.parseLong(duration) == vodVideo.getTime()) {
                    isCompress = true;
                } else {
                    nativeFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                nativeFile.delete();
            }
        }
        // Compression runs only for a file of at least the threshold size that has no usable
        // cached copy.
        if (!isCompress && compress) {
            VideoCompress.compressVideoLow(videoPath, fileName, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    // Progress is posted as 0 before the compressor reports any value.
                    EventBus.getDefault().post(new ZipVideoProgressBean(siteId, 0));
                }

                @Override
                public void onSuccess() {
                    uploadVideoWithInfo(fileName, siteId, vodVideo.getTime(), httpCallback);
                }

                @Override
                public void onFail() {
                    // If compression fails, the original file is uploaded instead, so the upload
                    // still takes place.
                    uploadVideoWithInfo(videoPath, siteId, vodVideo.getTime(), httpCallback);
                }

                @Override
                public void onProgress(float v) {
                    // The float progress is truncated, so 42.7 is posted as 42.
                    EventBus.getDefault().post(new ZipVideoProgressBean(siteId, (int) v));
                }
            });
        } else {
            // In this branch either the file is small, and the original is sent even if a matching
            // cached copy exists, or it is large and the cached copy with matching duration is
            // sent.
            uploadVideoWithInfo(compress ? fileName : videoPath, siteId, vodVideo.getTime(), httpCallback);
        }
    }

    /**
     * Uploads a video once ImageLoader has returned a picture path for it. That picture is sent as
     * filePic and its pixel size as width and height, together with the video file, the site id
     * and the duration in the unit of VideoBean.getTime().
     */
    private void uploadVideoWithInfo(final String videoPath, final String siteId, final long videoTime, final HttpCallback<String> httpCallback) {
        ImageLoader.load(videoPath)
                .start(new ImageRequest.Callback() {
                    @Override
                    public void onFailure(String picPath) {
                        // Without a picture nothing is uploaded, and the callback gets code -1
                        // with the picPath string as its message.
                        httpCallback.onError(-1, picPath);
                    }

                    @Override
                    public void onSuccess(String picPath) {
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        Size imageSize = ImageCompressor.getImageSize(picPath);
                        params.add(new NameValuePair("file", videoPath, true));
                        params.add(new NameValuePair("filePic", picPath, true));
                        params.add(new NameValuePair("actLogId", siteId));
                        params.add(new NameValuePair("width", String.valueOf(imageSize.getWidth())));
                        params.add(new NameValuePair("height", String.valueOf(imageSize.getHeight())));
                        params.add(new NameValuePair("time", String.valueOf(videoTime)));
                        HttpManager.getInstance().uploadForm(String.class, ApiUrls.getUploadSiteVideoUrl(),
                                siteId, params, httpCallback);
                    }
                });
    }
}
