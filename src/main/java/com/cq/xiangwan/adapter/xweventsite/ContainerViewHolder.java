/*
 * Wraps a full-size FrameLayout in a RecyclerView view holder so a row can serve as an empty
 * container for content added later. The static create method is the only way to build one: it
 * makes the frame from the parent's context, gives it a fresh view ID and turns off its state
 * saving. getContainer hands back that same frame.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {

    private ContainerViewHolder(@NonNull FrameLayout itemView) {
        super(itemView);
    }

    @NonNull
    static ContainerViewHolder create(@NonNull ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setId(ViewCompat.generateViewId());
        frameLayout.setSaveEnabled(false);
        return new ContainerViewHolder(frameLayout);
    }

    @NonNull
    FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }
}
