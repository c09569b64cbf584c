// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): BaseQuickAdapter, a c_2 (its obfuscated name) whose rows are bound by convert.
package com.chad.library.adapter.base;

import android.view.View;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends d_2> extends c_2<T, K> {

    /** Listeners get the adapter as c_2, the type both name sets share. */
    public interface OnItemClickListener {
        void onItemClick(c_2 adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(c_2 adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(c_2 adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickAdapter(List<T> data) {
        super(data);
    }

    protected abstract void convert(K helper, T item);

    @Override
    protected void a(K helper, T item) {
        convert(helper, item);
    }
}
