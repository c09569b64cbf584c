/*
 * Binds full review rows: the avatar, the name with a gender icon at its end, the text and a
 * relative time. Taps on the user panel go to the adapter's child-click listener.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

public class XWEventSiteReviewItemAdapter extends BaseQuickAdapter<XWEventSiteReviewBean, BaseViewHolder> {

    public XWEventSiteReviewItemAdapter() {
        super(R.layout.item_xw_event_site_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, XWEventSiteReviewBean item) {
        ImageLoader.load(item.getUserImage()).into((ImageView) helper.getView(R.id.ivUserHeadIcon));
        TextView tvUserName = helper.getView(R.id.tvUserName);
        tvUserName.setText(item.getUserName());
        helper.setText(R.id.tvReviewContent, item.getText());
        helper.setText(R.id.tvReviewTime, TimeUtils.formatRelativeTimeStrict(item.getDate()));
        // Gender 1 shows the male icon and any other value the female one, placed to the right of
        // the name with 4 pixels of padding.
        tvUserName.setCompoundDrawables(null, null, AppUtils.getDrawable(item.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female), null);
        tvUserName.setCompoundDrawablePadding(4);
        helper.addOnClickListener(R.id.rlUserPanel);
    }
}
