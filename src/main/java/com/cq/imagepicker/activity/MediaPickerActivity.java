/*
 * Lets the user pick images and/or videos from device storage in a three-column grid, or capture
 * new ones with the camera, and returns the choice as a MediaData list under "RESULT_DATA". Intent
 * extras choose the mode (head icon, circle head icon, cover, picture only, video only), and the
 * mode sets the title, the query used for each page and the selection cap. Once both storage
 * permissions are granted, initData2 sets up the grid and loads page 0 on a background thread.
 * Scrolling loads later pages, and the index of the last page loaded is kept in the RecyclerView
 * tag. The shared selectedData set and selectType decide which items stay selectable and what the
 * buttons show, while camera, preview and crop results come back through onActivityResult. Those
 * results either re-query the grid or finish the activity, and head icon and cover modes end with
 * an image crop instead of returning the selection directly.
 */
package com.cq.imagepicker.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.storage.FileUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.imagepicker.R;
import com.cq.imagepicker.adapter.MediaPickerAdapter;
import com.cq.imagepicker.crop.MediaHelper;
import com.cq.imagepicker.crop.MediaQuery;
import com.cq.imagepicker.decoration.GridSpacingDecoration;
import com.cq.imagepicker.entity.MediaData;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MediaPickerActivity extends BaseActivity {

    /**
     * Package-visible so MediaPickerActivity_ViewBinding can assign these views from the layout.
     */
    RecyclerView rvMediaPickerList;
    Button btMediaClear;
    Button btMediaPickerPreView;
    Button btMediaPickerSubmit;

    private RxPermissions rxPermissions;
    /**
     * 只允许选择封面
     */
    private boolean isCover = false;
    /**
     * 头像
     */
    private boolean isHeadIcon = false;
    /**
     * 圆头像
     */
    private boolean isCircleHeadIcon = false;
    /**
     * 只允许选择图片
     */
    private boolean isPictureOnly = false;
    /**
     * 只允许选择视频
     */
    private boolean isVideoOnly = false;
    /**
     * 调用相机临时记录路径用
     */
    private String tempFilePath;

    /**
     * Created in initData2, so it stays null until permissions are granted; onResume checks for
     * null before using it.
     */
    private MediaPickerAdapter mediaAdapter;

    /**
     * 最多选择数量
     */
    private int maxSelect = 9;
    /**
     * Cap taken from the intent, kept so setCurrentType can restore maxSelect after a video
     * selection has forced it to 1.
     */
    private int defaultMaxSelect = 9;
    /**
     * -1 means no type is chosen yet, 0 means images and 1 means video; set by setCurrentType and
     * reset to -1 by clearSelectedState.
     */
    private int selectType = -1;
    /**
     * Current selection, shared by the listeners, preview, submit and result handling; toggleItem
     * removes entries by matching paths rather than by set equality.
     */
    private Set<MediaData> selectedData = new HashSet<>();
    /**
     * Set in initData2, so onResume repeats the permission request only until loading has begun.
     */
    private boolean dataLoaded = false;
    // 为true时不限制选择数量及视频时长
    private boolean noMaxSelect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_picker;
    }

    @Override
    protected void initViews() {
        showLoading();
        rxPermissions = new RxPermissions(this);
        // The loading indicator stays up until the first page is posted back in initData2, or
        // until the activity closes on denial.
        requestPermissionsAndLoad();
    }

    /**
     * 申请存储 + 读写权限后再加载数据
     */
    private void requestPermissionsAndLoad() {
        // Both storage permissions are requested together; if either is refused, the activity
        // closes without setting a result.
        disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        initData2();
                    } else {
                        finishAfterTransition();
                    }
                });
    }

    /**
     * 提交成功,返回所有选中的数据
     *
     * @param mediaData MediaData集合
     */
    private void returnResult(ArrayList<MediaData> mediaData) {
        // Routed through finishWithResult, so in head icon or cover modes the first item is sent
        // to cropping instead of being returned.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("RESULT_DATA", mediaData);
        finishWithResult(intent, mediaData);
    }


    /**
     * 需要在权限申请通过后才执行
     */
    private void initData2() {
        // The tag holds the index of the last loaded page; 0 is page 0, and the load-more listener
        // increments it.
        rvMediaPickerList.setTag(R.id.rvMediaPickerList, 0);
        getTitleBar().getTitleTextView();
        // The intent flags must be read before the title, cap and query are chosen below.
        readIntentParams();
        if (isPictureOnly || isHeadIcon || isCover || isCircleHeadIcon) {
            setTitleFromRes(R.string.picker_media_picture_title);
        } else if (isVideoOnly) {
            setTitleFromRes(R.string.picker_media_video_title);
        } else {
            setTitleFromRes(R.string.picker_media_title);
        }
        // Single-image modes allow one item; otherwise SELECT_MAX is used and defaults to 9.
        if (isHeadIcon || isCover || isCircleHeadIcon) {
            maxSelect = 1;
        } else {
            // 最多选择数量
            maxSelect = getIntent().getIntExtra("SELECT_MAX", 9);
        }
        noMaxSelect = getIntent().getBooleanExtra("SELECT_NO_MAX", false);
        // Saved so that a later image selection can undo the cap of 1 that a video selection sets.
        defaultMaxSelect = maxSelect;
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvMediaPickerList.setLayoutManager(manager);
        float w = 1;
        rvMediaPickerList.addItemDecoration(new GridSpacingDecoration(w, w, w));
        mediaAdapter = new MediaPickerAdapter(new ArrayList<>());
        mediaAdapter.setLoadMoreView(new SpaceLoadMoreView());
        mediaAdapter.setPreLoadNumber(2);
        mediaAdapter.bindToRecyclerView(rvMediaPickerList);
        // Runs before any page exists; setCurrentType is posted 200 ms later and only flags the
        // items the adapter holds at that moment.
        scrollToType();
        // Listeners are installed before any data arrives, so taps during the first load already
        // go through the checks.
        initData();
        updateButtons();
        // Set before the background load finishes, so a resume in the meantime does not request
        // permissions again.
        dataLoaded = true;
        // 在后台线程加载第一页数据
        AppUtils.runOnBackgroundThread(() -> {
            // Page 0 includes the camera placeholder; the list is handed to the adapter only on
            // the main thread.
            List<MediaData> mediaDatas = loadMediaData(0);
            AppUtils.postToMain(() -> {
                hideLoading();
                mediaAdapter.setNewData(mediaDatas);
            });
        });
    }


    /**
     * 获取已选中文件路径
     */
    private List<String> getSelectedPaths() {
        // Built anew from selectedData on each call and passed to every MediaQuery call; the order
        // follows the HashSet's iteration.
        List<String> selectItems = new ArrayList<>();
        for (MediaData item : selectedData) {
            selectItems.add(item.getPath());
        }
        return selectItems;
    }

    private void updateButtons() {
        // Submit, preview and clear are enabled only while at least one item is selected.
        btMediaPickerSubmit.setEnabled(selectedData.size() > 0);
        btMediaPickerPreView.setEnabled(selectedData.size() > 0);
        btMediaClear.setEnabled(selectedData.size() > 0);
        // With a cap of 1 (a single-image mode or a video selection), the label shows only the
        // count; otherwise it shows the count and the cap, e.g. 3 and 9.
        if (maxSelect == 1) {
            if (noMaxSelect) {
                btMediaPickerSubmit.setText(String.format(AppUtils.getString(R.string.picker_media_submit_video_more), selectedData.size()));
            } else {
                btMediaPickerSubmit.setText(String.format(AppUtils.getString(R.string.picker_media_submit_video), selectedData.size()));
            }
        } else {
            btMediaPickerSubmit.setText(String.format(AppUtils.getString(R.string.picker_media_submit), selectedData.size(), maxSelect));
        }
    }

    /**
     * 获取Intent传递参数
     */
    private void readIntentParams() {
        // 设置界面为选择头像模式
        isHeadIcon = getIntent().getBooleanExtra("SELECT_HEADICON", false);
        // 设置界面为选择圆形头像模式
        isCircleHeadIcon = getIntent().getBooleanExtra("SELECT_CIRCLE_HEADICON", false);
        // 设置界面为选择封面模式
        isCover = getIntent().getBooleanExtra("SELECT_COVER", false);
        // 设置界面为只选择图片模式
        isPictureOnly = getIntent().getBooleanExtra("SELECT_PICTURE", false);
        // 设置界面为只选择视频模式
        isVideoOnly = getIntent().getBooleanExtra("SELECT_VIDEO", false);
        // 获得之前选中数据
        ArrayList<MediaData> preSelectData = getIntent().getParcelableArrayListExtra("SELECTED_DATA");
        // The preselected items are in place before updateButtons runs, so the buttons reflect
        // them before the grid loads.
        if (preSelectData != null) {
            selectedData.addAll(preSelectData);
        }

        updateButtons();
    }

    /**
     * 根据已选中数据设置当前选择类型
     */
    private void scrollToType() {
        // The type comes from whichever element the set iterates to first: item type 1 maps to
        // selectType 0, item type 2 maps to 1, and anything else maps to -1.
        if (selectedData != null && selectedData.size() > 0) {
            final int j = selectedData.iterator().next().getItemType();
            int i = -1;
            if (j == 1) {
                i = 0;
            } else if (j == 2) {
                i = 1;
            }
            final int finalTypeIndex = i;
            AppUtils.postToMainDelayed(() -> setCurrentType(finalTypeIndex), 200);
        }
    }

    /**
     * 清空选中效果
     */
    private void clearSelectedState() {
        // Makes every loaded item selectable again and sets selectType back to -1; the selected
        // flags themselves are not touched.
        List<MediaData> mediaDatas = mediaAdapter.getData();
        for (MediaData m : mediaDatas) {
            m.setSelectable(true);
        }
        // RecyclerView throws IllegalStateException if notified while it is computing layout, so
        // the refresh is skipped in that case.
        if (!rvMediaPickerList.isComputingLayout()) {
            mediaAdapter.notifyDataSetChanged();
        }
        selectType = -1;
    }

    /**
     * 加载指定页面的数据
     */
    private List<MediaData> loadMediaData(int page) {
        // Every caller runs this on a background thread; clearing the adapter for page 0 is
        // therefore posted to the main thread.
        List<MediaData> mediaDatas = new ArrayList<>();
        if (page == 0) {
            AppUtils.postToMain(() -> {
                mediaAdapter.getData().clear();
                mediaAdapter.notifyDataSetChanged();
            });
            // Resets the page counter so the next load-more call continues from page 1.
            rvMediaPickerList.setTag(R.id.rvMediaPickerList, 0);
            // Placeholder entry with media type 0 and no path, placed first on page 0; the click
            // handler opens the camera for item type 0.
            MediaData cMediaData0 = new MediaData();
            cMediaData0.setMediaType(0);
            Calendar cal = Calendar.getInstance();
            // The placeholder's time is set to a fixed point far in the future.
            cal.set(2099, 0, 1);
            cMediaData0.setTime(cal.getTimeInMillis());
            mediaDatas.add(cMediaData0);
        }
        // The query choice mirrors the title choice in initData2; only the mixed query receives
        // selectType, and only the video query receives noMaxSelect.
        if (isVideoOnly) {
            // 查询视频文件
            mediaDatas.addAll(MediaQuery.queryVideos(this, getSelectedPaths(), page, noMaxSelect));
        } else if (isHeadIcon || isCover || isPictureOnly || isCircleHeadIcon) {
            // 查询图片
            mediaDatas.addAll(MediaQuery.queryImages(this, getSelectedPaths(), page));
        } else {
            // 查询视频和图片
            mediaDatas.addAll(MediaQuery.queryFiles(this, getSelectedPaths(), page, selectType));
        }
        return mediaDatas;
    }

    private void setCurrentType(int selectType) {
        List<MediaData> mediaDatas = mediaAdapter.getData();
        // Returns early when the type is unchanged, so repeated selections of the same kind do not
        // walk the list again.
        if (this.selectType == selectType) {
            return;
        }
        this.selectType = selectType;

        // Video mode (1) drops the cap to 1 and makes item type 1 unselectable; any other value
        // restores the saved cap and makes item type 2 unselectable. For example, with
        // defaultMaxSelect 9, picking a video sets maxSelect to 1, and the next image selection
        // sets it back to 9.
        for (MediaData m : mediaDatas) {
            // 如果选中了视频
            if (selectType == 1) {
                maxSelect = 1;
                if (m.getItemType() == 1) {
                    m.setSelectable(false);
                } else {
                    m.setSelectable(true);
                }
            } else {
                maxSelect = defaultMaxSelect;
                if (m.getItemType() == 2) {
                    m.setSelectable(false);
                } else {
                    m.setSelectable(true);
                }
            }
        }

        if (!rvMediaPickerList.isComputingLayout()) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        mediaAdapter.setOnSelectListener((position, selected) -> {
            Logger.logInfo("selectList1 == " + selectedData.size());
            // The cap is enforced only for images (selectType 0), outside the single-image modes,
            // and only when noMaxSelect is false; a rejected item is re-bound instead of toggled.
            if (!noMaxSelect && selected && selectedData.size() >= maxSelect && selectType == 0 && !isHeadIcon && !isCover && !isCircleHeadIcon) {
                showToast(String.format(AppUtils.getString(R.string.picker_media_photo_max), maxSelect), ToastType.SHORT_SUCCESS);
                if (!rvMediaPickerList.isComputingLayout()) {
                    mediaAdapter.notifyItemChanged(position);
                }
            } else {
                toggleItem(position, selected);
            }

        });
        // A tap ignores items of the opposite media type, applies the same image cap, opens the
        // camera for item type 0 and otherwise flips the item's selection.
        mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            Logger.logInfo("selectList2 == " + selectedData.size());
            MediaData m = mediaAdapter.getItem(position);
            if (m != null) {
                // Ignores a video (type 2) while images are chosen, or an image (type 1) while a
                // video is chosen.
                if ((m.getItemType() == 2 && selectType == 0)
                        || (m.getItemType() == 1 && selectType == 1)) {
                    return;
                }
                if (!noMaxSelect && !m.isSelected() && selectedData.size() >= maxSelect && selectType == 0 && !isHeadIcon && !isCover && !isCircleHeadIcon) {
                    showToast(String.format(AppUtils.getString(R.string.picker_media_photo_max), maxSelect), ToastType.SHORT_SUCCESS);
                    return;
                }
                if (m.getItemType() == 0) {
                    // 调用相机
                    if (isHeadIcon || isPictureOnly || isCover || isCircleHeadIcon) {
                        // The capture callback stores the file path in tempFilePath, which
                        // onActivityResult reads once the capture returns.
                        MediaHelper.takePhoto(this, path -> tempFilePath = path);
                    } else if (isVideoOnly) {
                        MediaHelper.recordVideo(this, path -> tempFilePath = path);
                    } else {
                        // 跳转至图片或视频拍摄选择
                        MediaHelper.showCaptureChooser(selectType, this, path -> tempFilePath = path);
                    }
                } else {
                    toggleItem(position, !m.isSelected());
                    if (!rvMediaPickerList.isComputingLayout()) {
                        // Full refresh, because toggleItem can change the selectability of items
                        // other than the tapped one.
                        mediaAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The next page index is read from the tag, the page is loaded off the main thread, and
        // then the tag advances; e.g. tag 0 loads page 1 and stores 1.
        mediaAdapter.setOnLoadMoreListener(() -> AppUtils.runOnBackgroundThread(() -> {
            final int page = (int) rvMediaPickerList.getTag(R.id.rvMediaPickerList) + 1;
            List<MediaData> mediaDatas = loadMediaData(page);
            rvMediaPickerList.setTag(R.id.rvMediaPickerList, page);
            AppUtils.postToMain(() -> {
                mediaAdapter.addData(mediaDatas);
                mediaAdapter.loadMoreComplete();
                Logger.logInfo("mediaData.size() == " + mediaDatas.size());
                // An empty page marks the end of load-more.
                if (mediaDatas.size() == 0) {
                    mediaAdapter.loadMoreEnd();
                }
            });

        }), rvMediaPickerList);

        btMediaClear.setOnClickListener(v -> {
            // Unselects every loaded item, then clearSelectedState restores their selectability
            // and resets selectType.
            selectedData.clear();
            // 清空选中效果
            List<MediaData> mediaDatas = mediaAdapter.getData();
            for (MediaData m : mediaDatas) {
                m.setSelected(false);
            }
            clearSelectedState();
            updateButtons();
            // Replaces the label set by updateButtons with the count-and-cap format, even when
            // maxSelect is 1.
            btMediaPickerSubmit.setText(String.format(AppUtils.getString(R.string.picker_media_submit), selectedData.size(), maxSelect));
        });
        btMediaPickerPreView.setOnClickListener(v -> {
            // Video preview opens only the first selected item, because the loop breaks at once;
            // when selectType is -1, nothing opens.
            if (selectType == 1) {
                for (MediaData downloadedItem : selectedData
                ) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("VIDEO_DATA", downloadedItem);
                    // 预览请求码 2
                    openActivityWithBundleForResult(PreviewVideoActivity.class, bundle, 2);
                    break;
                }
            } else if (selectType == 0) {
                ArrayList<MediaData> mediaData = new ArrayList<>(selectedData);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("PICTURE_DATA", mediaData);
                bundle.putBoolean("SELECT_HEADICON", isHeadIcon);
                bundle.putBoolean("SELECT_CIRCLE_HEADICON", isCircleHeadIcon);
                bundle.putBoolean("SELECT_COVER", isCover);
                // 头像或封面直接走裁剪请求码 69,否则为预览请求码 2
                int requestCode = isHeadIcon || isCover || isCircleHeadIcon ? 69 : 2;
                openActivityWithBundleForResult(PreviewPictureActivity.class, bundle, requestCode);
            }
        });

        btMediaPickerSubmit.setOnClickListener(v -> {
            // 提交按钮点击事件
            showLoading();
            // 运行到后台进行视频检查跟获取缩略图
            AppUtils.runOnBackgroundThread(() -> {
                // Works on a copy of the selection in the background; only entries with media type
                // 2 are inspected.
                ArrayList<MediaData> mediaData = new ArrayList<>(selectedData);
                for (MediaData data : mediaData) {
                    // 视频才取
                    if (data.getMediaType() == 2) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        String path = data.getPath();
                        try {
                            // Files the retriever cannot open, or that report no duration, are
                            // passed through unchanged.
                            media.setDataSource(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        String fileTime = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (fileTime == null) {
                            continue;
                        }
                        // Unless noMaxSelect is set, any video longer than 5 * 60 * 1000 = 300000
                        // ms aborts the whole submit, and nothing is returned.
                        if (!noMaxSelect) {
                            long t = Long.parseLong(fileTime);
                            if (t > 5 * 60 * 1000) { // ms
                                hideLoading();
                                showShortFailedToast(AppUtils.getString(R.string.video_time_long));
                                return;
                            }
                        }
                        String recordSuccess = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        Logger.logInfo("recordSuccess == " + recordSuccess);
                        String videoW = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String videoH = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        Logger.logInfo("recordSuccess == " + "width:" + videoW + ",height:" + videoH);

                        // The duration in ms is stored as the item's time, along with the reported
                        // width and height.
                        data.setTime(Long.parseLong(fileTime));
                        data.setWidth(Integer.parseInt(videoW));
                        data.setHeight(Integer.parseInt(videoH));
                        // getFrameAtTime takes microseconds, so 1000 means the frame at 1 ms.
                        Bitmap bitmap = media.getFrameAtTime(1000);
                        // The thumbnail is named after the video's file name plus .jpg, e.g.
                        // clip.mp4 gives clip.mp4.jpg, under the path FileUtils builds for
                        // "image".
                        String thumbPath = FileUtils.buildFilePath("image", path.substring(path.lastIndexOf("/") + 1) + ".jpg");
                        try {
                            //将Bitmap压缩成JPEG编码，质量为60%保存
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, new FileOutputStream(new File(thumbPath)));
                            bitmap.recycle();
                            data.setThumb(thumbPath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Results go back on the main thread only after every item has been processed.
                AppUtils.postToMain(() -> {
                    hideLoading();
                    returnResult(mediaData);
                });
            });

        });

    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_media_picker;
    }

    /**
     * Drops selected entries whose files no longer exist, re-queries page 0, and marks loaded
     * items whose paths match what remains selected.
     */
    public void reloadSelectedMedia() {
        List<String> paths = new ArrayList<>();
        Iterator<MediaData> dataIterator = selectedData.iterator();
        while (dataIterator.hasNext()) {
            MediaData data = dataIterator.next();
            File localFile = new File(data.getPath());
            if (!localFile.exists()) {
                dataIterator.remove();
                continue;
            }
            paths.add(data.getPath());
        }
        // 在后台线程重新加载数据
        AppUtils.runOnBackgroundThread(() -> {
            showLoading();
            List<MediaData> mediaDatas = loadMediaData(0);
            for (MediaData m : mediaDatas) {
                String p = m.getPath();
                // The null check skips the camera placeholder, which has no path.
                if (p != null && paths.contains(p)) {
                    m.setSelected(true);
                }
            }
            AppUtils.postToMain(() -> {
                hideLoading();
                mediaAdapter.replaceData(mediaDatas);
                // Single-image modes skip scrollToType and leave selectability as it is.
                if (!isHeadIcon && !isCover && !isCircleHeadIcon) {
                    scrollToType();
                }
                updateButtons();
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Crop errors (96) are checked only when the result is not RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照
                    // tempFilePath was set by the capture callback in the item click handler.
                    File file = new File(tempFilePath);
                    // 拍完照片 起到扫描作用
                    Logger.logInfo("file.length() == " + file.length() + "   " + file.getAbsolutePath());
                    MediaHelper.scanImageToMediaStore(this, tempFilePath);
                    // In normal mode, the new photo joins the selection and the grid is
                    // re-queried; single-image modes go straight to cropping the photo.
                    if (!isHeadIcon && !isCover && !isCircleHeadIcon) {
                        // 默认情况
                        MediaData m = MediaHelper.createImageData(tempFilePath);
                        m.setSelected(true);
                        selectedData.add(m);
                        reloadSelectedMedia();
                    } else {
                        // 选头像或者封面
                        File outputFile = MediaHelper.createCaptureFile(".jpg");
                        // Later assignments win, so head icon takes precedence over cover, and
                        // cover over circle.
                        MediaHelper.CropPreset requestCode2 = MediaHelper.CropPreset.HEADICON;
                        if (isCircleHeadIcon) {
                            requestCode2 = MediaHelper.CropPreset.CIRCLE;
                        }
                        if (isCover) {
                            requestCode2 = MediaHelper.CropPreset.COVER;
                        }
                        if (isHeadIcon) {
                            requestCode2 = MediaHelper.CropPreset.HEADICON;
                        }
                        MediaHelper.cropImage(requestCode2, this, MediaHelper.getFileUri(new File(tempFilePath)), outputFile);
                    }
                    break;
                case 3: // 录制视频
                    File file1 = new File(tempFilePath);
                    Logger.logInfo("file.length() == " + tempFilePath);
                    MediaData mediaData = MediaHelper.buildVideoData(tempFilePath);
                    if (mediaData != null) {
                        // Recordings shorter than 1000 ms are deleted and rejected; this return
                        // also skips super.onActivityResult.
                        if (mediaData.getTime() < 1000) {
                            showToastRes(R.string.picker_media_record_video_too_short, ToastType.SHORT_FAILED);
                            file1.delete();
                            return;
                        }
                        selectedData.add(mediaData);
                        // 插入缓存库
                        MediaHelper.insertVideoToMediaStore(this, tempFilePath);
                        reloadSelectedMedia();
                    }
                    break;
                case 69: // 头像或封面裁剪
                    if (data != null) {
                        // The cropped file alone becomes the result, whatever was selected before.
                        Uri uri = UCrop.a(data);
                        if (uri != null) {
                            try {
                                String headIconPath = uri.getPath();
                                if (headIconPath != null) {
                                    Logger.logInfo(headIconPath);
                                    ArrayList<MediaData> mediaDatas = new ArrayList<>();
                                    MediaData m = new MediaData(500, 500, headIconPath.substring(headIconPath.lastIndexOf("/") + 1), System.currentTimeMillis(), headIconPath, new File(headIconPath).length(), 1, System.currentTimeMillis());
                                    Logger.logInfo("REQUEST_CROP", m.toString());
                                    mediaDatas.add(m);
                                    Intent intent = new Intent();
                                    intent.putParcelableArrayListExtra("RESULT_DATA", mediaDatas);
                                    setResult(RESULT_OK, intent);
                                    finishAfterTransition();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 2: // 预览返回
                    // A non-empty list from preview finishes through finishWithResult, which crops
                    // in single-image modes; an empty or missing result clears the selection and
                    // reloads.
                    if (data != null) {
                        ArrayList<MediaData> datas = data.getParcelableArrayListExtra("RESULT_DATA");
                        if (!RegexUtils.isListEmpty(datas)) {
                            finishWithResult(data, datas);
                        } else {
                            selectedData.clear();
                            reloadSelectedMedia();
                        }
                    } else {
                        selectedData.clear();
                        reloadSelectedMedia();
                    }
                    break;
            }
        } else if (requestCode == 96) {
            // 裁剪出错
            if (data != null) {
                // The crop error arrives as a Serializable Throwable, and its message is shown.
                Throwable throwable = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                showToast(throwable.getMessage(), ToastType.SHORT_FAILED);
            }
        }
        // Reached for every result except the early return for a short recording.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back still returns the current selection, with RESULT_CANCELED.
        ArrayList<MediaData> mediaData = new ArrayList<>(selectedData);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("RESULT_DATA", mediaData);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the permission request if loading never started.
        if (!dataLoaded) {
            requestPermissionsAndLoad();
        }
        // Refreshes the labels once the grid has items, so the counts match selectedData after
        // returning to this screen.
        if (mediaAdapter != null && mediaAdapter.getItemCount() > 0) {
            updateButtons();
        }
    }

    // 处理选中效果
    private void toggleItem(int position, boolean desiredState) {
        MediaData m = mediaAdapter.getItem(position);
        if (m != null) {
            boolean isSelectedItem = desiredState;
            // In single-choice cases (a capped video selection or any single-image mode),
            // selecting a new item clears the old one first, so the choice is replaced instead of
            // rejected; e.g. in head icon mode with A selected, tapping B leaves only B.
            if (selectedData.size() == 1
                    // 如选择视频选项限制为1条则直接替换选中
                    && (selectType == 1 && !noMaxSelect || isHeadIcon || isCover || isCircleHeadIcon)
                    && isSelectedItem
            ) {
                selectedData.clear();
                List<MediaData> mediaDatas = mediaAdapter.getData();
                for (MediaData m2 : mediaDatas) {
                    m2.setSelected(false);
                }
            }

            m.setSelected(isSelectedItem);

            // Deselecting removes the first entry with the same path; an empty set then restores
            // selectability and resets selectType.
            if (!isSelectedItem) {
                Iterator<MediaData> iterator = selectedData.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getPath().equals(m.getPath())) {
                        iterator.remove();
                        break;
                    }
                }

                if (selectedData.size() == 0) {
                    clearSelectedState();
                }
            } else {
                // The added item fixes the type: item type 2 sets video mode, and anything else
                // sets image mode.
                selectedData.add(m);
                setCurrentType(m.getItemType() == 2 ? 1 : 0);
                // The first video selection re-renders every item so the new selectability shows.
                if (selectedData.size() == 1 && selectType == 1) {
                    // 修改Adapter视频选择规则
                    if (!rvMediaPickerList.isComputingLayout()) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        updateButtons();
    }

    private void finishWithResult(Intent data, ArrayList<MediaData> datas) {
        // Single-image modes crop the first item into a new .jpg file; other modes return the
        // given intent as the result.
        if (isHeadIcon || isCover || isCircleHeadIcon) {
            // 头像或者封面选择完成
            File outputFile = MediaHelper.createCaptureFile(".jpg");
            MediaHelper.CropPreset requestCode2 = MediaHelper.CropPreset.HEADICON;

            if (isCircleHeadIcon) {
                requestCode2 = MediaHelper.CropPreset.CIRCLE;
            }
            if (isCover) {
                requestCode2 = MediaHelper.CropPreset.COVER;
            }
            if (isHeadIcon) {
                requestCode2 = MediaHelper.CropPreset.HEADICON;
            }
            MediaHelper.cropImage(requestCode2, this, MediaHelper.getFileUri(new File(datas.get(0).getPath())), outputFile);
        } else {
            setResult(RESULT_OK, data);
            finishAfterTransition();
        }
    }
}
