/*
 * Shows the user's own circles in two row types registered from ItemType. Convert fills only
 * TYPE_NORMAL rows, with role label, quit, disband or manage buttons, status tips, activity and
 * pending-review counts, and the circle icon. Apply rows get content only through a payload bind,
 * which puts a count badge on their title. The edit-mode flag hides action buttons and the review
 * count, but setEditMode only stores it, so it takes effect on the next bind.
 */
package com.cq.xiangwan.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleActivityBean;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 我的圈子
 */

public class MyCircleAdapter extends BaseMultiItemQuickAdapter<CircleActivityBean, BaseViewHolder> {

    //编辑模式
    private boolean editMode = false;

    /**
     * Every ItemType value registers its type number with its layout, so each item's getItemType
     * must return 1 or 2.
     */
    public MyCircleAdapter(List<CircleActivityBean> data) {
        super(data);
        for (ItemType type : ItemType.values()) {
            addItemType(type.type, type.layout);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the base adapter binds the row fully through convert.
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        try {
            TextView textView = holder.getView(R.id.tvApplyCircleTitle);

            // The first payload must be an Integer count; anything else throws and is caught
            // below.
            int count = (int) payloads.get(0);
            Badge badgeView;
            // The badge is cached in the title view's tag under the tvMessageContent id, so
            // repeated payload binds reuse one badge instead of binding a new one each time.
            if (textView.getTag(R.id.tvMessageContent) != null) {
                badgeView = (Badge) textView.getTag(R.id.tvMessageContent);
            } else {
                badgeView = new QBadgeView(AppUtils.getAppContext())
                        .bindTarget(textView).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                        .setBadgeBackgroundColor(AppUtils.getColor(R.color.appFailed)).setShowShadow(false);
                textView.setTag(R.id.tvMessageContent, badgeView);
            }

            // A positive count shows its formatted value, while zero or a negative count hides the
            // badge without animation.
            if (count > 0) {
                badgeView.setBadgeText(NumberFormatUtils.format(count));
            } else {
                badgeView.hide(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleActivityBean item) {

        // TYPE_APPLY rows are left untouched here.
        if (item.getItemType() == ItemType.TYPE_NORMAL.type) {

            // Both buttons start hidden so a recycled row does not keep an earlier button.
            holder.setGone(R.id.btCircleManager, false);
            holder.setGone(R.id.btCircleDelete, false);

            // Outside edit mode, states 1, 2 and 3 show the delete button, labelled disband for
            // role 0 and quit for any other role.
            if (!editMode &&(item.getState() == 1
                    || item.getState() == 2
                    || item.getState() == 3)) {
                if (item.getCircleRole() != 0)
                    holder.setText(R.id.btCircleDelete, R.string.me_circle_item_quit);
                else
                    holder.setText(R.id.btCircleDelete, R.string.me_circle_item_disband);

                holder.setGone(R.id.btCircleDelete, true);
            }

            holder.setGone(R.id.tvCircleRole, true);
            // Roles 0, 2 and 1 get a label. Any other role hides the label and sets the delete
            // text to quit, even when that button is hidden.
            switch (item.getCircleRole()) {
                case 0:
                    holder.setText(R.id.tvCircleRole, R.string.me_circle_manager);
                    break;
                case 2:
                    holder.setText(R.id.tvCircleRole, R.string.me_circle_small_manager);
                    break;
                case 1:
                    holder.setText(R.id.tvCircleRole, R.string.me_circle_deputy_manager);
                    break;
                default:
                    holder.setGone(R.id.tvCircleRole, false);
                    holder.setText(R.id.btCircleDelete, R.string.me_circle_item_quit);
                    break;
            }

            // Outside edit mode, a manager-level role (0, 1 or 2) in state 0 swaps delete for
            // manage. For example, role 0 in state 0 skips the block above and shows only the
            // manage button.
            if (!editMode && (item.getCircleRole() == 0
                    || item.getCircleRole() == 2
                    || item.getCircleRole() == 1)) {
                if (item.getState() == 0) {
                    holder.setText(R.id.btCircleManager, R.string.me_circle_item_manager);
                    holder.setGone(R.id.btCircleDelete, false);
                    holder.setGone(R.id.btCircleManager, true);
                }
            }

            //标题
            holder.setText(R.id.tvCircleTitle, item.getName());
            //简介
            holder.setText(R.id.tvCircleIntroduction, item.getIntroduction());

            // Details show unless the state is 1 or 2, and the error tip shows only in those two
            // states, so exactly one of the two is visible.
            holder.setGone(R.id.llCircleDetail, item.getState() != 1 && item.getState() != 2);
            holder.setGone(R.id.tvErrorTips, item.getState() == 1 || item.getState() == 2);
            if (item.getState() == 2)
                holder.setText(R.id.tvErrorTips, R.string.me_circle_cancel_success);
            else if (item.getState() == 1)
                holder.setText(R.id.tvErrorTips, R.string.me_circle_item_block);
            //活动数
            holder.setText(R.id.tvCircleActivity, String.format(AppUtils.getString(R.string.me_circle_activity), item.getActiveActNum()));
            //待审核人数
            holder.setText(R.id.tvCircleVerify, String.format(AppUtils.getString(R.string.me_circle_verify), item.getToVerifyCrewNum()));
            // The pending-review count shows outside edit mode for any role except 3.
            holder.setGone(R.id.tvCircleVerify, !editMode && item.getCircleRole() != 3);

            //圈主图标
            ImageRequest headImageRequest = ImageLoader.load(item.getImage());
            headImageRequest.placeholder(R.mipmap.group_portrait);
            headImageRequest.into((ImageView) holder.getView(R.id.ivCircleHeadIcon));

            // Both buttons are registered even when hidden, so clicks reach the adapter listener
            // whenever they are visible.
            holder.addOnClickListener(R.id.btCircleDelete);
            holder.addOnClickListener(R.id.btCircleManager);

        }

    }


    /**
     * Pairs each view-type number with the layout used for rows of that type.
     */
    public enum ItemType {
        TYPE_APPLY(1, R.layout.item_me_circle_apply),
        TYPE_NORMAL(2, R.layout.item_me_circle);

        int type;
        @LayoutRes
        int layout;

        ItemType(int type, @LayoutRes int layout) {
            this.type = type;
            this.layout = layout;
        }
    }
}
