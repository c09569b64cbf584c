/*
 * Binds circle members to rows showing avatar, gender icon, name, introduction, a role label and a
 * follow button. Clicks on the follow button go to the adapter's child-click listener. A full bind
 * goes through convert. A notify carrying a payload repaints only the follow button from a
 * true/false flag and leaves the rest of the row as it was.
 */
package com.cq.xiangwan.adapter;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.main.framework.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserCircleBean;
import com.cq.xiangwan.entity.user.UserIntroductionBean;

import java.util.List;

public class CircleCrewListAdapter extends BaseQuickAdapter<UserCircleBean, BaseViewHolder> {


    public CircleCrewListAdapter() {
        super(R.layout.item_circle_crew_list);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position, @NonNull List<Object> payloads) {

        // Empty payloads mean a full rebind, which the base class routes to convert.
        if (payloads.size() == 0) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {

            // Only the first payload counts. Its text parses as true only for "true" in any letter
            // case; anything else is false.
            boolean isFollow = Boolean.parseBoolean(payloads.get(0).toString());
            UserCircleBean creBean = getItem(position);
            // Stays -1 when no item is found at this position, which selects the plain followed
            // label.
            int relationship = -1;
            Button follow = (Button) viewHolder.getView(R.id.btCircleCrewFollow);
            if (creBean != null) {
                relationship = creBean.getCqUser().getRelationship();
            }

            if (isFollow) {
                // Here relationship 2 also shows the friends label, while convert shows it only
                // for 3.
                if (relationship == 3 || relationship == 2) {
                    follow.setText(R.string.user_home_friends);
                } else {
                    follow.setText(R.string.user_home_followed);
                }
                follow.setBackgroundResource(R.drawable.button_white_small_background);
            } else {
                follow.setText(R.string.user_home_follow);
                follow.setBackgroundResource(R.drawable.button_small_background);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCircleBean item) {

        helper.addOnClickListener(R.id.btCircleCrewFollow);
        UserIntroductionBean circleCrew = item.getCqUser();
        if (circleCrew != null) {
            ImageLoader.load(circleCrew.getImage()).into((ImageView) helper.getView(R.id.ivCircleCrewHeadIcon));
            helper.setImageResource(R.id.ivCircleCrewGender,circleCrew.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            helper.setText(R.id.tvCircleCrewName, circleCrew.getName());
            helper.setText(R.id.tvCircleCrewIntroduction, circleCrew.getIntroduction());

            int relationship = circleCrew.getRelationship();
            Button follow = (Button) helper.getView(R.id.btCircleCrewFollow);
            //重置背景
            follow.setBackgroundResource(R.drawable.button_white_small_background);

            // Rows are recycled, so the background is reset above before branching. Only the
            // not-followed case switches back to the small button background.
            if (relationship == 1) {
                follow.setText(R.string.user_home_followed);
            } else if (relationship == 3) {
                follow.setText(R.string.user_home_friends);
            } else {
                follow.setText(R.string.user_home_follow);
                follow.setBackgroundResource(R.drawable.button_small_background);
            }

            UserBean currentUser = CacheManager.getInstance().getCurrentUser();
            // setGone shows the view when the flag is true, so the button is hidden only on the
            // signed-in user's own row. With no signed-in user it is always shown.
            helper.setGone(R.id.btCircleCrewFollow, currentUser == null || !currentUser.getId().equals(circleCrew.getId()));
        }

        // The label is hidden for role 3 and shown for any other code. Codes outside 0 to 3 keep
        // whatever text the recycled view last had.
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
