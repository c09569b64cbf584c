/*
 * Binds a crew list row for each team member: gender icon, name, avatar and at most one
 * relationship badge. Relationship codes 1, 0 and 3 show the followed, shielded and friend badges,
 * and the name's right margin widens when a badge is shown.
 */
package com.cq.xiangwan.team;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.crew.TeamCrewBean;
import com.cq.xiangwan.entity.user.UserWithRelationBean;

public class TeamCrewAdapter extends BaseQuickAdapter<TeamCrewBean, BaseViewHolder> {

    public TeamCrewAdapter() {
        super(R.layout.item_crew);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamCrewBean item) {
        UserWithRelationBean team = item.getCqUser();
        // A null user leaves every view unchanged, so a recycled row keeps its former content.
        if (team != null) {
            TextView tvCrewName = helper.getView(R.id.tvCrewName);
            // Gender 1 selects the male icon and any other value the female icon.
            tvCrewName.setCompoundDrawables(null, null, AppUtils.getDrawable(team.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female), null);
            tvCrewName.setCompoundDrawablePadding(4);
            tvCrewName.setText(team.getName());
            // A relationship code other than 1, 0 or 3 shows none of the three badges.
            boolean followed = team.getRelationship() == 1;
            boolean shielded = team.getRelationship() == 0;
            boolean friend = team.getRelationship() == 3;

            helper.setGone(R.id.tvCrewFollowed, followed);
            helper.setGone(R.id.tvCrewShielded, shielded);
            helper.setGone(R.id.tvCrewFriend, friend);

            // The margin is set on every bind so that a recycled row does not keep the width from
            // its previous user.
            if (!followed && !friend && !shielded){
                ((RelativeLayout.LayoutParams)tvCrewName.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
            }else {
                ((RelativeLayout.LayoutParams)tvCrewName.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_66);
            }
            ImageLoader.load(team.getImage()).into(helper.getView(R.id.ivCrewHeadIcon));
        }
    }
}
