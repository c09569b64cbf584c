/*
 * Holds the items for TagFlowLayout and a set of initially selected positions. Once the adapter is
 * attached to a layout, replacing that set makes the layout rebuild every tag view.
 */
package com.cq.xiangwan.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Items of a TagFlowLayout and the positions chosen at first (before the user taps).
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preSelected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, so the layout creates no tags.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedPositions(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedSet(set);
    }

    public void setSelectedSet(Set<Integer> set) {
        // Copies into its own set, so later edits to the caller's set have no effect, and null
        // clears the selection. The rebuild this triggers also drops any taps the user has made.
        preSelected.clear();
        if (set != null) {
            preSelected.addAll(set);
        }
        if (layout != null) {
            layout.onAdapterChanged();
        }
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
