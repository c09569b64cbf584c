/*
 * Hosts a JCameraView that can capture a photo or record a video and returns the result to the
 * caller as a MediaData extra named "MEDIADATA" with RESULT_OK. A captured bitmap is scaled to the
 * screen width, written as a JPEG on a background thread and turned into image data. A recorded
 * video is turned into video data on the main thread, with its width and height swapped when the
 * width is larger. The camera view's left button cancels with RESULT_CANCELED, and the view is
 * paused and resumed together with the activity.
 */
package com.cq.xiangwan.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cq.imagepicker.crop.MediaHelper;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MessageTakePhotoActivity extends BaseActivity {

    JCameraView cameraView;

    @Override
    protected void initViews() {
        // Gives the camera view the directory where it writes recorded videos; the path later
        // passed to recordSuccess is expected to come from it.
        cameraView.setSaveVideoPath(FileUtils.getVideoDirPath());
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The loading indicator goes up on the calling thread before the disk work is
                // handed to a background thread.
                showLoading();
                // Scaling, JPEG encoding and writing run off the main thread. A null bitmap skips
                // all of it, so nothing is returned and the screen stays open.
                AppUtils.runOnBackgroundThread(() -> {
                    if (null != bitmap) {
                        try {
                            // The file is named by the current time in milliseconds, inside the
                            // "image" location built by FileUtils.
                            String imagePath = FileUtils.buildFilePath("image", System.currentTimeMillis()+".jpg");
                            // bitmap1 is whatever ImageCompressor.scaleBitmap returns for the
                            // screen width, and only bitmap1 is written to the file.
                            Bitmap bitmap1 = ImageCompressor.scaleBitmap(bitmap, AppUtils.getScreenWidth());
                            // JPEG quality 60 on the 0 to 100 scale of Bitmap.compress.
                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 60, new FileOutputStream(imagePath));
                            MediaData mediaData = MediaHelper.createImageData(imagePath);
                            Intent intent = new Intent();
                            intent.putExtra("MEDIADATA", mediaData);
                            // The result is set before finishing so the caller receives it. If
                            // opening the stream throws FileNotFoundException, no result is set
                            // and the activity stays open.
                            setResult(Activity.RESULT_OK, intent);
                            // Both bitmaps are recycled only after the file is written and the
                            // MediaData is built, because compress still reads bitmap1.
                            bitmap1.recycle();
                            bitmap.recycle();
                            finishAfterTransition();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void recordSuccess(String videoPath, Bitmap firstFrame) {
                // The video result is built and delivered through a post to the main thread.
                AppUtils.postToMain(() -> {
                    MediaData mediaData = MediaHelper.buildVideoData(videoPath);
                    // When buildVideoData returns null, no result is set and the screen stays
                    // open.
                    if (mediaData!=null){
                        // Forces height to be at least width: reported dimensions of 1920 by 1080
                        // become width 1080 and height 1920, while 1080 by 1920 is left as it is.
                        if (mediaData.getWidth()>mediaData.getHeight()){
                            int tempWidth = mediaData.getHeight();
                            mediaData.setHeight(mediaData.getWidth());
                            mediaData.setWidth(tempWidth);
                        }
                        Logger.logInfo("recordSuccess == "+mediaData.toString());
                        Intent intent = new Intent();
                        intent.putExtra("MEDIADATA",mediaData);
                        setResult(Activity.RESULT_OK,intent);
                        finishAfterTransition();
                    }
                });
            }
        });
        // The left button closes the screen with RESULT_CANCELED and no data, so the caller gets
        // no MEDIADATA extra.
        cameraView.setLeftClickListener(() -> {
            setResult(Activity.RESULT_CANCELED);
            finishAfterTransition();
        });

        // After a 500 ms delay, asks the camera view to focus at the screen centre; on a 1080 by
        // 2340 screen that is the point 540, 1170.
        AppUtils.postToMainDelayed(() -> {
            cameraView.handlerFoucs(AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2);
        },500);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera view is paused after the activity and resumed after it below, so it follows
        // the activity lifecycle.
        cameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_take_photo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasStatesBar() {
        return false;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_message_take_photo;
    }
}
