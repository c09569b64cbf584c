/*
 * Shows a grid of selected or uploaded media plus a select tile, and lets the user reorder items
 * by long-pressing and dragging or remove them by swiping. A media tile starts a drag through the
 * ViewHolderCallback after a one-second press, and the callback then calls onItemMove or
 * onItemSwiped, which edit the data list in place. After each move, the order-changed listener is
 * told.
 */
package com.cq.xiangwan.adapter3;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.setting.UploadCoverBean;
import com.cq.xiangwan.widget.recycler.SwipeMoveListener;
import com.cq.xiangwan.widget.recycler.ViewHolderCallback;

import java.util.List;

public class UploadCoverAdapter extends BaseMultiItemQuickAdapter<UploadCoverBean, BaseViewHolder> implements SwipeMoveListener {

    /**
     * Receives the view holder once a long press has lasted one second, so the drag can begin.
     */
    private final ViewHolderCallback dragHelper;

    public UploadCoverAdapter(@Nullable List<UploadCoverBean> data, ViewHolderCallback dragHelper) {
        super(data);
        this.dragHelper = dragHelper;
        // Type 0 is the select tile and type 1 a media tile; convert fills only media tiles.
        for (UploadMediaType value : UploadMediaType.values()){
            addItemType(value.type, value.layoutId);
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener orderChangedListener) {
        this.orderChangedListener = orderChangedListener;
    }

    public enum UploadMediaType{
        TYPE_MEDIA_SELECT(0, R.layout.item_xw_event_review_media_select),
        TYPE_MEDIA(1, R.layout.item_xw_event_review_media);

        int type;
        int layoutId;
        UploadMediaType(int type, int layoutId){
            this.type = type;
            this.layoutId = layoutId;
        }
    }

    public interface OnOrderChangedListener{
        void onOrderChanged();
    }

    /**
     * Optional and may stay null; onItemMove checks it before calling.
     */
    private OnOrderChangedListener orderChangedListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, UploadCoverBean item) {
        int itemType = item.getItemType();
        if (itemType == UploadMediaType.TYPE_MEDIA.type) {
            // Local media picked on the device take precedence, and the remote URL is used only
            // when no MediaData is attached.
            MediaData mediaData = item.getPath();
            if (mediaData != null){
                ImageLoader.load(mediaData.getPath()).into(helper.getView(R.id.ivMedia));
            }else {
                ImageLoader.load(item.getUrlPath()).into(helper.getView(R.id.ivMedia));
            }
            // One runnable per bind, so each tile's removeFromMainHandler call targets only its
            // own pending drag start.
            Runnable runnable = () -> {
                // Selected marks that the delay has passed, so a later ACTION_UP must not cancel
                // anything.
                helper.itemView.setSelected(true);
                dragHelper.onViewHolderAction(helper);
            };
            helper.itemView.setOnTouchListener((view, event) -> {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN){
                    // Each new press clears the flag and schedules the drag start 1000 ms later.
                    helper.itemView.setSelected(false);
                    AppUtils.postToMainDelayed(runnable, 1000);
                }else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP
                        || MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_CANCEL){
                    // Releasing or cancelling before the delay has run cancels the pending drag start.
                    if (!helper.itemView.isSelected()){
                        AppUtils.removeFromMainHandler(runnable);
                    }
                }
                // Returning false leaves the event to the item's other handlers, such as click
                // listeners.
                return false;
            });
            // item type 2 marks a video
            helper.setGone(R.id.ivIsVideo, mediaData!=null && mediaData.getItemType() == 2);
            // Clicks on the delete icon are routed to the adapter's child-click listener.
            helper.addOnClickListener(R.id.ivDeleteMedia);
            helper.setGone(R.id.tvUploadError, item.isUploadFailed());
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // For example, moving from 0 to 2 in [A, B, C] removes A and reinserts a copy at index 2,
        // giving [B, C, A].
        UploadCoverBean item = getItem(fromPosition);
        if (item != null){
            item = UploadCoverBean.copy(item);
            getData().remove(fromPosition);
            getData().add(toPosition, item);
        }
        // Notifies the move even when no item was found at fromPosition.
        notifyItemMoved(fromPosition, toPosition);
        Logger.logInfo("onItemMove == fromPosition:"+fromPosition+",toPosition:"+toPosition);
        if (orderChangedListener != null){
            orderChangedListener.onOrderChanged();
        }
        // Returning true tells the drag callback that the move was accepted.
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // Removes the item from the backing list before notifying, so the list and the
        // RecyclerView stay the same size.
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
