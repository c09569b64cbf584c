/*
 * Fills one row of a crew list from a CrewBean: the member's avatar, the name with a gender icon,
 * a relationship label and a shortened group name. Rows whose bean has no cqUser are left unbound.
 * The group name text is also registered as a child click target.
 */
package com.cq.xiangwan.xwevent.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.user.UserWithRelationBean;

/**
 * 拼场 报名规则 拼手
 */
public class CrewSingleAdapter extends BaseQuickAdapter<CrewBean, BaseViewHolder> {

    public CrewSingleAdapter() {
        super(R.layout.item_xw_event_rule_crew_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrewBean item) {
        UserWithRelationBean cqUser = item.getCqUser();
        if (cqUser != null) {

            ImageLoader.forUrl(cqUser.getImage())
                    .into(helper.getView(R.id.ivCrewHeadIcon));

            TextView tvCrewName = helper.getView(R.id.tvCrewName);

            // Gender 1 picks the male icon; every other value picks the female icon.
            Drawable drawable = AppUtils.getDrawable(cqUser.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            tvCrewName.setCompoundDrawables(null,null,drawable,null);
            tvCrewName.setCompoundDrawablePadding(4);


            tvCrewName.setText(cqUser.getName());


            // Relationship 1 shows the followed label, 0 the shielded label and 3 the friend
            // label; any other value hides all three.
            boolean showFollow = (cqUser.getRelationship() == 1);
            boolean showShield = (cqUser.getRelationship() == 0);
            boolean showFriend = (cqUser.getRelationship() == 3) ;

            helper.setGone(R.id.tvCrewFollowed, showFollow);//关注
            helper.setGone(R.id.tvCrewShielded, showShield);//屏蔽


            helper.setGone(R.id.tvCrewFriend, showFriend);//好友

            // The name's right margin grows while a label is shown, so the name does not run under
            // it; both branches set it because recycled rows keep the previous margin.
            if (showFollow || showFriend || showShield){
                ((RelativeLayout.LayoutParams)tvCrewName.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_66);
            }else {
                ((RelativeLayout.LayoutParams)tvCrewName.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
            }

            helper.setText(R.id.tvGroupName, formatGroupName(item.getGroupName()));

            helper.addOnClickListener(R.id.tvGroupName);
            // When the group name is empty the text is made invisible, so it keeps its space.
            helper.setVisible(R.id.tvGroupName, !TextUtils.isEmpty(formatGroupName(item.getGroupName())));


        }
    }

    /**
     * Null or empty names become an empty string; longer names are cut to their first eight
     * characters before being formatted into the template, so "ABCDEFGHIJ" is inserted as
     * "ABCDEFGH".
     */
    private String formatGroupName(String groupName) {
        if (!TextUtils.isEmpty(groupName)) {

            String string = AppUtils.getString(R.string.xw_event_group_name);
            if (groupName.length() > 8){
                return String.format(string, groupName.substring(0, 8));
            }else {
                return String.format(string, groupName);
            }

        } else {
            return "";
        }
    }
}
