/*
 * Shows event beans as selectable rows with the creator's avatar, name and gender icon, the title,
 * sub-category, a relative month-day date, the city and a check mark. Both select methods rewrite
 * every item's select flag on a background thread and then post a full refresh to the main thread.
 * Because of that order, convert reads the new flags on the next bind.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.widget.ImageView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public class XWEventHistoryAdapter extends BaseQuickAdapter<XWEventBean, BaseViewHolder> {


    public XWEventHistoryAdapter() {
        super(R.layout.item_xw_event_history);
    }

    /**
     * Marks as selected every item whose activity ID equals the argument and clears all others. A
     * null argument clears every flag. Each item must have a non-null activity ID, because equals
     * is called on it.
     */
    public void selectByActivityId(String activityId) {
        AppUtils.runOnBackgroundThread(() -> {
            List<XWEventBean> data = getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(data.get(i).getActivityId().equals(activityId));
            }
            AppUtils.postToMain(this::notifyDataSetChanged);
        });
    }


    /**
     * Keeps only the item at this position selected; an out-of-range position such as -1 clears
     * every flag.
     */
    public void selectPosition(int position) {
        AppUtils.runOnBackgroundThread(() -> {
            List<XWEventBean> data = getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            AppUtils.postToMain(this::notifyDataSetChanged);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventBean item) {
        UserBaseBean creator = item.getCreator();
        // A row whose creator is null is not bound at all; a bound row needs a non-null location
        // for the city lookup.
        if (creator != null) {
            ImageLoader.load(creator.getImage()).into((ImageView) helper.getView(R.id.ivXWEventHeadIcon));
            helper.setText(R.id.tvXWEventUserName, creator.getName());
            helper.setText(R.id.tvXWEventTitle, item.getTitle());
            helper.setImageResource(R.id.ivGender, creator.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female);
            helper.setText(R.id.tvXWEventType, item.getSubCategory());
            helper.setText(R.id.tvXWEventDate, DateUtils.formatMonthDayRelative(item.getDate()));
            helper.setText(R.id.tvXWEventLocation, item.getLocation().getCity());
            helper.setVisible(R.id.ivCheck, item.isSelect());
        }
    }
}
