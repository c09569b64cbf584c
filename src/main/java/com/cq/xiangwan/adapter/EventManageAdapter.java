/*
 * Binds events for a management list: date, title, location, modifier text, crew count and a
 * status label. All four optional views start visible. The event state then picks the status text
 * and color and hides some views. The verify state runs afterwards and can replace the status
 * text, so it takes precedence. Clicks on the operate panel reach the adapter's child-click
 * listener on every row.
 */
package com.cq.xiangwan.adapter;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

public class EventManageAdapter extends BaseQuickAdapter<XWEventBean, BaseViewHolder> {

    public EventManageAdapter() {
        super(R.layout.item_circle_act_manage);
    }


    @Override
    protected void convert(BaseViewHolder helper, XWEventBean item) {

        helper.setText(R.id.tvActivityDate, DateUtils.formatMonthDayTime(item.getDate()));
        helper.setText(R.id.tvActivityTitle, item.getTitle());
        helper.setText(R.id.tvActivityLocation, formatLocation(item.getLocation()));
        helper.setText(R.id.tvActivityCreateInfo, item.getModifyString());

        String crewNum = String.format(AppUtils.getString(R.string.circle_act_manage_crew_num), item.getCrewCount());
        helper.setText(R.id.tvActivityCrewNum, crewNum);

        // setGone(id, true) makes the view visible. Showing everything first stops a recycled row
        // from keeping views hidden by an earlier state.
        helper.setGone(R.id.tvActivityCrewNum, true);
        helper.setGone(R.id.tvActivityDate, true);
        helper.setGone(R.id.tvActivityLocation, true);
        helper.setGone(R.id.tvActivityCrewState, true);
        switch (item.getState()) {
            case 0:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appGray));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_no_publish);
                // State 0 also hides the status label itself, so any verify text written below
                // stays hidden.
                helper.setGone(R.id.tvActivityCrewNum, false);
                helper.setGone(R.id.tvActivityDate, false);
                helper.setGone(R.id.tvActivityLocation, false);
                helper.setGone(R.id.tvActivityCrewState, false);
                break;
            case 1:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appGray));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_publish);

                break;
            case 2:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appFailed));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_deadline);

                break;
            case 3:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appFailed));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_cancel);
                // States 3, 4 and -2 hide only the crew count; states 1, 2 and 5 keep all four
                // views.
                helper.setGone(R.id.tvActivityCrewNum, false);

                break;
            case 4:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appFailed));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_finish);
                helper.setGone(R.id.tvActivityCrewNum, false);
                break;
            case 5:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appGray));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_doing);
                break;
            case -2:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appFailed));
                helper.setText(R.id.tvActivityCrewState, R.string.circle_act_manage_state_block);
                helper.setGone(R.id.tvActivityCrewNum, false);
        }

        helper.addOnClickListener(R.id.llOperatePanel);
        // Verify state -1 or 0 overwrites the status text and color set above. Verify state 1 and
        // unlisted codes keep the state's label.
        switch (item.getVerifyState()) {

            case -1:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appFailed));
                helper.setText(R.id.tvActivityCrewState, R.string.xw_event_verify_failed);
                break;
            case 0:
                helper.setTextColor(R.id.tvActivityCrewState, AppUtils.getColor(R.color.appFailed));
                helper.setText(R.id.tvActivityCrewState, R.string.xw_event_wait_verify);
                break;
            case 1:
                break;
        }
    }

    /**
     * Joins the non-empty adName, businessName and snippetName values with no separator. For
     * example, "A", empty and "C" give "AC", and all empty yields "".
     */
    private String formatLocation(LocationBean location) {

        StringBuilder stringBuilder = new StringBuilder();
        if (AppUtils.isStringNotEmpty(location.getAdName())) {
            stringBuilder.append(location.getAdName());
        }
        if (AppUtils.isStringNotEmpty(location.getBusinessName())) {
            stringBuilder.append(location.getBusinessName());
        }
        if (AppUtils.isStringNotEmpty(location.getSnippetName())) {
            stringBuilder.append(location.getSnippetName());
        }
        return stringBuilder.toString();
    }
}
