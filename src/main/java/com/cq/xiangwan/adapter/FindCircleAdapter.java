/*
 * Binds the discovery list's circles into rows with a cover, title, introduction, circle icon,
 * crew avatar stack, small category chips and a join button. Convert fills the whole row, while a
 * payload bind reads the first payload as a CircleActivityBean and repeats only the join-button
 * decision. Both paths use the same rule: the button is disabled when the user has joined with a
 * real role, and also while an application is pending.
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
 * 发现界面--圈子列表
 */

public class FindCircleAdapter extends BaseQuickAdapter<CircleActivityBean, BaseViewHolder> {

    /**
     * Context passed to ChipFactory for the small chips.
     */
    private BaseActivity activity;

    public FindCircleAdapter(BaseActivity activity) {
        super(R.layout.item_fragment_find_clrcle);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

        // With no payload the base adapter performs a full bind through convert.
        if (payloads.size()==0){
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        try {
            // A wrong payload type throws ClassCastException, which the catch below absorbs.
            CircleActivityBean bean = (CircleActivityBean) payloads.get(0);
            //  已加入后--已加入、待审核、已审核--，不可点击
            boolean enableBtn = !(bean.getJoinState() == 2 && bean.getCircleRole() != -1);

            // Join state 2 counts as joined only when the role is not -1. For example, state 2
            // with role -1 falls to the else branch, which shows the add text and leaves the
            // button enabled.
            if (bean.getJoinState() == 2 && bean.getCircleRole() != -1) {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_added);
            } else if (bean.getJoinState() == 0) {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_add);
            } else if (bean.getJoinState() == 1) {
                enableBtn = false;//  待审核--不可点击
                holder.setText(R.id.btEnterCircle, R.string.find_circle_apply);
            } else {
                holder.setText(R.id.btEnterCircle, R.string.find_circle_add);
            }
            // enableBtn already holds the enabled flag here, so it is not negated as it is in the
            // search adapter.
            holder.getView(R.id.btEnterCircle).setEnabled(enableBtn);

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

        //圈主图标
        ImageRequest headImageRequest = ImageLoader.load(item.getImage());
        headImageRequest.placeholder(R.mipmap.group_portrait);
        headImageRequest.into((ImageView) helper.getView(R.id.ivCircleHeadIcon));
        //人数
        List<String> crewImages = item.getCrewImages();
        StackImageView stackImageView = helper.getView(R.id.sivCircleCrewHeadIcon);
        // The avatar stack hides, keeping its space, when no avatar URLs exist.
        if (!RegexUtils.isListEmpty(crewImages)) {
            stackImageView.setVisibility(View.VISIBLE);
            // The count is the sum of female and male members; for example, 3 female and 4 male
            // gives 7.
            int size = item.getCrewCountFemale()+item.getCrewCountMale();
            stackImageView.setSize(size);
            stackImageView.setImageList(crewImages);
        } else
            stackImageView.setVisibility(View.INVISIBLE);

        //圈子类型标签
        List<String> circleTypeList = item.getCategories();
        ChipGroup chipGroup = helper.getView(R.id.cgCircleType);
        // A null list keeps any chips from a recycled row, and clearing first avoids duplicates.
        if (circleTypeList != null) {
            chipGroup.removeAllViews();
            for (int i = 0; i < circleTypeList.size(); i++) {
                //标签
                String circleTypeName = circleTypeList.get(i);
                // The chip index is passed along with the name; the small variant is used here.
                View chipOfCircleType = ChipFactory.createSmallChip(activity, i, circleTypeName);
                chipGroup.addView(chipOfCircleType);
            }
        }

        //  已加入后--已加入、待审核、已审核--，不可点击
        boolean enableBtn = !(item.getJoinState() == 2 && item.getCircleRole() != -1);

        // This mirrors the payload path exactly, so a partial refresh and a full bind agree.
        if (item.getJoinState() == 2 && item.getCircleRole() != -1) {
            helper.setText(R.id.btEnterCircle, R.string.find_circle_added);
        } else if (item.getJoinState() == 0) {
            helper.setText(R.id.btEnterCircle, R.string.find_circle_add);
        } else if (item.getJoinState() == 1) {
            enableBtn = false;//  待审核--不可点击
            helper.setText(R.id.btEnterCircle, R.string.find_circle_apply);
        } else {
            helper.setText(R.id.btEnterCircle, R.string.find_circle_add);
        }
        helper.getView(R.id.btEnterCircle).setEnabled(enableBtn);

        //设置item子空间的点击事件
        helper.addOnClickListener(R.id.btEnterCircle);
        // Both child views are sent to the adapter's child-click listener by view id.
        helper.addOnClickListener(R.id.sivCircleCrewHeadIcon);


    }
}
