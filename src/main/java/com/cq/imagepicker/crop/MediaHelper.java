/*
 * Static helpers for the capture-and-crop path: a camera permission check leads to a chooser
 * popup, then to the system camera or recorder writing into a timestamped file whose path is
 * handed to the caller before launch. Once the capture exists, the caller can register it with
 * MediaStore, turn it into a MediaData (mediaType 1 for images, 2 for videos) or send it to UCrop
 * with one of three presets. getFileUri supplies the URI each capture intent writes to. No state
 * is kept between calls, so a capture is tied to its result only by the path from PathCallback and
 * the request code the caller matches in onActivityResult.
 */
package com.cq.imagepicker.crop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.cq.imagepicker.R;
import com.cq.imagepicker.entity.MediaData;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("CheckResult")
public class MediaHelper {
    /**
     * Receives the absolute path the capture will be written to; it is called before the camera
     * app starts, so the file may not exist yet and stays absent if the user cancels.
     */
    public interface PathCallback {
        void onPathReady(String path);
    }

    /**
     * Chooses the aspect ratio and maximum output size that cropImage passes to UCrop.
     */
    public enum CropPreset {
        HEADICON,
        COVER,
        CIRCLE
    }

    /**
     * Mode 0 offers only a photo button, 1 only a video button and -1 both; any other mode shows
     * the popup with no buttons. Nothing happens if the camera permission is refused. The click
     * listener tells the choice apart by the string resource id of the clicked button, so it must
     * compare against the same ids added here, and takePhoto and recordVideo then request the
     * permission again themselves.
     */
    public static void showCaptureChooser(int mode, BaseActivity activity, PathCallback callback) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                List<ButtonBean> beans = new ArrayList<>();
                switch (mode) {
                    case 0:
                        beans.add(ButtonBean.getWhite(R.string.picker_media_tack_photo));
                        break;
                    case 1:
                        beans.add(ButtonBean.getWhite(R.string.picker_media_record_video));
                        break;
                    case -1:
                        beans.add(ButtonBean.getWhite(R.string.picker_media_tack_photo));
                        beans.add(ButtonBean.getWhite(R.string.picker_media_record_video));
                        break;
                    default:
                        break;
                }
                ButtonListPopupWindow popupWindow = new ButtonListPopupWindow(activity);
                popupWindow.setButtons(beans);
                popupWindow.setOnButtonClickListener(res -> {
                    if (res == R.string.picker_media_tack_photo) {
                        takePhoto(activity, callback);
                    } else if (res == R.string.picker_media_record_video) {
                        recordVideo(activity, callback);
                    }
                });
                popupWindow.show();
            }
        });
    }

    /**
     * Does nothing unless the permission is granted and some app can handle ACTION_IMAGE_CAPTURE.
     * The intent carries only the output URI and the result comes back under request code 1, so
     * the path reported through callback before launch is what the caller must keep to find the
     * photo in onActivityResult.
     */
    public static void takePhoto(AppCompatActivity activity, PathCallback callback) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    //生成照片的绝对路径
                    File file = createCaptureFile(".jpg");
                    if (callback != null) {
                        callback.onPathReady(file.getAbsolutePath());
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaHelper.getFileUri(file));
                    //最后开启系统拍照
                    activity.startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Same flow as takePhoto but with ACTION_VIDEO_CAPTURE, an .mp4 file and request code 3. The
     * extras ask the recorder to stop at 120 seconds (2 * 60) or 104857600 bytes (100 * 1024 *
     * 1024, 100 MiB); the L suffix keeps the size limit a long.
     */
    public static void recordVideo(AppCompatActivity activity, PathCallback callback) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    //生成视频的绝对路径
                    File file = createCaptureFile(".mp4");
                    if (callback != null) {
                        callback.onPathReady(file.getAbsolutePath());
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaHelper.getFileUri(file));
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 2 * 60);
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100 * 1024 * 1024L);
                    //最后开启系统录像
                    activity.startActivityForResult(intent, 3);
                }
            }
        });
    }

    /**
     * The name is a fixed prefix plus a timestamp to the second, so a capture at 14:05:09 gets a
     * name ending in _140509 followed by the suffix, and two captures started in the same second
     * get the same path. The directory string is concatenated directly, so it must end with a
     * separator; the file itself is not created here.
     */
    public static File createCaptureFile(String suffix) {
        String imageFileName = "com.cq.imagepicker_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String photoFilePath = FileUtils.getImageDir() + imageFileName + suffix;
        return new File(photoFilePath);
    }

    /**
     * Inserts a MediaStore row pointing at the file path with MIME type image/jpeg whatever the
     * file's real format, then broadcasts a scan request for the returned row URI. Any failure,
     * including a rejected insert, is printed and swallowed, so the caller gets no signal.
     */
    public static void scanImageToMediaStore(Context context, String imagePath) {
        File file = new File(imagePath);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration, width and height are read from the file before the insert, so if any of them is
     * missing, parsing throws, the exception is caught and no row is inserted at all.
     */
    public static void insertVideoToMediaStore(Context context, String videoPath) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, videoPath);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);
            long duration = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            values.put(MediaStore.Video.Media.DURATION, duration);
            values.put(MediaStore.Video.Media.WIDTH, width);
            values.put(MediaStore.Video.Media.HEIGHT, height);
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path, length, current time, title and type are filled first; if the retriever cannot open
     * the file the method returns null, and if no duration is found it returns that partial object
     * without time, dimensions or thumbnail.
     */
    public static MediaData buildVideoData(String path) {
        MediaData data = new MediaData();
        data.setPath(path);
        data.setSize(new File(path).length());
        data.setDateModified(System.currentTimeMillis());
        // With no slash in the path, lastIndexOf gives -1, so the title becomes the whole path.
        data.setTitle(path.substring(path.lastIndexOf("/") + 1));
        data.setMediaType(2);
        Logger.logInfo("getVideoData == " + path);
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        Logger.logInfo("recordSuccess == " + rotation);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        Logger.logInfo("recordSuccess == " + "width:" + width + ",height:" + height);
        if (duration == null) {
            return data;
        }
        data.setTime(Long.parseLong(duration));
        data.setWidth(Integer.parseInt(width));
        data.setHeight(Integer.parseInt(height));
        // A frame from the retriever is saved as a quality-60 JPEG named after the video, e.g.
        // clip.mp4 becomes clip.mp4.jpg under the image directory; if that file cannot be opened
        // the thumbnail stays unset but the data is still returned.
        Bitmap bitmap = retr.getFrameAtTime();
        //建立文件的路径，要放到指定的路径里面
        String thumbPath = FileUtils.buildFilePath("image", path.substring(path.lastIndexOf("/") + 1) + ".jpg");
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, new FileOutputStream(new File(thumbPath)));
            bitmap.recycle();
            data.setThumb(thumbPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Lighter variant of buildVideoData: no media file is opened, so time, width, height and
     * thumbnail stay unset; File.length() gives 0 for a missing file.
     */
    public static MediaData createVideoData(String videoPath) {
        MediaData data = new MediaData();
        data.setPath(videoPath);
        data.setSize(new File(videoPath).length());
        data.setDateModified(System.currentTimeMillis());
        data.setTitle(videoPath.substring(videoPath.lastIndexOf("/") + 1));
        data.setMediaType(2);
        Logger.logInfo("getVideoData == " + videoPath);
        return data;
    }

    /**
     * Unlike createVideoData, it reads the image's pixel dimensions from the file through
     * ImageCompressor.getImageSize, so each call does disk I/O.
     */
    public static MediaData createImageData(String imagePath) {
        MediaData data = new MediaData();
        data.setPath(imagePath);
        data.setSize(new File(imagePath).length());
        data.setDateModified(System.currentTimeMillis());
        data.setTitle(imagePath.substring(imagePath.lastIndexOf("/") + 1));
        data.setMediaType(1);
        Size image = ImageCompressor.getImageSize(imagePath);
        data.setWidth(image.getWidth());
        data.setHeight(image.getHeight());
        return data;
    }

    /**
     * UCrop reads uri, writes the cropped image to cropOut and delivers its result to the
     * activity's onActivityResult. The preset fixes aspect ratio and output cap: HEADICON 1:1 up
     * to 500x500, CIRCLE 2:3 up to 800x1200 and COVER 4:3 up to 1200x900, each cap keeping its own
     * ratio, e.g. 1200/900 = 4/3.
     */
    public static void cropImage(CropPreset preset, AppCompatActivity activity, Uri uri, File cropOut) {
        UCrop.Options options = new UCrop.Options();
        options.b(Color.BLACK);
        options.a(false);
        options.g(true);
        options.h(false);
        options.b(false);
        options.f(true);
        options.e(true);
        options.a(90);
        options.d(true);
        options.c(false);
        UCrop ucrop = UCrop.of(uri, Uri.fromFile(cropOut));
        switch (preset) {
            case HEADICON:
                ucrop.withAspectRatio(1.0F, 1.0F);
                ucrop.withMaxResultSize(500, 500);
                break;
            case CIRCLE:
                ucrop.withAspectRatio(2.0F, 3.0F);
                ucrop.withMaxResultSize(800, 1200);
                break;
            case COVER:
                ucrop.withAspectRatio(4.0F, 3.0F);
                ucrop.withMaxResultSize(1200, 900);
                break;
            default:
                break;
        }
        ucrop.withOptions(options);
        ucrop.start(activity);
    }

    /**
     * From API 24 (SDK_INT > 23) a content URI is built through FileProvider with the authority
     * package name plus .provider, which must match a provider the app declares and whose paths
     * cover the capture directory, or FileProvider throws; on API 23 and lower a plain file URI is
     * returned.
     */
    public static Uri getFileUri(File file) {
        String authority = AppUtils.getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT > 23)
            return FileProvider.getUriForFile(AppUtils.getAppContext(), authority, file);
        else
            return Uri.fromFile(file);
    }
}
