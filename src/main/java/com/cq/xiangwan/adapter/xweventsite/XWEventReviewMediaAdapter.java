/*
 * Drives a list of review media with two row types, a picker tile and a media tile, each mapped to
 * its layout through the enum. Media tiles load a thumbnail, show a video badge depending on the
 * media type and expose a delete click. A long press marks a tile selected and passes its holder
 * to the injected callback to begin dragging. onItemMove and onItemSwiped keep the backing list in
 * step with RecyclerView move and remove notifications.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xweventsite.XWEventReviewMediaBean;
import com.cq.xiangwan.widget.recycler.SwipeMoveListener;
import com.cq.xiangwan.widget.recycler.ViewHolderCallback;

import java.util.List;

public class XWEventReviewMediaAdapter
        extends BaseMultiItemQuickAdapter<XWEventReviewMediaBean, BaseViewHolder> implements SwipeMoveListener {

    /**
     * Receives the pressed view holder once the long press fires; it must be non-null whenever
     * media tiles are bound.
     */
    private final ViewHolderCallback dragStartListener;

    public XWEventReviewMediaAdapter(@Nullable List<XWEventReviewMediaBean> data, ViewHolderCallback dragStartListener) {
        super(data);
        this.dragStartListener = dragStartListener;
        // Registers each enum entry's type key with its layout, so every bean's item type must be
        // 0 or 1 to find a layout.
        for (ReviewMediaType type : ReviewMediaType.values()) {
            addItemType(type.type, type.layoutRes);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, XWEventReviewMediaBean item) {
        if (item.getItemType() == ReviewMediaType.TYPE_MEDIA.type) {
            MediaData mediaData = item.getPath();
            ImageLoader.load(mediaData.getPath()).into((ImageView) helper.getView(R.id.ivMedia));
            // a long press selects the item and starts the drag
            Runnable runnable = () -> {
                helper.itemView.setSelected(true);
                dragStartListener.onViewHolderAction(helper);
            };
            // Long press detection. DOWN clears the selection and schedules the runnable after
            // 1000 ms. UP or CANCEL removes it only if it has not yet run. Returning false lets other touch
            // and click handling proceed.
            helper.itemView.setOnTouchListener((v, event) -> {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    helper.itemView.setSelected(false);
                    AppUtils.postToMainDelayed(runnable, 1000);
                } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP
                        || MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_CANCEL) {
                    if (!helper.itemView.isSelected()) {
                        AppUtils.removeFromMainHandler(runnable);
                    }
                }
                return false;
            });
            // setGone shows the badge only when the media's item type is 2 and removes it from
            // layout otherwise.
            helper.setGone(R.id.ivIsVideo, mediaData.getItemType() == 2);
            // Clicks on the delete icon go to the adapter's child-click listener rather than to
            // the tile itself.
            helper.addOnClickListener(R.id.ivDeleteMedia);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        XWEventReviewMediaBean item = getItem(fromPosition);
        if (item != null) {
            // Moves a copy of the item, not the original. For [A, B, C], moving 0 to 2 removes A
            // to give [B, C], then inserts the copy at index 2 to give [B, C, A'].
            XWEventReviewMediaBean srcItem = XWEventReviewMediaBean.copy(item);
            getData().remove(fromPosition);
            getData().add(toPosition, srcItem);
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSwiped(int pos) {
        getData().remove(pos);
        notifyItemRemoved(pos);
    }

    public enum ReviewMediaType {
        TYPE_MEDIA_SELECT(0,R.layout.item_xw_event_review_media_select)
        ,TYPE_MEDIA(1,R.layout.item_xw_event_review_media)
        ;

        int type;
        int layoutRes;

        ReviewMediaType(int type, int layoutRes) {
            this.type=type;
            this.layoutRes = layoutRes;
        }
    }
}
