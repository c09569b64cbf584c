package com.cq.xiangwan.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils2;
import com.app.main.framework.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.user.UserBaseBean;

import java.util.List;

public class CircleCrewVerifyAdapter extends BaseQuickAdapter<CircleVerifyBean, BaseViewHolder> {


    public CircleCrewVerifyAdapter() {
        super(R.layout.item_fragment_circle_crew_verify);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position, @NonNull List<Object> payloads) {

        // An empty payload list means a full rebind through convert. Otherwise only the first
        // payload is read, as a partial update.
        if (payloads.size() == 0) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {

            try {
                // These two calls run before parsing, so they still take effect when the payload
                // is not a number.
                viewHolder.b(R.id.ivMore, false);
                viewHolder.b(R.id.tvCircleVerifyResult, true);

                // The payload uses its own codes, 0 for agree and 1 for refuse. These differ from
                // the bean state codes in convert, where 1 is agree and 2 is refuse. Any other
                // number sets no text.
                int result = Integer.parseInt(payloads.get(0).toString());
                if (result == 0) {

                    viewHolder.e(R.id.tvCircleVerifyResult, AppUtils2.getColor2(R.color.appBlack));
                    viewHolder.d(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_agree);
                } else if (result == 1) {

                    viewHolder.e(R.id.tvCircleVerifyResult, AppUtils2.getColor2(R.color.appFailed));
                    viewHolder.d(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_refuse);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleVerifyBean item) {

        UserBaseBean circleCrew = item.getUser();
        if (circleCrew != null) {
            ImageLoader.load(circleCrew.getImage()).into((ImageView) helper.getView(R.id.ivCircleCrewHeadIcon));
            helper.c(R.id.ivCircleCrewGender, circleCrew.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            helper.a(R.id.tvCircleCreName, circleCrew.getName());
        }

        helper.a(R.id.tvCircleCrewActivityNum, String.format(AppUtils2.getString2(R.string.circle_crew_manager_other_activity_num), item.getActivityCount()));
        String verifyDate = DateUtils.formatChineseYearMonthDayTimeNoSpace(item.getDate()) + AppUtils2.getString2(R.string.circle_crew_manager_apply_add);
        helper.a(R.id.tvCircleCrewJoinDate, verifyDate);

        boolean showMore = false;
        // Reset to black so a recycled holder does not keep the failed colour; cases 2 and -1 set
        // it again.
        helper.e(R.id.tvCircleVerifyResult, AppUtils2.getColor2(R.color.appBlack));

        switch (item.getState()) {

            // Only a pending application (state 0) sets showMore. It sets no result text.
            case 0:
                helper.a(R.id.ivMore);
                showMore = true;
                break;
            case 1:
                helper.d(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_agree);
                break;
            case 2:
                helper.d(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_refuse);
                helper.e(R.id.tvCircleVerifyResult, AppUtils2.getColor2(R.color.appFailed));
                break;
            case -1:
                helper.d(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_delete);
                helper.e(R.id.tvCircleVerifyResult, AppUtils2.getColor2(R.color.appFailed));
                break;
            case 3:
                helper.d(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_expired);
                break;
        }

        // The two views always receive opposite flags.
        helper.b(R.id.ivMore, showMore);
        helper.b(R.id.tvCircleVerifyResult, !showMore);
    }
}
