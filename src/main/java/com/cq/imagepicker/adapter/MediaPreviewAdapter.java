/*
 * Binds each page by loading the item's path into the page's image with ImageLoader; no other
 * field of MediaData is used.
 */
package com.cq.imagepicker.adapter;

import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.imagepicker.R;
import com.cq.imagepicker.entity.MediaData;

import java.util.List;

/**
 * Full-size pages of picked pictures.
 */
public class MediaPreviewAdapter extends BaseQuickAdapter<MediaData, BaseViewHolder> {

    public MediaPreviewAdapter(List<MediaData> data) {
        super(R.layout.item_media_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaData item) {
        ImageLoader.load(item.getPath()).into(helper.<ImageView>getView(R.id.ivMediaPreview));
    }
}
