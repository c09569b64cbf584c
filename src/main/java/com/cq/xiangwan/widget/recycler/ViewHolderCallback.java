/*
 * Single-method callback that hands a RecyclerView.ViewHolder to the implementer.
 */
package com.cq.xiangwan.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    void onViewHolderAction(RecyclerView.ViewHolder viewHolder);
}
