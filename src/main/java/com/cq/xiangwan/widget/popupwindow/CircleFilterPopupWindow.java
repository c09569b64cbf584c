/*
 * Shows a top popup with a group of activity-type tags and a group of sort-order tags, and reports
 * the chosen type names and order position to a listener. The constructor builds the type list and
 * turns the caller's selected names into positions. Only then does it call setupAdapters, which
 * reads selectedTypes and selectedOrder to preselect tags, followed by bindClickListeners. On
 * submit, positions are read back from the flow layouts and mapped to names through the same
 * typeNames list, so positions and names stay aligned.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.TopPopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.search.SearchActivity;
import com.cq.xiangwan.widget.flowlayout.FlowLayout;
import com.cq.xiangwan.widget.flowlayout.TagAdapter;
import com.cq.xiangwan.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CircleFilterPopupWindow extends TopPopupWindow {
    TagFlowLayout tflActivityType;
    TagFlowLayout tflOrder;
    TextView tvSearchEnter;
    AppCompatButton btCancel;
    AppCompatButton btSubmit;

    private TagAdapter<String> typeAdapter;
    private TagAdapter<String> orderAdapter;
    private List<String> typeNames;
    private List<String> orderNames;
    private BaseActivity activity;
    private Set<Integer> selectedTypes;
    private int selectedOrder;
    private OnFilterConfirmListener listener;

    public CircleFilterPopupWindow(BaseActivity context, List<String> typeNames, List<String> selectedTypeNames, int order) {
        super(context);
        this.activity = context;
        // Collections.copy needs a destination at least as long as the source, so a list of
        // typeNames.size() nulls is built first and then overwritten; the caller's list is left
        // unchanged.
        this.typeNames = new ArrayList<>(Arrays.asList(new String[typeNames.size()]));
        this.orderNames = Arrays.asList(AppUtils.getStringArray(R.array.circle_order_type));
        Collections.copy(this.typeNames, typeNames);
        // The entry added at index 0 shifts every caller type by one position, e.g. [A, B] becomes
        // [all, A, B].
        this.typeNames.add(0, AppUtils.getString(R.string.all));
        selectedTypes = new HashSet<>();
        if (!RegexUtils.isListEmpty(selectedTypeNames)) {
            for (String typeName : this.typeNames) {
                if (selectedTypeNames.contains(typeName)) {
                    // Names become positions through indexOf, so selecting [B] gives {2}; a
                    // repeated name maps to its first position.
                    selectedTypes.add(this.typeNames.indexOf(typeName));
                }
            }
        }
        selectedOrder = order;
        setupAdapters();
        bindClickListeners();
    }

    protected void bindClickListeners() {
        btCancel.setOnClickListener(view -> {
            // Reset clears the type tags and selects the first order, without closing the popup.
            typeAdapter.setSelectedPositions(new int[]{});
            selectedOrder = 0;
            orderAdapter.setSelectedPositions(new int[]{selectedOrder});
        });
        btSubmit.setOnClickListener(view -> {
            if (listener != null) {
                List<String> names = new ArrayList<>();
                Set<Integer> types = tflActivityType.getSelectedList();
                Set<Integer> orderI = tflOrder.getSelectedList();
                // Selecting only the first entry means no filter and yields an empty list.
                // Otherwise each selected name is added once, which can include the first entry,
                // e.g. {0, 2} gives [all, B].
                if (types.size() != 1 || !types.contains(0)) {
                    for (Integer type : types) {
                        String name = typeNames.get(type);
                        if (!names.contains(name))
                            names.add(name);
                    }
                }
                // The order group needs a selection here, since next() on an empty set throws.
                listener.onConfirm(names, orderI.iterator().next());
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        tvSearchEnter.setOnClickListener(view -> {
            activity.openActivity(SearchActivity.class);
            dismiss();
        });
    }

    protected void setupAdapters() {
        typeAdapter = new TagAdapter<String>(typeNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTag = (TextView) AppUtils.inflateViewWithParent(CircleFilterPopupWindow.this.activity, R.layout.item_tag, parent);
                tvTag.setText(s);
                return tvTag;
            }
        };
        orderAdapter = new TagAdapter<String>(orderNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTag = (TextView) AppUtils.inflateViewWithParent(CircleFilterPopupWindow.this.activity, R.layout.item_tag, parent);
                tvTag.setText(s);
                return tvTag;
            }
        };
        tflActivityType.setAdapter(typeAdapter);
        tflOrder.setAdapter(orderAdapter);
        // With no preselected types, the type group starts empty; the order group always starts on
        // selectedOrder.
        if (selectedTypes != null && selectedTypes.size() > 0) {
            typeAdapter.setSelectedSet(selectedTypes);
        } else {
            typeAdapter.setSelectedPositions(new int[]{});
        }
        orderAdapter.setSelectedPositions(new int[]{selectedOrder});
    }

    public CircleFilterPopupWindow setOnConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter_circle;
    }


    public interface OnFilterConfirmListener {
        void onConfirm(List<String> selectedTypeNames, int selectedOrder);
    }
}
