package com.app.main.framework.widget.loadmore;

import android.text.TextUtils;

import com.app.main.framework.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表加载更多的底部样式
 */
public class EndLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    private String text;

    @Override
    public void convert(BaseViewHolder holder) {
        // super.convert runs first; the text step below comes after it.
        super.convert(holder);

        // Null or empty text skips holder.setText, keeping whatever super.convert left.
        if (!TextUtils.isEmpty(text)) {
            holder.setText(getLoadEndViewId(), text);
        }
    }

    /**
     * 返回底部样式的布局文件
     */
    @Override
    public int getLayoutId() {
        // This layout must hold the ids returned by getLoadEndViewId(), getLoadFailViewId() and getLoadingViewId().
        return R.layout.loadmore_footview;
    }

    /**
     * 返回显示加载结束文字的 TextView 的 id
     */
    @Override
    protected int getLoadEndViewId() {
        return R.id.tvLoadingEndText;
    }

    /**
     * 返回显示加载失败文字的 TextView 的 id
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.tvLoadingFailedText;
    }

    /**
     * 返回加载中视图的 id
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.rlLoadingView;
    }
}
