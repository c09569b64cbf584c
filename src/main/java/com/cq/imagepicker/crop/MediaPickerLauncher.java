/*
 * Static entry points that open MediaPickerActivity or a preview screen, passing options as Bundle
 * extras under string keys such as SELECT_PICTURE, SELECT_MAX and SELECTED_DATA that the receiving
 * activity must read by the same names. Most variants use request code 2, which is also the only
 * code getPickerResult accepts; the variants taking a requestCode let the caller pick another.
 * Earlier choices travel as a Parcelable list of MediaData, and the picker's answer is read back
 * from the RESULT_DATA extra.
 */
package com.cq.imagepicker.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.imagepicker.activity.MediaPickerActivity;
import com.cq.imagepicker.activity.PreviewPictureActivity;
import com.cq.imagepicker.activity.PreviewVideoActivity;
import com.cq.imagepicker.entity.MediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动图片/视频选择器。
 */
public class MediaPickerLauncher {

    /**
     * Opens the picker with no extras at all, leaving every option to the picker's defaults.
     */
    public static void startPicker(@NonNull BaseActivity activity) {
        startPickerForResult(activity, 2);
    }

    public static void startPickerWithMaxCount(@NonNull BaseActivity activity, int maxCount) {
        startPickerWithMaxAndRequest(activity, maxCount, 2);
    }

    /**
     * Limits picture selection to maxCount; the result reaches getPickerResult only when
     * requestCode is 2.
     */
    public static void startPickerWithMaxAndRequest(@NonNull BaseActivity activity, int maxCount, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_PICTURE", true);
        bundle.putInt("SELECT_MAX", maxCount);
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, requestCode);
    }

    /**
     * Shorthand for a picture selection of up to nine items under request code 2.
     */
    public static void pickNineMedia(@NonNull BaseActivity activity) {
        startPickerWithMaxCount(activity, 9);
    }

    /**
     * Asks for video selection with SELECT_NO_MAX instead of a count. The selected list is added
     * only when non-empty, so null and empty both mean nothing preselected.
     */
    public static void startVideoSelection(@NonNull BaseActivity activity, ArrayList<MediaData> selected) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_VIDEO", true);
        bundle.putBoolean("SELECT_NO_MAX", true);
        if (!RegexUtils.isListEmpty(selected)) {
            bundle.putParcelableArrayList("SELECTED_DATA", selected);
        }
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, 2);
    }

    public static void startPictureSelection(@NonNull BaseActivity activity, int maxCount, ArrayList<MediaData> selected) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_PICTURE", true);
        bundle.putInt("SELECT_MAX", maxCount);
        if (!RegexUtils.isListEmpty(selected)) {
            bundle.putParcelableArrayList("SELECTED_DATA", selected);
        }
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, 2);
    }

    public static void startPickerWithSelection(@NonNull BaseActivity activity, ArrayList<MediaData> selected) {
        startPickerWithSelectionAndRequest(activity, 2, selected);
    }

    /**
     * Passes only the preselected list, with no mode flag and no limit.
     */
    public static void startPickerWithSelectionAndRequest(@NonNull BaseActivity activity, int requestCode, ArrayList<MediaData> selected) {
        Bundle bundle = new Bundle();
        if (!RegexUtils.isListEmpty(selected)) {
            bundle.putParcelableArrayList("SELECTED_DATA", selected);
        }
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, requestCode);
    }

    public static void startPickerForResult(@NonNull BaseActivity activity, int requestCode) {
        activity.openActivityForResult(MediaPickerActivity.class, requestCode);
    }

    /**
     * Each of the three head-icon and cover launchers sets exactly one of SELECT_HEADICON,
     * SELECT_CIRCLE_HEADICON and SELECT_COVER to true and writes the other two as false
     * explicitly.
     */
    public static void pickHeadIcon(@NonNull BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_HEADICON", true);
        bundle.putBoolean("SELECT_CIRCLE_HEADICON", false);
        bundle.putBoolean("SELECT_COVER", false);
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, 2);
    }

    public static void pickCircleHeadIcon(@NonNull BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_HEADICON", false);
        bundle.putBoolean("SELECT_CIRCLE_HEADICON", true);
        bundle.putBoolean("SELECT_COVER", false);
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, 2);
    }

    public static void pickCoverImage(@NonNull BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_HEADICON", false);
        bundle.putBoolean("SELECT_CIRCLE_HEADICON", false);
        bundle.putBoolean("SELECT_COVER", true);
        activity.openActivityWithBundleForResult(MediaPickerActivity.class, bundle, 2);
    }

    /**
     * The first item's type decides the screen: 2 opens the video preview with only that first
     * item, 1 opens the picture preview with the whole list, and any other type, like a null or
     * empty list, opens nothing.
     */
    public static void previewSelected(BaseActivity activity, ArrayList<MediaData> selected) {
        if (RegexUtils.isListEmpty(selected)) {
            return;
        }
        int mediaType = selected.get(0).getItemType();
        if (mediaType == 2) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("VIDEO_DATA", selected.get(0));
            activity.openActivityWithBundle(PreviewVideoActivity.class, bundle);
        } else if (mediaType == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PICTURE_DATA", selected);
            activity.openActivityWithBundle(PreviewPictureActivity.class, bundle);
        }
    }

    /**
     * Returns the RESULT_DATA list only for RESULT_OK under request code 2; a cancelled picker or
     * any other request code yields null, so callers must check for null.
     */
    public static List<MediaData> getPickerResult(int requestCode, int resultCode, @NonNull Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            List<MediaData> result = data.getParcelableArrayListExtra("RESULT_DATA");
            Logger.logInfo("getResultData", result.toString());
            return result;
        }
        return null;
    }
}
