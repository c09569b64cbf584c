/*
 * Binds each FlexBoxBean to a text chip whose selected state and background follow the bean's
 * select flag, with the bean's type choosing which colour a selected chip gets.
 */
package com.cq.xiangwan.adapter2;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xwevent.FlexBoxBean;

import java.util.List;

public class FlexBoxAdapter extends BaseQuickAdapter<FlexBoxBean, BaseViewHolder> {
    public FlexBoxAdapter(@Nullable List<FlexBoxBean> data) {
        super(R.layout.item_flex_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlexBoxBean item) {
        TextView tvText = helper.getView(R.id.tvText);
        tvText.setText(item.getText());
        tvText.setSelected(item.isSelect());
        // A selected chip gets the black background for type 0 and the supplement-dark one for
        // type 1; for any other type the current background is not changed.
        if (item.isSelect()) {
            if (item.getType() == 0) {
                tvText.setBackground(AppUtils.getDrawable(R.drawable.shape_appblack_8dp));
            } else if (1 == item.getType()) {
                tvText.setBackground(AppUtils.getDrawable(R.drawable.shape_appsupplementdark_8dp));
            }
        } else {
            // Every unselected chip uses the light background, whatever its type.
            tvText.setBackground(AppUtils.getDrawable(R.drawable.shape_applightwhite_8dp));
        }
    }
}
