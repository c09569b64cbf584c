/*
 * Lays out a horizontal strip of process steps joined by arrows, with spacer items whose width is
 * set once in the constructor. Step items show the process name and an arrow unless they are the
 * last step.
 */
package com.cq.xiangwan.team;

import android.view.View;

import androidx.annotation.Nullable;

import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xwevent.TeamSettingProcessBean;

import java.util.List;

public class TeamSettingProcessAdapter extends BaseQuickAdapter<TeamSettingProcessBean, BaseViewHolder> {

    /**
     * Default spacer width, kept when the content is at least as wide as the screen or when data
     * is null.
     */
    private int spaceWidth = AppUtils.getDimensionPixelSize(R.dimen.qb_px_16);
    public TeamSettingProcessAdapter(@Nullable List<TeamSettingProcessBean> data) {
        super(R.layout.item_team_setting_process, data);
        if (data != null){
            int itemWidth = AppUtils.getDimensionPixelSize(R.dimen.qb_px_74);
            // For example, 7 items with qb_px_74 = 74 and qb_px_50 = 50 give 4 * 74 + 50 = 346; on
            // a 1080-pixel screen the spacer becomes (1080 - 346) / 2 = 367.
            int total = (data.size() - 3) * itemWidth + AppUtils.getDimensionPixelSize(R.dimen.qb_px_50);
            if (total < AppUtils.getScreenWidth()){
                // Computed only here, so later changes to the data do not resize the spacers.
                spaceWidth = (AppUtils.getScreenWidth() - total)/2;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSettingProcessBean item) {
        // Spacer items hide the arrow and name and show only the sized space view.
        if (item.isSpace()){
            helper.setGone(R.id.ivProcessArrow, false);
            helper.setGone(R.id.tvProcessName, false);
            View view = helper.getView(R.id.spaceView);
            view.setVisibility(View.VISIBLE);
            view.getLayoutParams().width = spaceWidth;
        }else {
            helper.setGone(R.id.spaceView, false);
            helper.setGone(R.id.tvProcessName, true);
            helper.setText(R.id.tvProcessName, item.getProcessName());
            // The arrow is hidden on the step marked as the end.
            helper.setGone(R.id.ivProcessArrow, !item.isEnd());
        }
    }
}
