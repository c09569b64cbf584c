/*
 * Binds an upload list of cover or background media and lets the user reorder items by dragging or
 * remove them by swiping. The constructor registers one layout per item type, but only item type 1
 * gets data in convert. Holding a media row for one second marks it selected and passes its holder
 * to the drag callback. The SwipeMoveListener methods then change the backing list in place, and
 * each move tells the order listener afterwards.
 */
package com.cq.xiangwan.adapter.debate;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.upload.MediaUploadAdapter.OnOrderChangedListener;
import com.cq.xiangwan.entity.setting.UploadCoverBean;
import com.cq.xiangwan.widget.recycler.SwipeMoveListener;
import com.cq.xiangwan.widget.recycler.ViewHolderCallback;

import java.util.List;

/**
 * 封面。背景
 */

public class UploadCoverAdapter extends BaseMultiItemQuickAdapter<UploadCoverBean, BaseViewHolder> implements SwipeMoveListener {
    /**
     * Pairs each item type with its row layout; the constructor registers all constants, so a new
     * constant only needs its value and layout here.
     */
    public enum UploadCoverType {
        TYPE_MEDIA_SELECT(0, R.layout.item_xw_event_review_media_select),
        TYPE_MEDIA(1, R.layout.item_detaber_video_manager);

        UploadCoverType(int type, int layoutId) {
            this.itemType = type;
            this.layoutId = layoutId;
        }


        int itemType;
        int layoutId;
    }

    //拖拽布局回调
    private final ViewHolderCallback dragHelper;

    /**
     * Looping over every enum value means each item type that can appear in the data has a layout
     * before any row is inflated.
     */
    public UploadCoverAdapter(@Nullable List<UploadCoverBean> data, ViewHolderCallback callback) {
        super(data);
        this.dragHelper = callback;
        //注册多布局
        for (UploadCoverType type : UploadCoverType.values()) {
            addItemType(type.itemType, type.layoutId);
        }
    }


    /**
     * Told after every drag move so the owner can react to the new order; swipe removals do not
     * call it.
     */
    private OnOrderChangedListener onChangeListener;

    public void setOnChangeListener(OnOrderChangedListener listener) {
        onChangeListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, UploadCoverBean item) {
        // Only item type 1 (the media layout) is bound; rows of type 0 show their inflated layout
        // unchanged.
        switch (item.getItemType()) {
            case 1:
                // A locally picked media entry wins: its thumbnail is shown, and only when it is
                // null is the remote URL loaded instead.
                MediaData media = item.getPath();
                if (media != null) {
                    ImageLoader.load(media.getThumb()).into((ImageView) helper.getView(R.id.ivMedia));
                } else {
                    ImageLoader.load(item.getUrlPath()).into((ImageView) helper.getView(R.id.ivMedia));
                }


                // Runs only if the finger stays down for the whole delay: it marks the row
                // selected and hands the holder to the drag callback to start the drag.
                Runnable runnable = () -> {
                    helper.itemView.setSelected(true);
                    dragHelper.onViewHolderAction(helper);
                };
                //重置状态
                helper.itemView.setOnTouchListener((v, event) -> {
                    // On touch down, selection is cleared and the drag start is scheduled 1000 ms
                    // later. If up or cancel comes first, the row is still unselected, so the
                    // pending runnable is removed. If the runnable has already run, the row is
                    // selected and nothing is removed.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        helper.itemView.setSelected(false);
                        AppUtils.postToMainDelayed(runnable, 1000);
                    } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP
                            || MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_CANCEL) {
                        if (!helper.itemView.isSelected()) {
                            //如果抬起没有激活，则视为移除
                            AppUtils.removeFromMainHandler(runnable);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the click listeners
                    // registered below still receive taps.
                    return false;
                });

                // With this adapter's setGone, true means visible: the video badge shows only when
                // the picked media has item type 2.
                helper.setGone(R.id.ivIsVideo, media != null && media.getItemType() == 2);
                helper.addOnClickListener(R.id.ivDeleteMedia);

                helper.addOnClickListener(R.id.root);
                // The upload error label is visible only for items whose upload failed.
                helper.setGone(R.id.tvUploadError, item.isUploadFailed());

                break;
        }
    }


    /**
     * Moves by removing at source and inserting a copy at target. For example, with [a,b,c,d],
     * source 3 and target 1 give [a,d',b,c]. If there is no item at source, the list is left as
     * is, but the move is still notified. The return value true accepts every move.
     */
    @Override
    public boolean onItemMove(int source, int target) {
        UploadCoverBean fromData = getItem(source);
        if (fromData != null) {
            UploadCoverBean toData = UploadCoverBean.copy(fromData);
            getData().remove(source);
            getData().add(target, toData);
        }
        notifyItemMoved(source, target);
        Logger.logInfo("onItemMove == fromPosition:" + source + ",toPosition:" + target);
        if (onChangeListener != null)
            onChangeListener.onOrderChanged();
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // Removes the item and animates its row out; the order listener is not told about
        // removals.
        getData().remove(position);
        notifyItemRemoved(position);
    }

}
