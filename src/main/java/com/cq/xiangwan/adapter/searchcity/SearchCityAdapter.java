/*
 * Lists CityModel search results, one row per city, showing the name returned by getCity().
 */
package com.cq.xiangwan.adapter.searchcity;

import androidx.annotation.Nullable;

import com.amap.poisearch.util.CityModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<CityModel,BaseViewHolder> {
    public SearchCityAdapter(@Nullable List<CityModel> data) {
        super(R.layout.item_search_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        helper.setText(R.id.tvCityName,item.getCity());
        // Registers the row's root as a child-click view, so the host receives the tap through the
        // adapter's item-child click listener rather than the plain item click listener.
        helper.addOnClickListener(R.id.root);
    }
}
