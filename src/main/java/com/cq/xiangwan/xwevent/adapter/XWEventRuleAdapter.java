/*
 * Shows each signup requirement of an event as a key and value row; type 1 values are drawn brown
 * and wrapped in the circle-rule template, while all others are drawn black as given.
 */
package com.cq.xiangwan.xwevent.adapter;

import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xwevent.XWEventRuleValueBean;

/**
 * 拼场详情 报名要求 列表适配器
 */
public class XWEventRuleAdapter extends BaseQuickAdapter<XWEventRuleValueBean, BaseViewHolder> {

    public XWEventRuleAdapter() {
        super(R.layout.item_xw_event_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventRuleValueBean item) {
        helper.setText(R.id.tvRuleKey,item.getKey());
        // The colour is set in both branches because recycled rows would otherwise keep a previous
        // row's brown.
        if (item.getType() == 1){
            helper.setTextColor(R.id.tvRuleValue, AppUtils.getColor(R.color.appBrown));
            helper.setText(R.id.tvRuleValue,String.format(AppUtils.getString(R.string.xw_event_circle_rule)
            ,item.getValue()));
        }else {
            helper.setTextColor(R.id.tvRuleValue, AppUtils.getColor(R.color.appBlack));
            helper.setText(R.id.tvRuleValue,item.getValue());
        }
    }
}
