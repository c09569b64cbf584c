/*
 * Shows the content blocks of an event post as a mixed list of text paragraphs and images. The
 * constructor registers one layout per DetailType, keyed by its code, and convert branches on the
 * same codes, so a new enum value also needs a matching case there.
 */
package com.cq.xiangwan.xwevent.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.ActContentBean;

import java.util.List;

/**
 * 拼场 post 动态
 */
public class EventDetailAdapter extends BaseMultiItemQuickAdapter<ActContentBean, BaseViewHolder> {


    public EventDetailAdapter(@Nullable List<ActContentBean> data) {
        super(data);
        for (DetailType type : DetailType.values()) {
            addItemType(type.code, type.layoutRes);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ActContentBean item) {
        switch (item.getItemType()) {
            case 0://文字
                helper.setText(R.id.tvXWEventDetailText, item.getContent());
                break;
            case 1://图片
                ImageView ivXWEventDetailImage = helper.getView(R.id.ivXWEventDetailImage);
                // For image blocks the content string is used as the image URL.
                ImageLoader.forUrl(item.getContent()).into(ivXWEventDetailImage);
                break;
        }
    }

    public enum DetailType {
        TYPE_TEXT(0, R.layout.item_xw_event_detail_text),
        TYPE_IMAGE(1, R.layout.item_xw_event_detail_image);

        /**
         * The view type number that an item's getItemType must return to use this layout.
         */
        int code;
        int layoutRes;

        DetailType(int code, int layoutRes) {
            this.code = code;
            this.layoutRes = layoutRes;
        }
    }


}
