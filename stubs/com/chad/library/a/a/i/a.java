// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): LoadMoreView under its obfuscated name; a(d_2) = convert, a() = layout, b()/c()/e() = end/fail/loading view ids.
package com.chad.library.a.a.i;

import com.chad.library.a.a.d_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public abstract class a extends LoadMoreView {

    @Override
    public void convert(BaseViewHolder holder) {
        a(holder);
    }

    public void a(d_2 holder) {
        super.convert((BaseViewHolder) holder);
    }

    public abstract int a();

    protected abstract int b();

    protected abstract int c();

    protected abstract int e();

    @Override
    public int getLayoutId() {
        return a();
    }

    @Override
    protected int getLoadEndViewId() {
        return b();
    }

    @Override
    protected int getLoadFailViewId() {
        return c();
    }

    @Override
    protected int getLoadingViewId() {
        return e();
    }
}
