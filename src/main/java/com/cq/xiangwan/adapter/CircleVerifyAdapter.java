/*
 * Binds circle review records, whether creating or applying, into rows with the circle's name,
 * introduction, icon, request date and a result label. Each bind resets the delete button, the
 * failure label and the result colour before the state switch changes them, so recycled rows do
 * not keep earlier values.
 */
package com.cq.xiangwan.adapter;

import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;

/**
 * 创建圈子审核/查看审核
 */

public class CircleVerifyAdapter extends BaseQuickAdapter<CircleVerifyBean, BaseViewHolder> {

    public CircleVerifyAdapter() {
        super(R.layout.item_me_circle_verify);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleVerifyBean item) {
        // Type 0 reads as a create request; every other type reads as an application.
        helper.setText(R.id.tvCircleType, item.getType() == 0 ? R.string.apply_circle_type_create : R.string.apply_circle_type_apply);
        helper.setText(R.id.tvCreateTime, "(" + DateUtils.formatYearMonthDay(item.getDate()) + ")");
        helper.setText(R.id.tvCircleTitle, item.getCircleName());
        helper.setText(R.id.tvCircleIntroduction, item.getCircleIntroduction());
        ImageRequest imageRequest = ImageLoader.load(item.getCircleImage());
        imageRequest.placeholder(R.mipmap.group_portrait);
        imageRequest.into((ImageView) helper.getView(R.id.ivCircleHeadIcon));

        // The delete button stays hidden only while a request is waiting (state 0) and is shown
        // for every other state.
        helper.setGone(R.id.btCircleDelete, item.getState() != 0);
        // Reset here because only state 1 with result 1 shows this label again.
        helper.setGone(R.id.tvOperateResultFailed, false);
        helper.setTextColor(R.id.tvOperateResult, AppUtils.getColor(R.color.appDarkGray));
        // States 0, 3, -1, 2 and 1 map to waiting, expired, deleted, refused and agreed; any other
        // value keeps the text from the previous bind.
        switch (item.getState()) {
            case 0:
                helper.setText(R.id.tvOperateResult, R.string.circle_crew_manager_wait_verify);
                break;
            case 3:
                helper.setText(R.id.tvOperateResult, R.string.circle_crew_manager_expired);
                helper.setTextColor(R.id.tvOperateResult, AppUtils.getColor(R.color.appFailed));
                break;
            case -1:
                helper.setText(R.id.tvOperateResult, R.string.circle_crew_manager_delete);
                break;
            case 2:
                helper.setText(R.id.tvOperateResult, R.string.circle_crew_manager_refuse);
                helper.setTextColor(R.id.tvOperateResult, AppUtils.getColor(R.color.appFailed));
                break;
            case 1:
                helper.setText(R.id.tvOperateResult, R.string.circle_crew_manager_agree);
                // An agreed request with result 1 gets an extra not-passed label in parentheses,
                // which is also made clickable.
                if(item.getResult() == 1){
                    helper.setText(R.id.tvOperateResultFailed, "(" + AppUtils.getString(R.string.circle_crew_manager_no_pass) + ")");
                    helper.setVisible(R.id.tvOperateResultFailed,true);
                    helper.addOnClickListener(R.id.tvOperateResultFailed);
                }
                break;
        }

        // Registered on every bind, including for states where the button is hidden.
        helper.addOnClickListener(R.id.btCircleDelete);
    }
}
