/*
 * Binds user summaries into relation rows: the name with a gender icon drawn to its right, and the
 * avatar loaded from the user's image URL through ImageLoader.
 */
package com.cq.xiangwan.adapter.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.user.UserBaseBean;

public class UserRelationAdapter extends BaseQuickAdapter<UserBaseBean,BaseViewHolder> {

    public UserRelationAdapter() {
        super(R.layout.item_user_relation);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseBean item) {
        TextView userName = helper.getView(R.id.tvUserName);
        userName.setText(item.getName());
        // Gender 1 picks the male icon; every other value, including 0 or any unknown code, picks
        // the female icon.
        userName.setCompoundDrawables(null, null, AppUtils.getDrawable(item.getGender() == 1 ? R.mipmap.public_male : R.mipmap.public_female),
                null);
        // setCompoundDrawablePadding takes pixels, so this gap is 4 raw pixels and is not scaled
        // by screen density.
        userName.setCompoundDrawablePadding(4);

        ImageLoader.load(item.getImage()).
                into((ImageView) helper.getView(R.id.ivUserHeadIcon));
    }
}
