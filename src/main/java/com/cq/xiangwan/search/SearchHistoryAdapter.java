/*
 * Binds search-history sections, each with a title, an optional clear action and a group of tag
 * chips built from the section's tag list. Chips are created in code with the host activity as
 * context. A tap on a chip is sent to the tag click listener with the chip's text and its 1-based
 * index.
 */
package com.cq.xiangwan.search;

import android.content.res.ColorStateList;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.search.SearchHistoryBean;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    /**
     * Used as the Context for the chips created in createChip.
     */
    private BaseActivity activity;

    public void setOnTagClickListener(OnTagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }

    private OnTagClickListener tagClickListener;

    public SearchHistoryAdapter(BaseActivity activity) {
        super(R.layout.item_search_history);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        ChipGroup chipGroup = helper.getView(R.id.cgTagGroup);
        // Recycled holders still hold the previous section's chips, so they are cleared before the
        // new ones are added.
        if (chipGroup.getChildCount() > 0){
            chipGroup.removeAllViews();
        }
        List<String> tagList = item.getTagList();
        // A null or empty tag list leaves the group empty, with no chips.
        if (!RegexUtils.isListEmpty(tagList)){
            for (int i = 0; i < tagList.size(); i++) {
                chipGroup.addView(createChip(i, tagList.get(i)));
            }
        }

        helper.setVisible(R.id.tvClearTag, item.isHasClear());
        // The click is registered only when the clear view is shown.
        if (item.isHasClear()){
            helper.addOnClickListener(R.id.tvClearTag);
        }

        helper.setText(R.id.tvTagTitle, item.getTagTitle());
    }

    /**
     * The chip's id and reported position are both i + 1; for example, the third tag gets id 3 and
     * reports position 3.
     */
    private Chip createChip(int i, String s) {
        Chip chip = new Chip(activity);
        chip.setChipBackgroundColor(ColorStateList.valueOf(AppUtils.getColor(R.color.appLightWhite)));
        chip.setRippleColor(ColorStateList.valueOf(AppUtils.getColor(R.color.appLightGray)));
        chip.setChipStrokeWidth(AppUtils.getDimensionPixelSize(R.dimen.line_height));
        chip.setChipStrokeColor(ColorStateList.valueOf(AppUtils.getColor(R.color.appLine)));
        // Colours, stroke and corner size are set in code because the chip is not inflated from a
        // layout.
        chip.setChipCornerRadius(AppUtils.getDimensionPixelSize(R.dimen.qb_px_8));
        chip.setText(s);
        chip.setTextColor(AppUtils.getColor(R.color.appBlack));
        chip.setTextSize(14);
        chip.setId(i + 1);
        chip.setChipIconVisible(false);
        chip.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after the chips are built.
            if (tagClickListener != null){
                tagClickListener.onTagClick(chip.getText().toString(), i+1);
            }
        });
        return chip;
    }

    public interface OnTagClickListener{
        void onTagClick(String text, int pos);
    }
}
