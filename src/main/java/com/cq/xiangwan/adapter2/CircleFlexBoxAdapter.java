/*
 * Binds each CircleFlexBoxBean to one text chip, copying its text and mapping its enable and check
 * flags onto the TextView's enabled and selected states, which the item layout can use to style
 * the chip.
 */
package com.cq.xiangwan.adapter2;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xwevent.CircleFlexBoxBean;

import java.util.List;

public class CircleFlexBoxAdapter extends BaseQuickAdapter<CircleFlexBoxBean, BaseViewHolder> {
    public CircleFlexBoxAdapter(@Nullable List<CircleFlexBoxBean> data) {
        super(R.layout.item_circle_flex_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleFlexBoxBean item) {
        TextView tvText = helper.getView(R.id.tvText);
        tvText.setText(item.getText());
        tvText.setEnabled(item.isEnable());
        tvText.setSelected(item.isCheck());
    }
}
