/*
 * Binds circle search results into rows showing a cover, title, introduction, circle icon, stacked
 * crew avatars, category chips and a join button. A full bind goes through convert, which fills
 * every view from the item. A bind that carries a payload skips convert and treats the first
 * payload as a fresh CircleActivityBean, rewriting only the join button's text and enabled state.
 * The payload path looks only at join state, while convert also counts any circle role other than
 * -1 as joined.
 */
package com.cq.xiangwan.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.support.util.ChipFactory;
import com.cq.xiangwan.widget.image.StackImageView;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * 搜索结果
 */

public class CircleSearchAdapter extends BaseQuickAdapter<CircleActivityBean, BaseViewHolder> {

    /**
     * Context handed to ChipFactory when category chips are built in convert.
     */
    private BaseActivity activity;

    public CircleSearchAdapter(BaseActivity activity) {
        super(R.layout.item_fragment_circle_search);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the base adapter carries through to
        // convert.
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        try {
            // A payload that is not a CircleActivityBean throws ClassCastException, which the
            // catch below swallows, leaving the button as it was.
            CircleActivityBean bean = (CircleActivityBean) payloads.get(0);
            // Join state 1 or 2 disables the button. For example, state 1 shows the apply text and
            // is disabled, while state 0 or any unlisted value shows the add text and stays
            // enabled.
            boolean enableBtn = bean.getJoinState() == 2 || bean.getJoinState() == 1;
            if (bean.getJoinState() == 0) {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_add);
            } else if (bean.getJoinState() == 2) {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_added);
            } else if (bean.getJoinState() == 1) {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_apply);
            } else {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_add);
            }
            holder.getView(R.id.btEnterCircle).setEnabled(!enableBtn);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleActivityBean item) {
        //图标
        ImageRequest imageRequest = ImageLoader.load(item.getCover());
        imageRequest.into((ImageView) helper.getView(R.id.ivCircleCover));
        //标题
        helper.setText(R.id.tvCircleTitle, item.getName());
        //简介
        helper.setText(R.id.tvCircleIntroduction, item.getIntroduction());


        //群图标
        ImageRequest headImageRequest = ImageLoader.load(item.getImage());
        headImageRequest.placeholder(R.mipmap.group_portrait);
        headImageRequest.into((ImageView) helper.getView(R.id.ivCircleHeadIcon));
        //人数
        List<String> crewImages = item.getCrewImages();
        StackImageView stackImageView = helper.getView(R.id.sivCircleCrewHeadIcon);
        // Crew avatars show only for a non-empty list; INVISIBLE rather than GONE keeps the row's
        // layout space.
        if (!RegexUtils.isListEmpty(crewImages)) {
            stackImageView.setVisibility(View.VISIBLE);
            // The displayed size comes from the crew count, not from the number of avatar URLs.
            stackImageView.setSize(item.getCrewCount());
            stackImageView.setImageList(crewImages);
        } else
            stackImageView.setVisibility(View.INVISIBLE);

        //圈子类型标签
        List<String> circleTypeList = item.getCategories();
        ChipGroup chipGroup = helper.getView(R.id.cgCircleType);
        // A null list leaves whatever chips a recycled view already held; clearing first stops
        // chips piling up across rebinds.
        if (circleTypeList != null) {
            chipGroup.removeAllViews();
            for (int i = 0; i < circleTypeList.size(); i++) {
                //标签
                String circleTypeName = circleTypeList.get(i);
                View chipOfCircleType = ChipFactory.createChip(activity, i, circleTypeName);
                chipGroup.addView(chipOfCircleType);
            }
        }

        // Any role other than -1 also counts as joined here. For example, join state 0 with role 2
        // gives enableBtn true, so the button is disabled and, through the else branch below,
        // shows the added text.
        boolean enableBtn = item.getJoinState() == 2 || item.getJoinState() == 1|| item.getCircleRole()!=-1;

        if (item.getJoinState() != 2 && item.getCircleRole() == -1) {
            if (item.getJoinState() == 0) {
                helper.setText(R.id.btEnterCircle, R.string.find_circle_add);
            } else if (item.getJoinState() == 1) {
                helper.setText(R.id.btEnterCircle, R.string.find_circle_apply);
            } else {
                helper.setText(R.id.btEnterCircle, R.string.find_circle_add);
            }
        } else {
            helper.setText(R.id.btEnterCircle, R.string.find_circle_added);
        }
        helper.getView(R.id.btEnterCircle).setEnabled(!enableBtn);
        //设置item子空间的点击事件
        helper.addOnClickListener(R.id.btEnterCircle);
        // Taps on these two child views reach the adapter's child-click listener, which tells the
        // button and the avatar stack apart by view id.
        helper.addOnClickListener(R.id.sivCircleCrewHeadIcon);


    }
}
