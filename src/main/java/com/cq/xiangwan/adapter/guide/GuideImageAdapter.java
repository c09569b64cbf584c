package com.cq.xiangwan.adapter.guide;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import java.util.List;

/**
 * Items are resource ids; a null entry throws NullPointerException when unboxed for helper.setImageResource.
 */
public class GuideImageAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    public GuideImageAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_guide_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.ivGuideImage,item);
    }
}
