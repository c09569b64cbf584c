/*
 * Lets the user edit an ordered grid of cover pictures. Adapter position 0 is an add entry (item
 * type 0), and every later item holds either a local picked file or an uploaded URL. Picks from
 * the media picker are merged into the adapter, and items can be deleted or dragged; each change
 * sets a dirty flag that shows the title-bar save action and makes a back press ask before
 * leaving. Saving uploads each local file through the presenter, keyed by its adapter position.
 * The presenter answers per file through showUploadSuccess or showUploadFailure, which count
 * results and, once every file is reported, save the ordered URL list.
 */
package com.cq.xiangwan.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.SystemUtils;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter3.UploadCoverAdapter;
import com.cq.xiangwan.entity.setting.UploadCoverBean;
import com.cq.xiangwan.mvp.activity.contract.UploadCoverContract;
import com.cq.xiangwan.mvp.activity.presenter.UploadCoverPresenter;
import com.cq.xiangwan.widget.dialog.UploadCoverProgressDialog;
import com.cq.xiangwan.widget.recycler.SwipeMoveCallback;
import com.cq.xiangwan.widget.recycler.UniformSpacingDecoration;
import com.cq.xiangwan.widget.recycler.ViewHolderCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class UploadCoverActivity extends MVPBaseActivity<UploadCoverContract.View, UploadCoverPresenter>
        implements ViewHolderCallback, UploadCoverContract.View {
    RecyclerView rvCoverPicture;

    private UploadCoverAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private UploadCoverProgressDialog progressDialog;

    /**
     * Counters for one upload round: startUpload sets totalCount, and the two result callbacks add
     * to the other two until their sum reaches it.
     */
    private int totalCount = 0;
    private int failedCount = 0;
    private int successCount = 0;

    /**
     * Dirty flags set by delete, drag and new picks; they decide whether the save action shows and
     * whether leaving asks first, and are cleared once the server reports back.
     */
    private boolean orderChanged = false;
    private boolean mediaDeleted = false;
    private boolean hasNewMedia = false;

    @Override
    protected int getPageName() {
        return R.string.activity_name_upload_cover;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_cover;
    }

    @Override
    protected void initData() {
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivDeleteMedia:
                    mediaDeleted = true;
                    quickAdapter.remove(position);
                    setTitleBarVisible(true);
                    break;
            }
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            UploadCoverBean coverBean = adapter.getItem(position);
            if (coverBean != null) {
                if (coverBean.getItemType() == 0) {
                    ArrayList<MediaData> mediaList = getLocalMedia();
                    // Local picks are handed back to the picker as preselected, and its result
                    // replaces them, so they count as free slots; with 6 pictures of which 2 are
                    // local, 10 - 6 + 2 = 6 can be chosen, which caps the grid at 10 pictures.
                    int canChoose = 10 - getAllMedia().size() + mediaList.size();
                    if (canChoose <= 0) {
                        showToastRes(R.string.upload_cover_max, ToastType.SHORT_WARMING);
                    } else {
                        MediaPickerLauncher.startPictureSelection(UploadCoverActivity.this, canChoose, mediaList);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("PICTURE_DATA", getAllMedia());
                    // skip the add-picture entry at position 0
                    bundle.putInt("POSITION", position - 1);
                    openActivityWithBundle(PreviewCoverActivity.class, bundle);
                }
            }
        });
        adapter.setOnOrderChangedListener(() -> {
            orderChanged = true;
            setTitleBarVisible(true);
        });
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.upload_cover_title);
        getTitleBar().setRightText(R.string.upload_cover_save).setLeftClickListener(view -> onBackPressed())
                .setRightClickListener(view -> startUpload());
        setTitleBarColor(R.color.text_color_blue_gray);

        // The adapter works on this list directly, so the inserted header shifts every picture one
        // position later.
        List<UploadCoverBean> list = getIntent().getParcelableArrayListExtra("COVER_LIST");
        // position 0 holds the add-picture entry
        UploadCoverBean headUpload = new UploadCoverBean();
        list.add(0, headUpload);

        adapter = new UploadCoverAdapter(list, this);
        // Hidden until the first edit; every change path calls it with true again.
        setTitleBarVisible(false);
        rvCoverPicture.setLayoutManager(new GridLayoutManager(this, 4));
        rvCoverPicture.setNestedScrollingEnabled(false);

        // Dragging is driven by ItemTouchHelper, and onViewHolderAction lets the adapter start a
        // drag from an item.
        SwipeMoveCallback moveCallback = new SwipeMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(moveCallback);
        itemTouchHelper.attachToRecyclerView(rvCoverPicture);
        adapter.bindToRecyclerView(rvCoverPicture);
        rvCoverPicture.addItemDecoration(new UniformSpacingDecoration(AppUtils.getDimensionPixelSize(R.dimen.qb_px_3)));
        progressDialog = new UploadCoverProgressDialog(this);
    }

    /**
     * Builds picker and preview entries for every picture in display order, using the local file
     * when present and otherwise wrapping the uploaded URL.
     */
    private ArrayList<MediaData> getAllMedia() {
        List<UploadCoverBean> beans = adapter.getData();
        ArrayList<MediaData> mediaDataList = new ArrayList<>();
        for (UploadCoverBean coverBean : beans) {
            if (coverBean.getItemType() != 0) {
                if (coverBean.getPath() != null) {
                    mediaDataList.add(coverBean.getPath());
                } else {
                    mediaDataList.add(new MediaData(coverBean.getUrlPath()));
                }
            }
        }
        return mediaDataList;
    }


    /**
     * Returns only pictures still backed by a local file and stamps each with its current adapter
     * index, which already counts the header at position 0; startUpload passes that index to the
     * presenter, and the result callbacks use it to find the item again.
     */
    private ArrayList<MediaData> getLocalMedia() {
        List<UploadCoverBean> beans = adapter.getData();
        ArrayList<MediaData> mediaDataList = new ArrayList<>();
        for (UploadCoverBean coverBean : beans) {
            if (coverBean.getItemType() != 0
                    && coverBean.getPath() != null) {
                coverBean.getPath().setPosition(beans.indexOf(coverBean));
                mediaDataList.add(coverBean.getPath());
            }
        }
        return mediaDataList;
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder holder) {
        // Hands the holder to ItemTouchHelper so the drag starts at once.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 2 with returned data is handled here; everything else goes straight to
        // the superclass.
        if (data != null &&
                requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // 选择了图片之后的处理方法
                List<MediaData> mediaDataList = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
                if (mediaDataList != null) {
                    List<UploadCoverBean> newPictureList = new ArrayList<>();
                    List<UploadCoverBean> newMediaList = new ArrayList<>();
                    for (MediaData mediaData : mediaDataList) {
                        newMediaList.add(new UploadCoverBean(mediaData));
                    }
                    List<UploadCoverBean> list = adapter.getData();
                    for (MediaData data1 : mediaDataList) {
                        UploadCoverBean coverBean = new UploadCoverBean(data1);
                        // Picks equal to an item already in the list are skipped, so only
                        // genuinely new ones set hasNewMedia and get appended.
                        if (!list.contains(coverBean)) {
                            newPictureList.add(coverBean);
                            hasNewMedia = true;
                        }
                    }
                    // Local pictures missing from the new result were deselected in the picker and
                    // are removed; uploaded pictures and the header are kept.
                    for (Iterator<UploadCoverBean> it = list.iterator(); it.hasNext(); ) {
                        UploadCoverBean coverBean = it.next();
                        if (coverBean.getPath() != null
                                && !newMediaList.contains(coverBean)
                                && coverBean.getItemType() != 0) {
                            it.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // New picks are appended after the remaining items, so they land at the end of
                    // the grid.
                    adapter.addData(newPictureList);

                    // The save action stays shown while local files still wait for upload or the
                    // order or deletions are unsaved.
                    if (getLocalMedia().size() > 0 || orderChanged || mediaDeleted) {
                        setTitleBarVisible(true);
                    } else {
                        setTitleBarVisible(false);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes or failed uploads from the last round bring up a confirmation whose
        // confirm action finishes the screen; otherwise default back handling runs.
        if (hasNewMedia
                || orderChanged
                || mediaDeleted
                || failedCount > 0) {
            DialogUtils.showCancellableItems(this,
                    AppUtils.getString(R.string.upload_cover_cancel_title),
                    AppUtils.getString(R.string.upload_cover_cancel_message),
                    Arrays.asList(AppUtils.getString(R.string.exit), AppUtils.getString(R.string.cancel)), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            UploadCoverActivity.this.finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }

    }

    private void startUpload() {
        // Without a network, no round starts and the counters keep their old values.
        if (!SystemUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error, ToastType.SHORT_FAILED);
            return;
        }
        setTitleBarVisible(false);
        ArrayList<MediaData> medias = getLocalMedia();
        totalCount = medias.size();
        // Counters reset each round, so a retry from a result dialog counts only the files that
        // are still local.
        failedCount = 0;
        successCount = 0;
        if (!RegexUtils.isListEmpty(medias)) {
            progressDialog.show();
            progressDialog.updateProgress(successCount, totalCount);
            // With a single file, the progress dialog also gets a 30 second dismiss as a fallback.
            if (totalCount <= 1) {
                AppUtils.postToMainDelayed(() -> progressDialog.dismiss(), 30000);
            }
            for (MediaData mediaInfo : medias) {
                // All uploads are issued together; results may come back in any order and are
                // matched by adapter position.
                presenter.uploadCover(mediaInfo.getPosition(), mediaInfo.getPath());
            }
        } else {
            // With nothing to upload, only the current order is sent.
            showLoading();
            presenter.saveCoverImages(getOrderUrls());
        }
    }

    /**
     * Collects the URL of every picture in display order, skipping the header and any item whose
     * URL is empty, such as a picture not yet uploaded.
     */
    private List<String> getOrderUrls() {
        List<UploadCoverBean> beans = adapter.getData();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            UploadCoverBean coverBean = beans.get(i);
            if (coverBean.getItemType() != 0) {
                if (!TextUtils.isEmpty(coverBean.getUrlPath())) {
                    urls.add(coverBean.getUrlPath());
                }
            }
        }
        Logger.logInfo("getOrderPath == " + new Gson().toJson(urls));
        return urls;
    }

    @Override
    public void showUploadStart() {
        hideLoading();

        // With the flags cleared, a later back press only asks while failedCount is above zero.
        orderChanged = false;
        mediaDeleted = false;
        hasNewMedia = false;
        // Closes the progress dialog after 1000 ms. A retry is offered if some uploads in the round
        // failed. When all failed, showUploadFailure has already offered it.
        AppUtils.postToMainDelayed(() -> progressDialog.dismiss(), 1000);
        if (failedCount > 0 && failedCount < totalCount) {
            DialogUtils.showCancellableItems(UploadCoverActivity.this,
                    AppUtils.getString(R.string.upload_cover_finish),
                    String.format(AppUtils.getString(R.string.upload_cover_upload_detail), successCount, failedCount),
                    Arrays.asList(AppUtils.getString(R.string.upload_again), AppUtils.getString(R.string.cancel)), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            startUpload();
                        }
                    });
        }
    }

    @Override
    public void showCoverUploadError(String msg) {
        hideLoading();

        showToast(msg, ToastType.SHORT_FAILED);

        // The dirty flags are cleared here too, and the progress dialog closes at once instead of
        // after a delay.
        orderChanged = false;
        mediaDeleted = false;
        hasNewMedia = false;
        progressDialog.dismiss();
    }

    @Override
    public void showUploadSuccess(int index, String url) {
        // The index is the adapter position stamped by getLocalMedia when the round started.
        UploadCoverBean coverBean = adapter.getData().get(index);
        if (coverBean != null) {
            // Clearing the local path makes getLocalMedia skip this item next round and lets
            // getOrderUrls include its new URL.
            coverBean.setPath(null);
            coverBean.setUrlPath(url);
            coverBean.setUploadFailed(false);
        }
        adapter.notifyItemChanged(index);

        successCount += 1;
        // The last reported file triggers the save; with 3 files, 2 successes and 1 failure, the
        // third callback sends the order with the two new URLs and without the failed one.
        if (successCount + failedCount >= totalCount) {
            presenter.saveCoverImages(getOrderUrls());
        }
        progressDialog.updateProgress(successCount, totalCount);
        // The result becomes OK as soon as any single upload succeeds, whatever happens to the
        // rest of the round.
        setResult(RESULT_OK);
    }

    @Override
    public void showUploadFailure(int index, String errorMsg) {
        UploadCoverBean coverBean = adapter.getData().get(index);
        if (coverBean != null) {
            coverBean.setUploadFailed(true);
        }
        adapter.notifyItemChanged(index);
        // Progress shows successes only, so the failure counter changing afterwards does not
        // affect it.
        progressDialog.updateProgress(successCount, totalCount);

        failedCount += 1;
        // Shows the save action again so the failed files can be retried.
        setTitleBarVisible(true);
        // With 2 files that both fail, failedCount reaches 2 on the second callback and the retry
        // dialog appears from here.
        if (failedCount >= totalCount) {
            DialogUtils.showCancellableItems(UploadCoverActivity.this,
                    AppUtils.getString(R.string.upload_cover_finish),
                    String.format(AppUtils.getString(R.string.upload_cover_upload_detail), successCount, failedCount),
                    Arrays.asList(AppUtils.getString(R.string.upload_again), AppUtils.getString(R.string.cancel)), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            startUpload();
                        }
                    });
        }
        // The order is saved even when every file failed, and it then holds only URLs that were
        // uploaded before.
        if (successCount + failedCount >= totalCount) {
            presenter.saveCoverImages(getOrderUrls());
        }
    }
}
