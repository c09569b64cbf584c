/*
 * Lists AMap POI search results with each point's title and full address, and marks the first row
 * as the checked, highlighted one.
 */
package com.cq.xiangwan.adapter2;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public SearchAddressAdapter(@Nullable List<PoiItem> data) {
        super(R.layout.item_search_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        RoundImageView ivCheck = helper.getView(R.id.ivCheck);
        tvName.setText(item.getTitle());
        // City, district and snippet are joined without separators.
        tvAddress.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        // Only the row at position 0 gets the enabled check and the highlight colour on its title;
        // every other row is unchecked and black, so the mark always follows the first result.
        if (helper.getPosition() == 0) {
            ivCheck.setEnabled(true);
            tvName.setTextColor(AppUtils.getColor(R.color.appFailed));
        } else {
            ivCheck.setEnabled(false);
            tvName.setTextColor(AppUtils.getColor(R.color.appBlack));
        }
    }
}
