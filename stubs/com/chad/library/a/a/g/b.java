// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): entity.MultiItemEntity under its obfuscated name.
package com.chad.library.a.a.g;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface b extends MultiItemEntity {
}
