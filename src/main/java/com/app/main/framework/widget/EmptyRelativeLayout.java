/*
 * A RelativeLayout that swallows every touch: dispatchTouchEvent reports each event as handled
 * without passing it on, so neither its children nor the views behind it receive touches.
 */
package com.app.main.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class EmptyRelativeLayout extends RelativeLayout {
    public EmptyRelativeLayout(Context context) {
        super(context);
    }

    public EmptyRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 示拦截所有触摸事件
        return true;
    }

}
