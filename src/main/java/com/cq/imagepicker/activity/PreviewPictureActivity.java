/*
 * Shows the pictures passed in the launching intent as horizontally snapping pages, lets the user
 * tick which ones to keep, and returns them either directly or after cropping the first one.
 * initViews reads the intent extras, builds the adapter and sets up page one; initData attaches
 * the listeners. onScrolled keeps currentPosition up to date, and when scrolling goes idle the
 * checkbox, title and page counter are synced to that item. The checkbox listener writes the
 * choice back into the item and enables submit while any item is selected. Submit either returns
 * the selected items or starts a crop whose result onActivityResult forwards.
 */
package com.cq.imagepicker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.Logger;
import com.cq.imagepicker.R;
import com.cq.imagepicker.adapter.MediaPreviewAdapter;
import com.cq.imagepicker.crop.MediaHelper;
import com.cq.imagepicker.entity.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewPictureActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    CheckBox cbMediaSelect;
    RecyclerView rvMediaPreviewList;
    TextView tvMediaPageTotal;
    Button btMediaSubmit;
    RelativeLayout rlBottomBar;
    private MediaPreviewAdapter adapter;
    private List<MediaData> mediaList;
    /**
     * Index into mediaList of the page being shown; it stays NO_POSITION until initViews sets it
     * to 0 or a scroll updates it.
     */
    private int currentPosition = RecyclerView.NO_POSITION;
    private int scrollState;
    /**
     * Set only while the code itself ticks the checkbox, so that syncing the box to a page does
     * not write back into that page's item.
     */
    private boolean ignoreCheckChange = false;
    /**
     * Any of these three flags sends submit to the crop screen instead of returning the list.
     */
    private boolean selectHeadIcon = false;
    //是否是选择圆形头像
    private boolean selectCircleHeadIcon = false;
    private boolean selectCover = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_picture;
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(view -> onBackPressed());
        //设置滚动监听
        rvMediaPreviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Mid-swipe the position is still changing, so the header and checkbox are only
                // refreshed once the list comes to rest.
                scrollState = newState;
                Logger.logInfo(PreviewPictureActivity.class.getSimpleName(), "scrollState == " + scrollState);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.logInfo(PreviewPictureActivity.class.getSimpleName(), "position == " + currentPosition);
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        MediaData mediaData = mediaList.get(currentPosition);
                        if (mediaData != null) {
                            ignoreCheckChange = true;
                            cbMediaSelect.setChecked(mediaData.isSelected());
                            ignoreCheckChange = false;
                            tvTitle.setText(mediaData.getTitle());
                            // Shows a 1-based page number, for example index 2 of a five-item list
                            // gives "3/5".
                            tvMediaPageTotal.setText(String.format("%d/%d", currentPosition + 1, mediaList.size()));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvMediaPreviewList.getLayoutManager();
                if (null != layoutManager) {
                    // While a swipe is under way this is the leftmost partly visible page; it
                    // reaches the snapped page by the time the idle state is reported.
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
        //设置是否选中监听
        cbMediaSelect.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!ignoreCheckChange) {
                // The adapter refresh and the submit check below still run when the change came
                // from a page sync.
                mediaList.get(currentPosition).setSelected(b);
            }
            adapter.notifyDataSetChanged();
            // Submit stays enabled only while at least one item in the whole list is selected, not
            // just the current page.
            boolean hasSelected = false;
            for (MediaData mediaData : mediaList) {
                if (mediaData.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
            btMediaSubmit.setEnabled(hasSelected);
        });
        btMediaSubmit.setOnClickListener(view -> {
            ArrayList<MediaData> result = new ArrayList<>();
            for (MediaData mediaData : mediaList) {
                if (mediaData.isSelected()) {
                    result.add(mediaData);
                }
            }
            // Precedence when several flags are set: COVER beats CIRCLE, which beats HEADICON;
            // with both circle and cover set, COVER is used.
            if (selectHeadIcon || selectCover || selectCircleHeadIcon) {
                File outFile = MediaHelper.createCaptureFile(".jpg");
                MediaHelper.CropPreset cropPreset = MediaHelper.CropPreset.HEADICON;
                if (selectCircleHeadIcon) {
                    cropPreset = MediaHelper.CropPreset.CIRCLE;
                }
                if (selectCover) {
                    cropPreset = MediaHelper.CropPreset.COVER;
                }
                // Only the first selected item in list order is cropped, and the output goes to a
                // new .jpg file from MediaHelper.
                MediaHelper.cropImage(cropPreset, PreviewPictureActivity.this, MediaHelper.getFileUri(new File(result.get(0).getPath())), outFile);
            } else {
                Intent resultIntent = new Intent();
                // The selected items, in list order, are returned under "RESULT_DATA" and the
                // screen then closes.
                resultIntent.putParcelableArrayListExtra("RESULT_DATA", result);
                setResult(RESULT_OK, resultIntent);
                onBackPressed();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initViews() {
        // The list must be present and non-empty, because page one's title is read from index 0
        // below.
        mediaList = getIntent().getParcelableArrayListExtra("PICTURE_DATA");
        selectHeadIcon = getIntent().getBooleanExtra("SELECT_HEADICON", false);
        selectCircleHeadIcon = getIntent().getBooleanExtra("SELECT_CIRCLE_HEADICON", false);
        selectCover = getIntent().getBooleanExtra("SELECT_COVER", false);
        // Preview-only mode hides both the per-page checkbox and the submit bar.
        if (getIntent().getBooleanExtra("JUST_PREVIEW", false)) {
            cbMediaSelect.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.GONE);
        }
        adapter = new MediaPreviewAdapter(mediaList);
        rvMediaPreviewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //设置 支持页面自动 贴边滚动居中
        new PagerSnapHelper().attachToRecyclerView(rvMediaPreviewList);
        adapter.bindToRecyclerView(rvMediaPreviewList);
        // Submit starts enabled whenever there is at least one picture, whatever the items' own
        // selected flags say.
        btMediaSubmit.setEnabled(mediaList.size() > 0);
        // Page one is shown first, so the counter starts at "1/N".
        currentPosition = 0;
        cbMediaSelect.setChecked(true);
        tvMediaPageTotal.setText(String.format("%d/%d", currentPosition + 1, mediaList.size()));
        tvTitle.setText(mediaList.get(0).getTitle());
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_preview_picture;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 69: uCrop crop request, 96: uCrop error result
        if (resultCode == RESULT_OK && requestCode == 69) {
            if (data != null) {
                // The crop screen's result intent is passed on unchanged as this screen's result.
                setResult(RESULT_OK, data);
            }
            finishAfterTransition();
        } else if (resultCode == 96 && data != null) {
            Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            // The error is read from the crop result's error extra and shown as a short failure
            // toast.
            showToast(cropError.getMessage(), ToastType.SHORT_FAILED);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean shouldSkipPendingTask() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
