/*
 * Binds a list of picture beans, given at construction and possibly null, into rows of one layout,
 * loading each bean's filename through the image loader into the row's single image view.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.PictureBean;

import java.util.List;

/**
 * 活动站适配器
 */
public class XWEventSitePictureAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {

    public XWEventSitePictureAdapter(@Nullable List<PictureBean> data) {
        super(R.layout.item_site_detail_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean item) {
        ImageLoader.load(item.getFilename()).into((ImageView) helper.getView(R.id.ivSiteDetailPicture));
    }
}
