package com.app.main.framework.widget.loadmore;

import android.text.TextUtils;

import com.app.main.framework.R;
import com.chad.library.a.a.d_2;

/**
 * 列表加载更多的底部样式
 */
public class EndLoadMoreView extends com.chad.library.a.a.i.a {

    private String text;

    @Override
    public void a(d_2 holder) {
        // super.a runs first; the text step below comes after it.
        super.a(holder);

        // Null or empty text skips holder.a, keeping whatever super.a left.
        if (!TextUtils.isEmpty(text)) {
            holder.a(b(), text);
        }
    }

    /**
     * 返回底部样式的布局文件
     */
    @Override
    public int a() {
        // This layout must hold the ids returned by b(), c() and e().
        return R.layout.loadmore_footview;
    }

    /**
     * 返回显示加载结束文字的 TextView 的 id
     */
    @Override
    protected int b() {
        return R.id.tvLoadingEndText;
    }

    /**
     * 返回显示加载失败文字的 TextView 的 id
     */
    @Override
    protected int c() {
        return R.id.tvLoadingFailedText;
    }

    /**
     * 返回加载中视图的 id
     */
    @Override
    protected int e() {
        return R.id.rlLoadingView;
    }
}
