/*
 * Lets the user edit a debate item's video list in a four-column grid: a leading add tile (item
 * type 0) followed by one row per existing video, where rows can be dragged to reorder, deleted,
 * or added from the media picker. Saving first revokes the urls of deleted rows, then uploads the
 * locally picked videos one at a time; each per-item callback starts the next entry of
 * selectedMedia, indexed by successCount + failedCount. Once every item is handled, the url list
 * is submitted in display order through deleteVideo. The change flags plus failedCount decide
 * whether back asks for confirmation. The progress dialog shows an item count, and a bar fed by
 * sticky EventBus events: compression fills the first half, upload the second.
 */
package com.cq.xiangwan.activity.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.httputil.upload.UploadProgressBean;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.SystemUtils;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.debate.UploadCoverAdapter;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.common.ZipVideoProgressBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;
import com.cq.xiangwan.entity.debate.DeleteVideoBean;
import com.cq.xiangwan.entity.setting.UploadCoverBean;
import com.cq.xiangwan.mvp.activity.contract.VideoManagerContract;
import com.cq.xiangwan.mvp.activity.presenter.VideoManagerPresenter;
import com.cq.xiangwan.widget.dialog.UploadCoverProgressHorizontalDialog;
import com.cq.xiangwan.widget.recycler.ViewHolderCallback;
import com.cq.xiangwan.widget.recycler.SwipeMoveCallback;
import com.cq.xiangwan.widget.recycler.UniformSpacingDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoManagerActivity extends MVPBaseActivity<VideoManagerContract.View, VideoManagerPresenter> implements VideoManagerContract.View, ViewHolderCallback {

    /**
     * Assigned by VideoManagerActivity_ViewBinding, so it is null until binding has run.
     */
    RecyclerView rvCoverPicture;
    private UploadCoverAdapter coverAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Rows the user deleted since the last save; their urls are revoked on save, and the list is
     * cleared in onDeleteSucceeded so they are not revoked twice.
     */
    private List<UploadCoverBean> coverList;
    private UploadCoverProgressHorizontalDialog progressDialog;
    /**
     * Snapshot of the local media for the current upload pass; it is indexed by successCount +
     * failedCount to pick the next item to send.
     */
    private ArrayList<MediaData> selectedMedia;
    private DebateBaseBean debateBean;
    /**
     * totalCount, failedCount and successCount are reset together in startUpload and describe only
     * the current pass.
     */
    private int totalCount = 0;
    private int failedCount = 0;
    private int successCount = 0;
    private boolean hasReordered = false;
    private boolean hasDeleted = false;
    private boolean hasNewMedia = false;

    public VideoManagerActivity() {
        coverList = new ArrayList<>();
        selectedMedia = new ArrayList<>();
    }

    /**
     * Returns rows that still hold a local file, skipping the add tile and rows with a null path,
     * which includes every row whose upload succeeded. Each item's position is set to its current
     * index in the adapter list, so upload callbacks update the right row even after dragging. For
     * example, with the add tile, one server video and one picked video, the picked video gets
     * position 2.
     */
    private ArrayList<MediaData> collectSelectedMedia() { //现在选择的数据
        List<UploadCoverBean> currentList = coverAdapter.getData();
        ArrayList<MediaData> mediaDataList = new ArrayList<>();
        for (UploadCoverBean bean : currentList) {
            if (bean.getItemType() == 0 || bean.getPath() == null) { //排除 +号，以及路径为空的情况
                continue;
            }
            MediaData data = bean.getPath();
            int itemPosition = currentList.indexOf(bean); //现在列表中的位置作为真正的position 来进行排序
            data.setPosition(itemPosition);
            data.setMediaType(2);
            mediaDataList.add(data);
        }
        return mediaDataList;
    }

    /**
     * Rows are read in adapter order, so the url order submitted to the server follows the user's
     * drag order; the add tile and rows without a url are left out.
     */
    private List<String> getOrderedUrlPaths() {
        List<UploadCoverBean> currentList = coverAdapter.getData();
        List<String> str = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) {
            UploadCoverBean bean = currentList.get(i);
            if (bean.getItemType() == 0 || TextUtils.isEmpty(bean.getUrlPath())) {
                continue;
            }
            str.add(bean.getUrlPath());
        }
        Logger.logInfo("getOrderPath == " + new Gson().toJson(str));
        return str;
    }

    /**
     * 开始上传
     */
    private void startUpload() { //需要现在的列表中的所有资料
        if (!SystemUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error, BaseActivity.ToastType.SHORT_FAILED);
            return;
        }
        // Hidden while the pass runs and shown again by onVideoUploadFailed or onUploadFailed, so
        // a save cannot be started twice.
        setTitleBarVisible(false);
        ArrayList<MediaData> currentMedia = collectSelectedMedia();  //现在选择的数据
        selectedMedia.clear();
        selectedMedia.addAll(currentMedia);
        totalCount = currentMedia.size();
        failedCount = 0;
        successCount = 0;
        // With nothing local to upload, the pass skips the dialog and submits the ordered urls
        // directly, which is how a pure reorder or delete is saved.
        if (!RegexUtils.isListEmpty(currentMedia)) {
            progressDialog.show();
            progressDialog.updateProgress(successCount, totalCount); //先刷新上传的
            // Only the first item is started here; each later item is started from
            // onVideoUploadSucceeded or onVideoUploadFailed.
            presenter.fetchVideoUrl(currentMedia.get(0).getPosition(), debateBean.getId(), currentMedia.get(0));
        } else {
            showLoading();
            presenter.deleteVideo(DeleteVideoBean.getDeleteBean(debateBean.getId(), getOrderedUrlPaths()));
        }
    }

    @Override
    protected void initData() {
        coverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.ivDeleteMedia) { //如果是删除按钮，不是点击大图
                // The removed bean is kept in coverList so its url can be revoked on save; a row
                // that was never uploaded has a null url and is dropped later by createToastView.
                UploadCoverBean selectedItem = (UploadCoverBean) adapter.getItem(position);
                coverList.add(selectedItem); //需要移除的，要收集到列表中
                hasDeleted = true;
                setTitleBarVisible(true);
                adapter.remove(position);
            }
        });

        coverAdapter.setOnItemClickListener((adapter, view, position) -> {
            UploadCoverBean item = coverAdapter.getItem(position);
            if (item == null) return;
            // Only the add tile opens the picker, and it passes the current local selection so
            // those videos show as already selected; the picker result arrives in
            // onActivityResult.
            if (item.getItemType() == 0) {
                // 重新创建选择器但保持已选中状态(视频的前提下)
                MediaPickerLauncher.startVideoSelection(VideoManagerActivity.this, collectSelectedMedia());
            }
        });

        coverAdapter.setOnChangeListener(() -> { //调换了位置
            hasReordered = true;
            setTitleBarVisible(true);
        });
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.youth_debate_video_manager);
        getTitleBar()
                .setRightText(R.string.upload_cover_save)
                .setOnBackClickListener(v -> onBackPressed())
                .setOnRightClickListener(v -> {
                    // 检查是否有媒体被删除
                    createContentParams();
                });
        setTitleBarColor(R.color.text_color_blue_gray);
        // Assumes the intent carries extras with a "KEY_BEAN" parcelable; getExtras() on an intent
        // without extras would fail here.
        debateBean = getIntent().getExtras().getParcelable("KEY_BEAN");
        List<UploadCoverBean> list = buildCoverList(debateBean);
        // The adapter gets this activity as its ViewHolderCallback, which lets a row start a drag
        // through onViewHolderAction.
        coverAdapter = new UploadCoverAdapter(list, this);
        // Starts hidden because nothing has changed yet.
        setTitleBarVisible(false);
        rvCoverPicture.setLayoutManager(new GridLayoutManager(this, 4));
        rvCoverPicture.setNestedScrollingEnabled(false);
        // 设置 ItemTouchHelper，指定拖拽范围

        SwipeMoveCallback callback = new SwipeMoveCallback(coverAdapter);
        // The touch helper works on the adapter wrapped by SwipeMoveCallback, so drags reorder the
        // same list that getOrderedUrlPaths later reads.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvCoverPicture);
        coverAdapter.bindToRecyclerView(rvCoverPicture); //给 Adapter 设置 RecyclerView
        rvCoverPicture.addItemDecoration(new UniformSpacingDecoration(AppUtils.getDimensionPixelSize(R.dimen.qb_px_3)));
        progressDialog = new UploadCoverProgressHorizontalDialog(this);
    }

    @Override
    public void onDeleteFailed(String msg) {
        showShortFailedToast(msg);
        hideLoading();
    }

    @Override
    public void onUploadFailed(String msg) {
        showShortFailedToast(msg);
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
        // Keeps the change flags so back still asks for confirmation and save can be retried.
        setTitleBarVisible(true);
        progressDialog.dismiss();
    }

    @Override
    public void onUploadSucceeded(String msg) {
        // Clearing the three flags lets back leave without the confirmation dialog; failedCount is
        // not cleared, so back still confirms after a partial failure.
        showSuccessToast(msg);
        hideLoading();
        hasReordered = false;
        hasDeleted = false;
        hasNewMedia = false;
        setResult(RESULT_OK);
        // Dismissal is delayed by one second so the finished progress stays visible briefly.
        AppUtils.postToMainDelayed(() -> progressDialog.dismiss(), 1000L);
        // A retry calls startUpload again. Succeeded rows no longer have a local path, so only the
        // failed ones are sent. When all failed, onVideoUploadFailed has already offered it.
        if (failedCount > 0 && failedCount < totalCount) {
            DialogUtils.showCancellableItems(
                    this,
                    AppUtils.getString(R.string.upload_cover_finish),
                    String.format(AppUtils.getString(R.string.youth_debate_video_upload_detail), successCount, failedCount),
                    Arrays.asList(AppUtils.getString(R.string.upload_again), AppUtils.getString(R.string.cancel)),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            startUpload();
                        }
                    }
            );
        }
    }

    /**
     * Entry point of the save button: deleted urls are revoked first and the upload pass follows
     * in onDeleteSucceeded; with nothing to revoke, the upload starts at once.
     */
    public void createContentParams() {
        List<String> list = createToastView();
        if (AppUtils.isListNotEmpty(list)) {
            showLoading();
            presenter.revokeVideo(DeleteVideoBean.getDeleteBean(debateBean.getId(), list));
        } else {
            startUpload();
        }
    }

    /**
     * Collects the urls of rows deleted since the last save, skipping rows without a url; it
     * returns null, not an empty list, when nothing was deleted.
     */
    public List<String> createToastView() {
        List<String> str = null;
        if (AppUtils.isListNotEmpty(coverList)) {
            str = new ArrayList<>();
            for (int i = 0; i < coverList.size(); i++) {
                if (coverList.get(i).getUrlPath() != null) {
                    str.add(coverList.get(i).getUrlPath());
                }
            }
        }
        return str;
    }

    @Override
    public void onVideoUploadFailed(int position, String msg) {
        // position is the adapter index stored by collectSelectedMedia, so it points at the row
        // that was being uploaded.
        UploadCoverBean uploadCoverBean = coverAdapter.getData().get(position);
        if (uploadCoverBean != null) {
            uploadCoverBean.setUploadFailed(true);
        }
        coverAdapter.notifyItemChanged(position);
        progressDialog.updateProgress(successCount + failedCount, totalCount);
        failedCount++;
        setTitleBarVisible(true);
        // Reached only when every item of the pass failed, because each item is counted once as
        // either a success or a failure.
        if (failedCount >= totalCount) {
            DialogUtils.showCancellableItems(
                    this,
                    AppUtils.getString(R.string.upload_cover_finish),
                    String.format(AppUtils.getString(R.string.youth_debate_video_upload_detail), successCount, failedCount),
                    Arrays.asList(AppUtils.getString(R.string.upload_again), AppUtils.getString(R.string.cancel)),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            startUpload();
                        }
                    }
            );
        }
        // Once the last item is counted, the ordered urls are still submitted, so successful
        // uploads and any reordering are saved despite this failure.
        if (successCount+failedCount >= totalCount) {
            presenter.deleteVideo(DeleteVideoBean.getDeleteBean(debateBean.getId(), getOrderedUrlPaths())); //调用删除接口
        }
        // Chains to the next item; for example, with 3 items, after one success and one failure
        // the index is 2, the last one.
        if (successCount + failedCount < totalCount) {
            presenter.fetchVideoUrl(selectedMedia.get(successCount + failedCount).getPosition(), debateBean.getId(), selectedMedia.get(successCount + failedCount));
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onDeleteSucceeded(String msg) {
        showSuccessToast(msg);
        setResult(RESULT_OK);
        coverAdapter.notifyDataSetChanged();
        // Cleared before startUpload so a later save does not revoke the same urls again.
        coverList.clear();
        startUpload();
    }

    @Override
    public void onVideoUploadSucceeded(int position, String url) {
        UploadCoverBean uploadCoverBean = coverAdapter.getData().get(position);
        if (uploadCoverBean != null) {
            // Clearing the path and setting the url turns the row into an uploaded one:
            // collectSelectedMedia skips it and getOrderedUrlPaths includes it.
            uploadCoverBean.setPath(null);
            uploadCoverBean.setUrlPath(url);
            uploadCoverBean.setUploadFailed(false);
        }
        coverAdapter.notifyItemChanged(position);
        successCount++;
        // The check runs after the increment, so the last callback of the pass triggers the
        // ordered-url submit exactly once.
        if (successCount+failedCount >= totalCount) {
            presenter.deleteVideo(DeleteVideoBean.getDeleteBean(debateBean.getId(), getOrderedUrlPaths())); //调用删除接口
        }
        progressDialog.updateProgress(successCount + failedCount, totalCount);
        if (successCount + failedCount < totalCount) {
            presenter.fetchVideoUrl(selectedMedia.get(successCount + failedCount).getPosition(), debateBean.getId(), selectedMedia.get(successCount + failedCount));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with request code 2 are handled; every result is still passed to super
        // afterwards.
        if (data != null && requestCode == 2) {
            if (resultCode == RESULT_OK) {
                List<MediaData> result = MediaPickerLauncher.getPickerResult(requestCode, resultCode, data);
                if (result != null) {
                    // 获取当前已选中的媒体列表
                    List<UploadCoverBean> newItems = new ArrayList<>();
                    // Holds beans for all picked media and is used only as a membership set when
                    // deciding which local rows to drop.
                    List<UploadCoverBean> tempList = new ArrayList<>();
                    for (MediaData mediaData : result) {
                        tempList.add(new UploadCoverBean(mediaData));
                    }
                    List<UploadCoverBean> currentList = coverAdapter.getData(); //现在所有的数据
                    for (MediaData mediaData : result) { //现在选择的数据
                        UploadCoverBean bean = new UploadCoverBean(mediaData);
                        // contains relies on UploadCoverBean equality, so videos that are already
                        // in the grid are not added twice.
                        if (!currentList.contains(bean)) {// 添加新选中的项
                            newItems.add(bean);
                            hasNewMedia = true;
                        }
                    }

                    Iterator<UploadCoverBean> iterator = currentList.iterator();
                    while (iterator.hasNext()) {
                        UploadCoverBean bean = iterator.next();
                        // Local rows the user unselected in the picker are removed; the add tile
                        // and rows without a local path are kept.
                        if (bean.getPath() != null && !tempList.contains(bean)) {
                            // 不在新列表中且不是+按钮，则移除
                            if (bean.getItemType() != 0) {
                                iterator.remove();
                            }
                        }
                    }
                    // 刷新适配器
                    coverAdapter.notifyDataSetChanged();
                    // New rows are appended after the removal pass, so they land at the end of the
                    // grid behind existing rows.
                    coverAdapter.addData(newItems);
                    int size = collectSelectedMedia().size();
                    // The save button stays visible if local media remains or an earlier reorder
                    // or delete is still unsaved.
                    setTitleBarVisible(size > 0 || hasReordered || hasDeleted);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Confirmation is required while any change is unsaved or a failed upload remains from the
        // last pass.
        if (hasNewMedia || hasReordered || hasDeleted || failedCount > 0) {
            DialogUtils.showCancellableItems(
                    this,
                    AppUtils.getString(R.string.upload_cover_cancel_title),
                    AppUtils.getString(R.string.upload_cover_cancel_message),
                    Arrays.asList(AppUtils.getString(R.string.exit), AppUtils.getString(R.string.cancel)),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }
            );
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sticky delivery means the last posted event is also received when the activity registers,
     * not only new ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onUpdateVideo(UploadProgressBean bean) {
        Logger.logInfo("onUpdateVideo == " + bean.toString());
        if (progressDialog != null && progressDialog.isShowing()) {
            // Upload progress fills the upper half of the bar; for example, 40 shows as 70.
            progressDialog.setHorizontalProgress((bean.getProgress() / 2) + 50);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onZipVideo(ZipVideoProgressBean bean) {
        Logger.logInfo("onZipVideo == " + bean.toString());
        if (progressDialog != null && progressDialog.isShowing()) {
            // Compression progress fills the lower half; for example, 60 shows as 30.
            progressDialog.setHorizontalProgress(bean.getProgress() / 2);
        }
    }

    /**
     * The add tile is always inserted at index 0, so uploaded and local rows start at index 1 and
     * positions used by the upload callbacks account for it.
     */
    private List<UploadCoverBean> buildCoverList(DebateBaseBean bean) {
        List<UploadCoverBean> list = new ArrayList<>();
        UploadCoverBean item = new UploadCoverBean();
        list.add(0, item);
        if (AppUtils.isNotNull(bean) && AppUtils.isListNotEmpty(bean.getVideoList())) {
            List<VideoBean> pathList = bean.getVideoList();
            for (int i = 0; i < pathList.size(); i++) {
                list.add(new UploadCoverBean(pathList.get(i).getFilename()));
            }
        }
        return list;
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder viewHolder) {
        //直接抓住ViewHolder
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_manager;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_video_manage;
    }
}
