/*
 * Lists crew members and teams for management, each with an avatar, name and optional checkbox.
 * Type 1 items are teams: they get a name suffix and a member count and drop the gender icon.
 * Checkbox changes are reported with the item's position in the data list, and setShowCheckBox
 * redraws every row when the checkbox setting changes.
 */
package com.cq.xiangwan.team;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.crew.ManagerCrewBean;

public class ManagerCrewAdapter extends BaseQuickAdapter<ManagerCrewBean, BaseViewHolder> {

    /**
     * Checkboxes are shown until setShowCheckBox(false) is called.
     */
    private boolean showCheckBox = true;
    public ManagerCrewAdapter() {
        super(R.layout.item_team_manager_crew);
    }

    public void setShowCheckBox(boolean showCheckBox){
        this.showCheckBox = showCheckBox;
        // A full refresh is needed because every bound row reads this flag in convert.
        notifyDataSetChanged();
    }

    private OnCheckChangeListener checkChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener listener){
        this.checkChangeListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ManagerCrewBean item) {
        // Type 1 is a team; any other type is handled as a single member with a gender icon.
        boolean isTeam = item.getType() == 1;
        TextView textView = helper.getView(R.id.tvCrewOrGroupName);
        textView.setText(item.getName()+(isTeam ? AppUtils.getString(R.string.team_manager_team_name):""));
        ImageLoader.load(item.getImage()).into(helper.getView(R.id.ivCrewHeadIcon));
        helper.setVisible(R.id.tvGroupTotal, isTeam);
        // setGone hides the box with GONE when false, so hidden checkboxes take up no space.
        helper.setGone(R.id.cbSelect, showCheckBox);
        // The member count text is set on every row, but it is visible only on team rows.
        helper.setText(R.id.tvGroupTotal, String.format(AppUtils.getString(R.string.team_manager_team_total), item.getCrewNum()));
        if (!isTeam){
            // Gender 1 shows the male icon and any other value the female icon.
            textView.setCompoundDrawables(null, null, AppUtils.getDrawable(item.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female), null);
            textView.setCompoundDrawablePadding(4);
        } else {
            // Clears the icon a recycled member row may still carry.
            textView.setCompoundDrawables(null, null, null, null);
        }
        helper.setOnCheckedChangeListener(R.id.cbSelect, (buttonView, isChecked) -> {
            if (checkChangeListener != null){
                // The position is computed when the box changes, not captured at bind, and is
                // offset by getHeaderLayoutCount().
                checkChangeListener.onCheckChanged(getRecyclerView().getChildAdapterPosition(helper.itemView) - getHeaderLayoutCount(), isChecked);
            }
        });
        // Restores the stored checked state last, after the listener has been set.
        helper.setChecked(R.id.cbSelect, item.isCheck());
    }

    public interface OnCheckChangeListener{
        void onCheckChanged(int position, boolean isChecked);
    }
}
