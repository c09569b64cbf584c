/*
 * Renders one child per TagAdapter item and keeps its own set of selected positions, seeded from
 * the adapter's preselection on every rebuild. setAdapter attaches the adapter and builds the
 * views. Any later preselection change calls onAdapterChanged again, which discards the taps made
 * so far.
 */
package com.cq.xiangwan.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.cq.xiangwan.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Tag cloud: one view per adapter item; a tap toggles the tag (View.setSelected shows it), or with
 * max_select="1" moves the one choice to the tag.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    /**
     * Stays -1 unless the max_select attribute is set; only 1 makes taps single-choice, and any
     * other value lets every tag toggle freely.
     */
    private int maxSelect = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onAdapterChanged();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void onAdapterChanged() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreSelected());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = createView(this, adapter, i);
            // Gives the child margin-capable params when the adapter's view has none or only plain
            // ones.
            if (!(tag.getLayoutParams() instanceof MarginLayoutParams)) {
                tag.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(v -> {
                if (maxSelect == 1) {
                    selected.clear();
                    selected.add(position);
                } else if (!selected.remove(position)) {
                    selected.add(position);
                }
                // Child index equals adapter position because views are added in order, so every
                // child's selected state can be redrawn from the set.
                for (int c = 0; c < getChildCount(); c++) {
                    getChildAt(c).setSelected(selected.contains(c));
                }
            });
            addView(tag);
        }
    }

    private static <T> View createView(FlowLayout parent, TagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }
}
