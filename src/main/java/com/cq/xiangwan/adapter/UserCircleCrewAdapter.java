/*
 * Binds circle members into a horizontal list, each with a role label and an avatar loaded from
 * the member's user record.
 */
package com.cq.xiangwan.adapter;

import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.user.UserCircleBean;

/**
 * 圈子－成员
 */
public class UserCircleCrewAdapter extends BaseQuickAdapter<UserCircleBean, BaseViewHolder> {

    public UserCircleCrewAdapter() {
        super(R.layout.item_circle_crew_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCircleBean item) {

        // The label is hidden for role 3 while keeping its space, so only managers visibly show a
        // role. A role outside 0 to 3 leaves the previous bind's text.
        helper.setVisible(R.id.tvCircleCrewRole, item.getCircleRole() != 3);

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
        //图标
        ImageRequest imageRequest = ImageLoader.load(item.getCqUser().getImage());
        // getCqUser must be non-null for the load above to reach this point; unlike the circle
        // icons, no placeholder is set.
        imageRequest.into((ImageView) helper.getView(R.id.ivCircleCrewHeadIcon));
    }
}
