/*
 * Binds each share target's icon resource and display name into one item_share row.
 */
package com.cq.xiangwan.share;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.common.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> dataList) {
        super(R.layout.item_share, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // getShareIcon must return a drawable resource id, since it is passed to setImageResource.
        helper.setImageResource(R.id.ivShareIcon, item.getShareIcon());
        helper.setText(R.id.tvShareName, item.getShareName());
    }
}
