/*
 * Shows a grid of numbered video positions for one debate. The entry that is disabled marks the
 * currently chosen video: selectPosition disables it and enables all the others, and convert
 * copies each bean's flag onto its view.
 */
package com.cq.xiangwan.debate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.debate.DebateVideoPositionBean;

class DebateVideoPositionAdapter extends BaseQuickAdapter<DebateVideoPositionBean, BaseViewHolder> {

    DebateVideoPositionAdapter() {
        super(R.layout.item_debate_video_position);
    }

    /**
     * Compares each entry's list index with the given position. For example, position 2 disables
     * the third entry and enables the rest. A position outside the list enables all entries, and
     * every pass refreshes the whole grid.
     */
    void selectPosition(int position) {
        for (DebateVideoPositionBean position1 : getData()) {
            int index = getData().indexOf(position1);
            if (index == position) {
                position1.setEnable(false);
            } else {
                position1.setEnable(true);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, DebateVideoPositionBean item) {
        helper.setText(R.id.tvVideoPosition, String.valueOf(item.getPosition()));
        helper.addOnClickListener(R.id.tvVideoPosition);
        // A disabled view marks the selected position, matching the flag set by selectPosition or
        // by the initial data.
        helper.getView(R.id.tvVideoPosition).setEnabled(item.isEnable());
    }
}
