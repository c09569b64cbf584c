package com.cq.xiangwan.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Tag cloud: one view per adapter item; a tap toggles the tag (View.setSelected shows it).
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
            if (!(tag.getLayoutParams() instanceof MarginLayoutParams)) {
                tag.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(v -> {
                if (!selected.remove(position)) {
                    selected.add(position);
                }
                v.setSelected(selected.contains(position));
            });
            addView(tag);
        }
    }

    private static <T> View createView(FlowLayout parent, TagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }
}
