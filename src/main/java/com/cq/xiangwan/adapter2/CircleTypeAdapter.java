/*
 * Renders a list of ThirdCategoryBean groups, where each row shows the group name above a nested,
 * wrapping list of chips built from that group's CircleFlexBoxBean entries. Every bind builds a
 * fresh CircleFlexBoxAdapter and FlexboxLayoutManager for the nested RecyclerView. A chip tap is
 * forwarded to the OnSelectListener given through setListener. That listener is called without a
 * null check, so setListener has to run before any chip can be tapped.
 */
package com.cq.xiangwan.adapter2;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.publics.ThirdCategoryBean;
import com.cq.xiangwan.entity.xwevent.CircleFlexBoxBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class CircleTypeAdapter extends BaseQuickAdapter<ThirdCategoryBean, BaseViewHolder> {
    private static final String TAG = "CircleTypeAdapter";

    public CircleTypeAdapter(@Nullable List<ThirdCategoryBean> data) {
        super(R.layout.item_circle_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdCategoryBean item) {
        ((TextView) helper.getView(R.id.tvType)).setText(item.getName());
        // In this BaseViewHolder, setGone shows the view when the flag is true, so the divider is
        // visible only on the row at position 0 and gone on every other row.
        helper.setGone(R.id.line, helper.getPosition() == 0);
        RecyclerView recyclerViewSelect = helper.getView(R.id.recyclerViewSelect);

        List<CircleFlexBoxBean> list = item.getCategory();
        // A new nested adapter and layout manager are made on each bind, so a recycled row never
        // keeps the previous group's chips; the layout manager takes the activity at the top of
        // ActivityStack as its context.
        CircleFlexBoxAdapter mSelectFlexBoxAdapter = new CircleFlexBoxAdapter(list);
        FlexboxLayoutManager mSelectFlexBoxLayoutManager = new FlexboxLayoutManager(ActivityStack.getTopActivity());
        mSelectFlexBoxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // ROW direction with WRAP lets chips flow left to right and break onto a new line when the
        // row is full.
        mSelectFlexBoxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerViewSelect.setLayoutManager(mSelectFlexBoxLayoutManager);
        recyclerViewSelect.setAdapter(mSelectFlexBoxAdapter);

        // The position handed to onSelect is the chip's index inside this group, while
        // fatherPosition is read from the bean itself, so the receiver gets both indices without
        // this row's adapter position.
        mSelectFlexBoxAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleFlexBoxBean tagEntity = (CircleFlexBoxBean) adapter.getItem(position);
            if (AppUtils.isNotNull(tagEntity)) {
                listener.onSelect(tagEntity.getText(), tagEntity.getFatherPosition(), position);
            }
            Logger.logError(TAG + "==mSelectFlexBoxAdapter==" + tagEntity.getText() + ",fatherPosition=" + tagEntity.getFatherPosition() + ",position=" + position);
        });
    }

    /**
     * One listener shared by every nested chip adapter created in convert.
     */
    OnSelectListener listener;

    public CircleTypeAdapter setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callback for a chip tap, giving the chip text, the group index stored on the bean, and the
     * chip index within its group.
     */
    public interface OnSelectListener {
        void onSelect(String name, int fatherPosition, int childPosition);
    }
}
