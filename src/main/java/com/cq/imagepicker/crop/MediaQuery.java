/*
 * Reads pages of local media from MediaStore into MediaData lists. Each query sorts by
 * modification date, newest first, and pages by appending limit 40 offset page*40 to the sort
 * order, so page 0 covers rows 1 to 40 and page 2 rows 81 to 120. Rows are filtered after fetching
 * by size, extension or duration, so a page can hold fewer than 40 items even when later pages
 * exist. Selection state comes from matching each file path against the caller's list of selected
 * paths.
 */
package com.cq.imagepicker.crop;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Size;

import com.app.main.framework.image.ImageCompressor;
import com.cq.imagepicker.entity.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaQuery {

    /**
     * Restricts rows to five image MIME types through OR-ed placeholders, one per entry in mime,
     * so the selection string and the array must keep the same count.
     */
    public static List<MediaData> queryImages(Context context, List<String> selected, int page) {
        List<MediaData> list = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_MODIFIED
        };
        String[] mime = {
                "image/jpeg",
                "image/png",
                "image/webp",
                "image/bmp",
                "image/jpg",
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                mime,
                MediaStore.Images.Media.DATE_MODIFIED + " desc limit 40 offset " + page * 40);
        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return list;
        }

        while (cursor.moveToNext()) {
            readImageRow(selected, list, cursor);
        }
        cursor.close();
        return list;
    }

    /**
     * Only video/mp4 rows are read; full decides whether readVideoRow applies its duration filter.
     * An exception while reading stops the loop but keeps the items already collected, and the
     * cursor is always closed in finally.
     */
    public static List<MediaData> queryVideos(Context context, List<String> selected, int page, boolean full) {
        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATE_MODIFIED
        };
        String[] mime = {"video/mp4"};
        List<MediaData> list = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.MIME_TYPE + "=?",
                mime,
                MediaStore.Video.Media.DATE_MODIFIED + " desc limit 40 offset " + page * 40);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                readVideoRow(context, selected, list, cursor, full);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 查询本机上的所有图片和视频
     */
    public static List<MediaData> queryFiles(Context context, List<String> selected, int page, int type) {
        // type controls selectability, not inclusion: 0 makes only images selectable, 1 only
        // videos, -1 both, and any other value lists items with none selectable.
        final List<MediaData> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.PARENT
        };
        // The media-type filter is written into the selection string with no arguments, and rows
        // are sorted on DATE_MODIFIED even though the projection does not return it.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        + " or " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                null, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit 40 offset " + page * 40);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            int mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
            MediaData data = null;
            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                String lowerCase = path.toLowerCase();
                // Images are kept only for jpeg, png, jpg, webp and bmp extensions, compared in
                // lower case; createImageData then reads each file's dimensions, so this path does
                // I/O per image.
                if (lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".jpg") || lowerCase.endsWith(".webp") || lowerCase.endsWith(".bmp")) {
                    data = MediaHelper.createImageData(path);
                    data.setSelected(selected != null && selected.contains(path));
                    data.setSelectable(type == 0 || type == -1);
                    list.add(data);
                }
            } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO && path.toLowerCase().endsWith(".mp4") && size < 629145600) {
                data = MediaHelper.createVideoData(path);
                if (data != null) {
                    data.setSelected(selected != null && selected.contains(path));
                    data.setSelectable(type == 1 || type == -1);
                    list.add(data);
                }
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Builds the path from the raw _data bytes minus the final byte. When the stored width is 0,
     * both dimensions are read from the file itself.
     */
    private static void readImageRow(List<String> selected, List<MediaData> list, Cursor cursor) {
        MediaData data = new MediaData();
        data.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("_data"));
        long time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
        String filePath = new String(blob, 0, blob.length - 1);
        File file = new File(filePath);
        if (width == 0) {
            Size image = ImageCompressor.getImageSize(filePath);
            width = image.getWidth();
            height = image.getHeight();
        }
        // Images of 15728640 bytes (15 * 1024 * 1024) or more are dropped. time gets the file's
        // lastModified in milliseconds, while dateModified keeps the MediaStore value, which is in
        // seconds.
        if (size < 15 * 1024 * 1024) {
            data.setTime(file.lastModified());
            data.setWidth(width);
            data.setHeight(height);
            data.setPath(filePath);
            data.setSize(size);
            data.setSelected(selected != null && selected.contains(filePath));
            data.setDateModified(time);
            data.setMediaType(1);
            list.add(data);
        }
    }

    /**
     * Rows of 600 MiB (629145600 bytes) or more are skipped before anything else is read; duration
     * is in milliseconds and is stored as the item's time.
     */
    private static void readVideoRow(Context context, List<String> selected, List<MediaData> list, Cursor cursor, boolean full) {
        long size;
        size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
        if (size < 600 * 1024 * 1024) {
            MediaData data = new MediaData();
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            long time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
            data.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
            data.setPath(filePath);
            data.setSelected(selected != null && selected.contains(filePath));
            data.setTime(duration);
            data.setWidth(width);
            data.setHeight(height);
            data.setSize(size);
            data.setDateModified(time);
            data.setMediaType(2);
            // A second query per row looks up a system thumbnail by the video's _ID; failures
            // there are printed and leave the thumbnail unset without dropping the item, and
            // cursor3 is closed in finally.
            Cursor cursor3 = null;
            try {
                int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                cursor3 = context.getContentResolver().query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbColumns,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId,
                        null,
                        null);
                if (cursor3 != null && cursor3.moveToFirst()) {
                    data.setThumb(cursor3.getString(cursor3.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor3 != null) {
                    cursor3.close();
                }
            }
            // Unless full is set, only durations strictly between 1000 and 300000 ms are kept: a
            // 90000 ms clip passes, while exactly 1000 ms, exactly 300000 ms or a stored duration
            // of 0 is dropped.
            if (full || (duration > 1 * 1000 && duration < 5 * 60 * 1000)) {
                list.add(data);
            }
        }
    }
}
