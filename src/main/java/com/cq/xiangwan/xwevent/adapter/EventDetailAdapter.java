package com.cq.xiangwan.xwevent.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.a.a.b;
import com.chad.library.a.a.d_2;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.ActContentBean;

import java.util.List;

/**
 * 拼场 post 动态
 */
public class EventDetailAdapter extends b<ActContentBean, d_2> {


    /**
     * Every DetailType pairs an item-type code with its layout. A new type needs an enum entry and
     * a case in the bind switch.
     */
    public EventDetailAdapter(@Nullable List<ActContentBean> data) {
        super(data);
        for (DetailType type : DetailType.values()) {
            b(type.code, type.layoutRes);
        }
    }

    @Override
    protected void a(d_2 helper, ActContentBean item) {
        // Code 0 holds text and code 1 holds an image URL, both in getContent(). Any other code
        // binds nothing.
        switch (item.getItemType()) {
            case 0://文字
                helper.a(R.id.tvXWEventDetailText, item.getContent());
                break;
            case 1://图片
                ImageView ivXWEventDetailImage = helper.b(R.id.ivXWEventDetailImage);
                ImageLoader.forUrl(item.getContent()).into(ivXWEventDetailImage);
                break;
        }
    }

    /**
     * These codes must match the values returned by ActContentBean.getItemType().
     */
    public enum DetailType {
        TYPE_TEXT(0, R.layout.item_xw_event_detail_text),
        TYPE_IMAGE(1, R.layout.item_xw_event_detail_image);

        int code;
        int layoutRes;

        DetailType(int code, int layoutRes) {
            this.code = code;
            this.layoutRes = layoutRes;
        }
    }


}
