/*
 * Renders login channel choices, one row per LoginActivity.LoginChannel, showing the channel's
 * icon and label; clicks are left to whatever listeners the host registers on the adapter.
 */
package com.cq.xiangwan.adapter.quicklogin;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.LoginActivity;

import java.util.List;

public class QuickLoginAdapter extends BaseQuickAdapter<LoginActivity.LoginChannel, BaseViewHolder> {
    public QuickLoginAdapter(@Nullable List<LoginActivity.LoginChannel> data) {
        super(R.layout.item_quick_login, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginActivity.LoginChannel item) {
        // iconRes is passed straight through as a drawable resource id, so it must name a valid
        // resource.
        helper.setImageResource(R.id.ivQuickLoginLogo, item.iconRes);
        helper.setText(R.id.tvQuickLoginName, item.label);
    }
}
