/*
 * Overrides dispatchTouchEvent to see every gesture before the children do, then always passes it
 * on. Each gesture reports at most one direction to the listener.
 */
package com.cq.xiangwan.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout that watches vertical swipes over its children and reports their direction
 * (down = finger moved down). The touch still goes to the children.
 */
public class InterceptLinearLayout extends LinearLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean reported;
    private OnDirectionChangeListener listener;

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDirectionChangeListener(OnDirectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Clearing the flag lets each new gesture report again.
                reported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Needs a vertical move of more than three touch slops that also beats the
                // horizontal move, both measured from the down point: with a slop of 8 px, |dy|
                // must exceed 24 px and |dx|.
                if (!reported && Math.abs(dy) > touchSlop * 3 && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    reported = true;
                    if (listener != null) {
                        listener.onDirectionChanged(dy > 0);
                    }
                }
                break;
            default:
                break;
        }
        // The result of super is returned unchanged, so the children handle the touch as if this
        // layout were not watching.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDirectionChangeListener {
        void onDirectionChanged(boolean down);
    }
}
