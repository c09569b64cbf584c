/*
 * Binds circle join requests: applicant avatar, gender, name, activity count, request date, and
 * either a more button or a result label. Only pending requests (state 0) show the button; decided
 * ones show a colored result. A notify with a payload switches the row straight to the result
 * label without a full rebind, using payload codes 0 and 1.
 */
package com.cq.xiangwan.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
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

        if (payloads.size() == 0) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {

            try {
                // Visibility is switched before parsing, so it stays switched even if the payload
                // fails to parse.
                viewHolder.setGone(R.id.ivMore, false);
                viewHolder.setGone(R.id.tvCircleVerifyResult, true);

                int result = Integer.parseInt(payloads.get(0).toString());
                // Payload codes differ from item states: here 0 means agree and 1 means refuse,
                // while convert uses 1 and 2. Any other number leaves the label text unchanged.
                if (result == 0) {

                    viewHolder.setTextColor(R.id.tvCircleVerifyResult, AppUtils.getColor(R.color.appBlack));
                    viewHolder.setText(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_agree);
                } else if (result == 1) {

                    viewHolder.setTextColor(R.id.tvCircleVerifyResult, AppUtils.getColor(R.color.appFailed));
                    viewHolder.setText(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_refuse);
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
            helper.setImageResource(R.id.ivCircleCrewGender, circleCrew.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            helper.setText(R.id.tvCircleCreName, circleCrew.getName());
        }

        helper.setText(R.id.tvCircleCrewActivityNum, String.format(AppUtils.getString(R.string.circle_crew_manager_other_activity_num), item.getActivityCount()));
        String verifyDate = DateUtils.formatChineseYearMonthDayTimeNoSpace(item.getDate()) + AppUtils.getString(R.string.circle_crew_manager_apply_add);
        helper.setText(R.id.tvCircleCrewJoinDate, verifyDate);

        boolean showMore = false;
        // The color is reset first because recycled rows may still carry the failed color from an
        // earlier state.
        helper.setTextColor(R.id.tvCircleVerifyResult, AppUtils.getColor(R.color.appBlack));

        switch (item.getState()) {

            case 0:
                // Clicks on the more button are registered only for pending rows.
                helper.addOnClickListener(R.id.ivMore);
                showMore = true;
                break;
            case 1:
                helper.setText(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_agree);
                break;
            case 2:
                helper.setText(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_refuse);
                helper.setTextColor(R.id.tvCircleVerifyResult, AppUtils.getColor(R.color.appFailed));
                break;
            case -1:
                helper.setText(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_delete);
                helper.setTextColor(R.id.tvCircleVerifyResult, AppUtils.getColor(R.color.appFailed));
                break;
            case 3:
                helper.setText(R.id.tvCircleVerifyResult, R.string.circle_crew_manager_expired);
                break;
        }

        // Button and result label are mutually exclusive. An unlisted state shows the label with
        // whatever text the recycled view held.
        helper.setGone(R.id.ivMore, showMore);
        helper.setGone(R.id.tvCircleVerifyResult, !showMore);
    }
}
