/*
 * Shows a list of strings, one per row of the event-info item layout, by writing each string into
 * that row's single text view.
 */
package com.cq.xiangwan.adapter.eventinfo;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;

import java.util.List;

public class EventInfoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public EventInfoAdapter(@Nullable List<String> data) {
        super(R.layout.item_enter_success_event_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvEventInfo,item);
    }
}
