// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): entity.MultiItemEntity, an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
