/*
 * Binds circle members for a management list: avatar, gender, name, join date, activity count,
 * role label and a more button. The viewer's role code is fixed at construction and decides which
 * rows show the more button.
 */
package com.cq.xiangwan.adapter;

import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.user.UserCircleBean;

public class CircleCrewManagerAdapter extends BaseQuickAdapter<UserCircleBean, BaseViewHolder> {


    /**
     * Role code of the viewing user, compared numerically with each member's role.
     */
    private int currentUserRole;

    public CircleCrewManagerAdapter(int currentUserRole) {
        super(R.layout.item_circle_crew_manager);
        this.currentUserRole = currentUserRole;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCircleBean item) {

        UserBaseBean circleCrew = item.getCqUser();
        if (circleCrew != null) {
            ImageLoader.load(circleCrew.getImage()).into((ImageView) helper.getView(R.id.ivCircleCrewHeadIcon));
            helper.setImageResource(R.id.ivCircleCrewGender, circleCrew.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            helper.setText(R.id.tvCircleCreName, circleCrew.getName());
        }

        // The formatted date is followed directly by a suffix string, with no separator.
        String joinDate = DateUtils.formatChineseYearMonthDay(item.getDate()) + AppUtils.getString(R.string.circle_crew_manager_add);
        helper.setText(R.id.tvCircleCrewJoinDate, joinDate);

        String activityNum = String.format(AppUtils.getString(R.string.circle_crew_manager_activity_num), item.getCircleActivityCount());
        helper.setText(R.id.tvCircleCrewActivityNum, activityNum);

        helper.addOnClickListener(R.id.ivMore);
        // The button shows only when the member's role is not 0 and is larger than the viewer's.
        // With viewer 1, members with role 2 or 3 get it and members with 0 or 1 do not.
        helper.setGone(R.id.ivMore, item.getCircleRole() != 0 && item.getCircleRole() > currentUserRole);

        // Shown for any role except 3; unknown codes keep the recycled text.
        helper.setGone(R.id.tvCircleCrewRole, item.getCircleRole() != 3);
        switch (item.getCircleRole()) {

            case 0:
                helper.setText(R.id.tvCircleCrewRole, R.string.circle_role_manager);
                break;
            case 1:
                helper.setText(R.id.tvCircleCrewRole, R.string.circle_role_deputy_manager);
                break;
            case 2:
                helper.setText(R.id.tvCircleCrewRole, R.string.circle_role_small_manager);
                break;
            case 3:
                helper.setText(R.id.tvCircleCrewRole, R.string.circle_role_normal);
                break;
        }
    }
}
