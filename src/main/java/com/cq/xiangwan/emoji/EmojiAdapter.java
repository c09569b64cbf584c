/*
 * Shows each string of the given list as the text of one item_emoji row.
 */
package com.cq.xiangwan.emoji;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list may be null; the base adapter then starts with an empty list.
     */
    public EmojiAdapter(@Nullable List<String> data) {
        super(R.layout.item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvEmoji, item);
    }
}
