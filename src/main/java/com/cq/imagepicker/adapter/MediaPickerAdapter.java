/*
 * Each MediaData.ViewType registers its own layout, and convert binds by item type. The camera
 * tile gets nothing; pictures and videos get a thumbnail and a check box, and videos also get a
 * duration. The box's state comes from the item, and clicks go straight to the listener, since the
 * adapter never changes the item's selected flag itself.
 */
package com.cq.imagepicker.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.R;
import com.cq.imagepicker.entity.MediaData;

import java.util.List;

/**
 * The picker grid: the capture tile, pictures and videos, each with a check box that reports its
 * new state to the OnSelectListener.
 */
public class MediaPickerAdapter extends BaseMultiItemQuickAdapter<MediaData, BaseViewHolder> {

    public interface OnSelectListener {
        void onSelect(int position, boolean selected);
    }

    private OnSelectListener onSelectListener;

    public MediaPickerAdapter(List<MediaData> data) {
        super(data);
        for (MediaData.ViewType viewType : MediaData.ViewType.values()) {
            addItemType(viewType.type, viewType.layoutId);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaData item) {
        if (item.getItemType() == MediaData.ViewType.TYPE_CAMERA.type) {
            return;
        }
        ImageLoader.load(item.getPath()).into(helper.<ImageView>getView(R.id.ivMediaThumb));
        if (item.getItemType() == MediaData.ViewType.TYPE_VIDEO.type) {
            long seconds = item.getTime() / 1000;
            // The time is in milliseconds: 75500 becomes 75 s, shown as 1:15. Minutes are not
            // split into hours, so 3700 s shows 61:40.
            helper.setText(R.id.tvMediaDuration, String.format("%d:%02d", seconds / 60, seconds % 60));
        }
        CheckBox select = helper.getView(R.id.cbMediaSelect);
        select.setOnClickListener(null);
        select.setChecked(item.isSelected());
        select.setEnabled(item.isEnabled());
        select.setOnClickListener(v -> {
            if (onSelectListener != null) {
                // The position is read at click time, so it follows moved items. By then the click
                // has already toggled the box, so isChecked is the new state.
                onSelectListener.onSelect(helper.getAdapterPosition(), select.isChecked());
            }
        });
    }
}
