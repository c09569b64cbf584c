/*
 * Lists AMap input tips from the search services library, showing only each tip's name in a
 * single-row layout, and adds no click handling of its own.
 */
package com.cq.xiangwan.adapter2;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import java.util.List;

public class InputTipsAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public InputTipsAdapter(@Nullable List<Tip> data) {
        super(R.layout.item_input_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tvName, item.getName());
    }
}
