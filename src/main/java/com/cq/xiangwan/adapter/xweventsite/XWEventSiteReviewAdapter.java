/*
 * Shows each review as a row with the reviewer's name and text; the site feed adapter uses it for
 * the nested list of latest reviews on each site row.
 */
package com.cq.xiangwan.adapter.xweventsite;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * 活动站评价适配器
 */
public class XWEventSiteReviewAdapter extends BaseQuickAdapter<XWEventSiteReviewBean, BaseViewHolder> {

    public XWEventSiteReviewAdapter(@Nullable List<XWEventSiteReviewBean> data) {
        super(R.layout.item_xw_event_site_list_review, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventSiteReviewBean item) {
        helper.setText(R.id.tvUserName, item.getUserName());
        helper.setText(R.id.tvReviewContent, item.getText());
    }
}
