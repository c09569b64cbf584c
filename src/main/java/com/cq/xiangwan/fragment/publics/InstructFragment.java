/*
 * Edits an ordered list of text and image content blocks for an event, uploads each picked image,
 * and reports the list to a callback. Picked images pass from onActivityResult through compression
 * into addPickedImages, which appends one block per file and calls uploadImage. The presenter
 * answers through showStepInfo on success or showInstruction on failure. The counters
 * mAllImageCount and mSuccessImageCount, together with uploadSucceeded and networkAvailable,
 * decide what the upload banner shows and whether the next-step button is enabled. A connectivity
 * receiver registered in onActivityCreated resends failed uploads when the network returns, and
 * onDestroy unregisters it.
 */
package com.cq.xiangwan.fragment.publics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.adapter2.DraggableContentAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.InstructContract;
import com.cq.xiangwan.mvp.fragment.presenter.InstructPresenter;
import com.cq.xiangwan.sharing.ActivityActionCallback;
import com.cq.xiangwan.widget.dialog.InputTextDialog;
import com.google.gson.Gson;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstructFragment extends MVPBaseFragment<InstructContract.View, InstructPresenter> implements InstructContract.View {

    RecyclerView recyclerView;
    TextView tvUploadState;
    TextView tvPre;
    TextView tvInsertImage;
    TextView tvInsertText;
    TextView tvNextPublic;
    private DraggableContentAdapter adapter;
    public ActivityActionCallback listener;
    /**
     * Images picked so far, less those deleted or whose compression failed. It is raised before
     * compression, so the banner and the next button treat these images as pending.
     */
    private int mAllImageCount = 0;
    /**
     * Images whose upload the presenter has confirmed. The next button stays disabled until this
     * equals mAllImageCount.
     */
    private int mSuccessImageCount = 0;
    /**
     * Set by the connectivity receiver. It starts true so the page works before the first
     * broadcast arrives.
     */
    private boolean networkAvailable=true;
    /**
     * Event being edited. initData loads blocks from it and createMatchParams writes the list back
     * into it. uploadImage reads its activity id, so setEvent must be called before any upload.
     */
    private XWEventBean mEvent=null;

    private BroadcastReceiver networkReceiver=null;//网络监听广播

    /*监听网络状态*/
    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the connectivity action is acted on; the other registered actions are
                // received but change nothing.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager manager = (ConnectivityManager) getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null active network counts as offline: networkAvailable is turned off and
                    // the offline toast is shown.
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        networkAvailable = true;
                        uploadPendingImages();
                    } else {
                        networkAvailable = false;
                        showToast("无网络", BaseActivity.ToastType.LONG_FAILED);
                    }
                    // Runs in both branches so the banner and the next button follow every
                    // connectivity change.
                    updateUploadState(networkAvailable);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 系统网络广播只能通过 Context 注册接收
        getHostActivity().registerReceiver(networkReceiver, filter);
    }

    /*网络恢复后，重新上传*/
    private void uploadPendingImages() {
        if (AppUtils.isListNotEmpty(contents)) {
            for (int i = 0; i < contents.size(); i++) {
                // State 2 marks a failed upload, and only those blocks are resent. Each one is put
                // back to 0 (in flight) before the whole list is redrawn.
                if (contents.get(i).getUpLoadState() == 2) {
                    uploadImage(i, contents.get(i).getImagePath());
                    contents.get(i).setUpLoadState(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle. The event and the listener are supplied
     * afterwards through setEvent and setListener.
     */
    public static InstructFragment newInstance() {
        Bundle args = new Bundle();
        InstructFragment fragment = new InstructFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ordered blocks shown by the adapter. Type 0 is text and any other type is treated as an
     * image. Element 0 also carries the running total of text characters.
     */
    private List<ActContentBean> contents = new ArrayList<>();
    /**
     * Text total handed to the edit dialog. It is refreshed from the first block each time the
     * dialog opens.
     */
    int allTextCount = 0;

    @Override
    protected void initView() {
        super.initView();
        tvPre.setVisibility(View.VISIBLE);
        // The adapter wraps this same list instance, so every change to contents needs a notify
        // call before it shows on screen.
        adapter = new DraggableContentAdapter(contents);
        recyclerView.setLayoutManager(layoutManager);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // 长按 root 拖拽排序
        adapter.enableDragItem(itemTouchHelper, R.id.root, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Child clicks are dispatched by view id. The position is also the index in contents,
        // because the adapter and the fragment share one list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivDelete:
                    deleteItem(position);
                    break;
                case R.id.ivPre://上移
                    moveItem(true, position);
                    break;
                case R.id.ivNext://下移
                    moveItem(false, position);
                    break;
                case R.id.llState:
                    //重新上传图片
                    if (contents.get(position).getUpLoadState() == 2) {
                        uploadImage(position, contents.get(position).getImagePath());
                    }
                    break;
                case R.id.tvContent:
                    showTextEditDialog(position);
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // Clearing first lets initData run again without duplicating blocks.
        contents.clear();
        if (AppUtils.isNotNull(mEvent) && AppUtils.isListNotEmpty(mEvent.getContent())) {//编辑
            int allTextCount = 0;
            for (int i = 0; i < mEvent.getContent().size(); i++) {
                ActContentBean bean = mEvent.getContent().get(i);
                // Text blocks add their length to the total. Other blocks are images that already
                // exist, so they are marked uploaded (state 1) and their stored content is
                // resolved into a displayable path.
                if (bean.getType() == 0) {//文本去除文字计数时过滤null字符串
                    if (bean.getContent() != null) {
                        allTextCount += bean.getContent().length();
                    }
                } else {
                    bean.setUpLoadState(1);
                    bean.setImagePath(ApiUrls.resolveFileUrl(bean.getContent()));
                }
                contents.add(bean);
            }
            // The total is stored on element 0. For example, text blocks of 10 and 25 characters
            // with an image between them give 35.
            contents.get(0).setAllTextCount(allTextCount);
        } else {//初次新增一条文本
            addTextItem(0);
        }
        adapter.notifyDataSetChanged();
        // With no pending images the two counters are equal, so the button turns on if any block
        // has content.
        updateNextButtonState(true);
    }

    /*上移 下移*/
    private void moveItem(boolean isPre, int position) {
        // A block moves one step at a time. The first block cannot move up and the last cannot
        // move down, so the swap always stays inside the list.
        int newPos = 0;
        if (isPre) {//上移
            if (position == 0) return;
            newPos = position - 1;
        } else {//下移
            if (position == contents.size() - 1) return;
            newPos = position + 1;
        }
        Collections.swap(contents, position, newPos);
        // Only the two swapped rows are redrawn, then the new order is pushed to the listener.
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(newPos);
        createMatchParams();
    }

    public InstructFragment setListener(ActivityActionCallback listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Copies the current list into the event and passes the event to the listener. It does nothing
     * until both setEvent and setListener have been called.
     */
    public void createMatchParams() {
        if (AppUtils.isNotNull(mEvent) && AppUtils.isNotNull(listener)) {
            mEvent.setContent(contents);
            listener.onEventLoaded(mEvent);
            Logger.logError("callBackTempEntity==" + new Gson().toJson(contents));
        }
    }

    /*更新下一步按钮状态*/
    public void updateNextButtonState(boolean bInsertSuccess) {
        // The button is enabled only when every counted image has uploaded, no failure is flagged,
        // the network is up and at least one block has non-empty content. The first such block
        // reports the list and returns early. Passing false always disables the button.
        boolean enabled = false;
        if (bInsertSuccess) {
            // For example, with 3 images picked and 2 uploaded, 2 is not equal to 3, so the button
            // stays disabled.
            if (mSuccessImageCount == mAllImageCount && uploadSucceeded && networkAvailable) {
                if (AppUtils.isListNotEmpty(contents)) {
                    for (int i = 0; i < contents.size(); i++) {
                        if (!TextUtils.isEmpty(contents.get(i).getContent())) {
                            createMatchParams();
                            tvNextPublic.setEnabled(true);
                            return;
                        }
                    }
                }
            }
        }
        tvNextPublic.setEnabled(enabled);

        if(enabled){
            createMatchParams();
        }
    }

    /**
     * A failed update clears this flag, and it is forced back to true once every counted image has
     * uploaded.
     */
    boolean uploadSucceeded = true;

    /**
     * Shows the banner, then hides it and re-checks the button as soon as the counts match; the
     * banner text is updated either way. On failure the text gets the number still missing, which
     * is all minus succeeded (5 picked with 3 done gives 2), along with the total, and the button
     * is disabled.
     */
    public void updateUploadState(boolean isSuccess) {
        Logger.logError(tag+"showUploadState=mSuccessImageCount="+mSuccessImageCount+",mAllImageCount=="+mAllImageCount);
        uploadSucceeded = isSuccess;
        tvUploadState.setVisibility(View.VISIBLE);
        // Equal counts mean nothing is pending. This includes 0 and 0 when there are no images.
        if (mSuccessImageCount == mAllImageCount) {
            uploadSucceeded = true;
            updateNextButtonState(true);
            tvUploadState.setVisibility(View.GONE);
        }
        if (isSuccess) {
            tvUploadState.setText(String.format(
                    AppUtils.getString(R.string.public_image_upload_success), mSuccessImageCount, mAllImageCount));
            tvUploadState.setBackgroundColor(AppUtils.getColor(R.color.appBlack));
        } else {
            int etErrorCount=mAllImageCount - mSuccessImageCount;
            tvUploadState.setText(String.format(
                    AppUtils.getString(R.string.public_image_upload_error), etErrorCount, mAllImageCount));
            tvUploadState.setBackgroundColor(AppUtils.getColor(R.color.appFailed));
            updateNextButtonState(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructe;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_instruct;
    }

    public void setEvent(XWEventBean form) {
        mEvent = form;
    }

    @Override
    public void showStepInfo(ActContentBean item, String imagePath) {
        //更新图片信息
        hideLoading();//每次只上传一个隐藏就可以
        // Upload success callback. The returned path replaces the content and the state becomes 1.
        // A block deleted meanwhile was already taken off the counts.
        int position = contents.indexOf(item);
        if (position < 0) return;
        item.setContent(imagePath).setUpLoadState(1);
        adapter.notifyItemChanged(position);
        updateNextButtonState(true);
        // Counted before updateUploadState runs. For example, the third of three uploads makes
        // both counts 3, which hides the banner.
        mSuccessImageCount++;
        updateUploadState(true);
        createMatchParams();
    }

    /**
     * Appends and uploads one image block for each picked file whose size is above zero. Missing
     * or empty files are skipped.
     */
    public void addPickedImages(List<MediaData> results) {
        showLoading();
        updateUploadState(networkAvailable);
        int position = 0;
        for (int i = 0; i < results.size(); i++) {
            MediaData mediaData = results.get(i);
            String face = mediaData.getPath();
            if (new File(face).length() > 0) {
                addContent(1, face, mediaData.getWidth(), mediaData.getHeight());
                // After a block is added it is the last in the list, so position points at the new
                // block.
                if (AppUtils.isListNotEmpty(contents))
                    position = contents.size() - 1;
                uploadImage(position, face);
            }

        }
    }

    /**
     * Adds an empty block of the given type. initData and the insert-text button pass 0, which is
     * text.
     */
    public void addTextItem(int type) {
        addContent(type, "", 0, 0);
    }


    /**
     * Recounts text characters over all blocks and stores the sum on element 0. It clears every
     * selection flag, selects the block at index, and scrolls to the last block. index must be
     * inside the list.
     */
    public void refreshTextCount(int index) {
        int count = 0;
        if (AppUtils.isListNotEmpty(contents)) {
            for (int i = 0; i < contents.size(); i++) {
                contents.get(i).setSelect(false);
                if (contents.get(i).getType() == 0 && contents.get(i).getContent() != null) {
                    count += contents.get(i).getContent().length();
                }
            }

            updateNextButtonState(true);
        }
        if (AppUtils.isListNotEmpty(contents)) {
            contents.get(0).setAllTextCount(count);
            contents.get(index).setSelect(true);
        }
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(contents.size() - 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is loaded before the receiver is registered, so the receiver's first retry pass
        // sees the loaded blocks.
        initData();
        registerNetworkReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int i, @Nullable Intent intent) {
        super.onActivityResult(requestCode, i, intent);
        List<MediaData> results = MediaPickerLauncher.getPickerResult(requestCode, i, intent);
        // Returns with no effect when the picker produced no media.
        if (AppUtils.isListNotEmpty(results)) {
            // The total grows before compression so the next button stays off while these images
            // are pending. For example, 2 existing images plus 3 picked gives 5.
            mAllImageCount = mAllImageCount + results.size();
            updateNextButtonState(true);
            List<File> imageFiles = new ArrayList<>();
            for (int j = 0; j < results.size(); j++) {
                File file = new File(results.get(j).getPath());
                imageFiles.add(file);
            }
            // Compresses with a max size of 200 and gear 3. The compressed paths replace the
            // picked ones by index, so the output list must keep the order of results.
            Luban build = Luban.compress(getActivity(), imageFiles);
            build.setMaxSize(200);
            build.putGear(3);
            build.launch(new OnMultiCompressListener() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(List<File> imageFiles) {
                    for (int j = 0; j < imageFiles.size(); j++) {
                        results.get(j).setPath(imageFiles.get(j).getAbsolutePath());
                    }
                    addPickedImages(results);
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // When compression fails, the added count is taken back, floored at zero, and
                    // the banner is refreshed.
                    mAllImageCount = Math.max(0, mAllImageCount - results.size());
                    updateUploadState(networkAvailable);
                    hideLoading();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != networkReceiver) {
            getHostActivity().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public void onViewClicked(View view) {
        // Every tap first tells the listener that the content changed.
        if (listener != null) {
            listener.onChange(true);
        }
        switch (view.getId()) {
            case R.id.tvInsertImage:
                MediaPickerLauncher.pickNineMedia((BaseActivity) getHostActivity());
                break;
            case R.id.tvInsertText:
                //检查是否存在空文本
                if (AppUtils.isListNotEmpty(contents)) {
                    for (int i = 0; i < contents.size(); i++) {
                        if (contents.get(i).getType() == 0 && TextUtils.isEmpty(contents.get(i).getContent())) {
                            showTextEditDialog(i);
                            return;
                        }
                    }
                }
                addTextItem(0);
                break;
            case R.id.tvNextPublic:
                createMatchParams();
                // Reports the current list first, so the listener refreshes with the latest order
                // and content.
                listener.onRefresh();
                break;
            case R.id.tvPre:
                ((PublicActivity) getActivity()).showStep(0);
                break;
        }

    }

    /**
     * 删除后判断是否可添加图片/文字
     */
    private void deleteItem(int i) {
        if (AppUtils.isListNotEmpty(contents)) {
            int nLastType = contents.get(i).getType();
            updateCountsForItem(contents.get(i), true);
            contents.remove(i);
            adapter.notifyDataSetChanged();
            updateNextButtonState(true);

            if (AppUtils.isListNotEmpty(contents)) {
                int imageCount = 0;
                int textCount = 0;
                for (int j = 0; j < contents.size(); j++) {
                    if (contents.get(j).getType() == 0) {
                        textCount += contents.get(j).getContent() == null ? 0 : contents.get(j).getContent().length();
                    } else {
                        imageCount++;
                    }
                }

                if (nLastType == 0) {
                    //删除的是文字
                    setEnabledWithAlpha(tvInsertText, textCount < 3000);
                } else {
                    setEnabledWithAlpha(tvInsertImage, imageCount < 18);
                }
            }
        }
    }

    /**
     * 设置按钮状态
     */
    public void setEnabledWithAlpha(TextView view, boolean enabled) {
        // Disabled buttons are drawn at half opacity.
        float alpha = enabled ? 1.0f : 0.5f;
        view.setAlpha(alpha);
        view.setEnabled(enabled);
    }

    /**
     * Builds a block of type i. For an image, face is the local path, and the picked width and
     * height are kept for the upload parameters. If 18 images are already present, the block is
     * dropped without notice. Otherwise it is appended and selected, the text is recounted, and
     * the insert limits are checked.
     */
    public void addContent(int i, String face, int width, int height) {
        ActContentBean contentBean = new ActContentBean(i);
        if (1 == i) {
            contentBean.setImagePath(face);
            contentBean.setWidth(width);
            contentBean.setHeight(height);
        }
        if (AppUtils.isListNotEmpty(contents)) {
            int imageCount = 0;
            for (int j = 0; j < contents.size(); j++) {
                if (contents.get(j).getType() == 1) {
                    imageCount++;
                }
            }
            if (imageCount == 18) return;
        }
        contents.add(contentBean);

        refreshTextCount(contents.size() - 1);
        updateNextButtonState(true);
        updateCountsForItem(contentBean, false);
    }

    /**
     * 判断是否可添加图片/文字
     */
    public void updateCountsForItem(ActContentBean bean, boolean bUpdateImageCount) {
        if (AppUtils.isListNotEmpty(contents)) {
            int imageCount = 0;
            int textCount = 0;
            for (int j = 0; j < contents.size(); j++) {
                if (contents.get(j).getType() == 0 && contents.get(j).getContent() != null) {
                    textCount += contents.get(j).getContent().length();
                } else {
                    imageCount++;
                }
            }

            // When adding at the 18-image limit, the buttons and counters are left untouched.
            if (imageCount == 18 && !bUpdateImageCount) return;

            if (bean.getType() == 0) {
                //文字
                setEnabledWithAlpha(tvInsertText, textCount < 3000);
            } else {
                //图片
                setEnabledWithAlpha(tvInsertImage, imageCount < 18);
                if (bUpdateImageCount) {
                    if (bean.getUpLoadState() == 1) {//已上传的
                        // Both counters drop together, so removing an uploaded image keeps them
                        // equal: 3 of 3 becomes 2 of 2.
                        if (mSuccessImageCount > 0 && mAllImageCount > 0) {
                            --mSuccessImageCount;
                            --mAllImageCount;
                        }
                    } else {
                        if (mAllImageCount > 0) {
                            --mAllImageCount;
                        }
                    }
                    updateUploadState(networkAvailable);//更新提示语
                }
            }
        }
    }

    /*显示文本编辑Dialog*/
    private void showTextEditDialog(int i) {
        if (listener != null) {
            listener.onChange(true);
        }
        InputTextDialog inputTextDialog = new InputTextDialog(getActivity());
        EditText etInput = inputTextDialog.findViewById(R.id.etInput);
        if (contents.get(0).getContent() != null) {
            allTextCount = contents.get(0).getAllTextCount();
        }
        inputTextDialog.setInitialContent(allTextCount, contents.get(i).getContent());
        inputTextDialog.setListener((text, allTextCount) -> {
            contents.get(i).setContent(text);
            contents.get(0).setAllTextCount(allTextCount);
            adapter.notifyItemChanged(i);
            updateNextButtonState(true);
            int nEmptyCount = 0;
            for (int voidPos = 0; voidPos < contents.size(); voidPos++) {
                if (contents.get(voidPos).getType() == 0 && contents.get(voidPos).getContent() != null &&
                        contents.get(voidPos).getContent().length() == 0) {
                    nEmptyCount++;
                }
            }
            if (allTextCount >= 3000) {
                setEnabledWithAlpha(tvInsertText, false);
            } else {
                setEnabledWithAlpha(tvInsertText, nEmptyCount == 0);
            }
        });
        inputTextDialog.show();
        SystemUtils.showSoftInput(getHostActivity(), etInput);
    }

    @Override
    public void showInstruction(ActContentBean item, String errMsg) {
        showFailToast(errMsg);
        hideLoading();//每次只上传一个隐藏就可以
        item.setUpLoadState(2);
        adapter.notifyDataSetChanged();
        updateNextButtonState(true);
        updateUploadState(false);
    }

    /**
     * Sends the file together with the event's activity id and the block's width and height.
     * params is shared, so it is cleared first. The presenter receives the block itself, and the
     * callbacks find it again with indexOf.
     */
    private void uploadImage(int position, String face) {
        showLoading();
        params.clear();
        params.add(new NameValuePair("file", face, true));
        params.add(new NameValuePair("activityId", mEvent.getActivityId()));
        params.add(new NameValuePair("width", "" + contents.get(position).getWidth()));
        params.add(new NameValuePair("height", "" + contents.get(position).getHeight()));
        presenter.loadInstruction(contents.get(position), params);
        // Stays 0 until showStepInfo or showInstruction reports back for this block.
        contents.get(position).setUpLoadState(0);
        adapter.notifyItemChanged(position);
    }


}
