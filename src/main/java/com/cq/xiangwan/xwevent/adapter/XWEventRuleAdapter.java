package com.cq.xiangwan.xwevent.adapter;

import com.app.main.framework.util.AppUtils2;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xwevent.XWEventRuleValueBean;

/**
 * 拼场详情 报名要求 列表适配器
 */
public class XWEventRuleAdapter extends c_2<XWEventRuleValueBean, d_2> {

    public XWEventRuleAdapter() {
        super(R.layout.item_xw_event_rule);
    }

    @Override
    protected void a(d_2 helper, XWEventRuleValueBean item) {
        helper.a(R.id.tvRuleKey,item.getKey());
        // Type 1 rules are circle requirements: the value goes into xw_event_circle_rule in brown.
        // Other rules show the raw value in black. The colour is set in both branches because rows
        // are reused.
        if (item.getType() == 1){
            helper.e(R.id.tvRuleValue, AppUtils2.getColor2(R.color.appBrown));
            helper.a(R.id.tvRuleValue,String.format(AppUtils2.getString2(R.string.xw_event_circle_rule)
            ,item.getValue()));
        }else {
            helper.e(R.id.tvRuleValue, AppUtils2.getColor2(R.color.appBlack));
            helper.a(R.id.tvRuleValue,item.getValue());
        }
    }
}
