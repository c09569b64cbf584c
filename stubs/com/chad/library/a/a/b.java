// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): BaseMultiItemQuickAdapter under its obfuscated name; rows are bound by a(d_2, T).
package com.chad.library.a.a;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class b<T extends MultiItemEntity, K extends d_2> extends BaseMultiItemQuickAdapter<T, K> {

    public b(List<T> data) {
        super(data);
    }

    @Override
    protected abstract void a(K helper, T item);

    @Override
    protected void convert(K helper, T item) {
        a(helper, item);
    }
}
