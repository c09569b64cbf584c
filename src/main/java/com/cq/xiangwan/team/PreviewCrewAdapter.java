/*
 * Binds a preview row for each team crew member: gender icon, name, avatar and at most one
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

public class PreviewCrewAdapter extends BaseQuickAdapter<TeamCrewBean, BaseViewHolder> {

    public PreviewCrewAdapter() {
        super(R.layout.item_team_preview_crew);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamCrewBean item) {
        UserWithRelationBean team = item.getCqUser();
        // Rows whose crew entry has no user are left as bound before, since nothing is set.
        if (team != null) {
            TextView tvCrewName = helper.getView(R.id.tvCrewName);
            // Gender 1 shows the male icon and any other value the female icon.
            tvCrewName.setCompoundDrawables(null, null, AppUtils.getDrawable(team.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female), null);
            tvCrewName.setCompoundDrawablePadding(4);
            tvCrewName.setText(team.getName());
            boolean followed = team.getRelationship() == 1;
            boolean shielded = team.getRelationship() == 0;
            boolean friend = team.getRelationship() == 3;

            helper.setGone(R.id.tvCrewFollowed, followed);
            helper.setGone(R.id.tvCrewShielded, shielded);
            helper.setGone(R.id.tvCrewFriend, friend);

            // With no badge the name gets the narrow qb_px_6 margin; with one it gets qb_px_66,
            // which keeps room for the badge at its right.
            if (!followed && !friend && !shielded){
                ((RelativeLayout.LayoutParams)tvCrewName.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
            }else {
                ((RelativeLayout.LayoutParams)tvCrewName.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_66);
            }
            ImageLoader.load(team.getImage()).into(helper.getView(R.id.ivCrewHeadIcon));
        }
    }
}
