/*
 * Binds rows that pair a user (avatar, name, gender, relationship badge) with an event (category
 * icon, title, date and time). The name's right margin switches between two dimensions so a shown
 * badge has room, and taps on the user panel and the event panel are reported as separate child
 * clicks.
 */
package com.cq.xiangwan.adapter.wanttoplay;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.find.Want2PlayBean;

public class WantToPlayAdapter extends BaseQuickAdapter<Want2PlayBean,BaseViewHolder> {

    public WantToPlayAdapter() {
        super(R.layout.item_want_to_play_event);
    }

    @Override
    protected void convert(BaseViewHolder helper, Want2PlayBean item) {
        ImageLoader.load(item.getImage()).into((ImageView) helper.getView(R.id.ivCrewHeadIcon));
        TextView nameView = helper.getView(R.id.tvCrewName);

        // Relationship 1 shows the follow badge and 3 the friend badge; any other value shows
        // neither, and the two can never be shown together.
        boolean showCrewFollow = item.getRelationship() == 1;
        boolean showCrewFriend = item.getRelationship()==3;
        // Gender 1 picks the male icon and any other value the female one; the padding of 4 is in
        // raw pixels.
        nameView.setCompoundDrawables(null, null, AppUtils.getDrawable(item.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female), null);
        nameView.setCompoundDrawablePadding(4);
        nameView.setText(item.getName());
        helper.setGone(R.id.tvCrewFollow, showCrewFollow);
        helper.setGone(R.id.tvCrewFriend, showCrewFriend);
        // Leave room for the follow/friend badges when one of them is shown
        if (!showCrewFollow && !showCrewFriend) {
            ((RelativeLayout.LayoutParams) nameView.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        } else {
            ((RelativeLayout.LayoutParams) nameView.getLayoutParams()).rightMargin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_66);
        }
        // The category image is loaded only when a picture base is present, using the suffix
        // "s.png"; an empty base removes the view with GONE.
        if (TextUtils.isEmpty(item.getActivityCategoryPic())) {
            helper.setGone(R.id.ivActType, false);
        } else {
            helper.setGone(R.id.ivActType, true);
            ImageLoader.load(item.getActivityCategoryPic() + "s.png").into((ImageView) helper.getView(R.id.ivActType));
        }
        helper.setText(R.id.tvActTitle, item.getActivityTitle());
        helper.setText(R.id.tvActDate, DateUtils.formatMonthDayTime(item.getActivityDate()));
        // Both panels report taps through the item-child click listener, so the host can tell a
        // user tap from an event tap by view id.
        helper.addOnClickListener(R.id.rlUserPanel);
        helper.addOnClickListener(R.id.llActPanel);
    }
}
