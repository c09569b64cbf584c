/*
 * An EditText that keeps the caret at the end of its text and ignores a touch-down that comes
 * within 500 ms of the previous one.
 */
package com.app.main.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    private long lastClickTime = 0; // 上一次点击时间

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Every selection change collapses to the end, so the user cannot place the caret mid-text
        // or select a range.
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text != null) {
            // 将光标移动到文本的末尾
            setSelection(text.length());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // The time is updated even when a tap is ignored, so steady quick taps all stay
            // ignored. Downs at t, t+300 and t+700 ms let only the first through, since each later
            // one comes under 500 ms after the one before. Only the down event is consumed; the
            // rest of the gesture still reaches the superclass.
            if (currentTime - lastClickTime < 500) {
                // 防抖处理，时间间隔小于 500ms，忽略此次点击
                lastClickTime = currentTime;
                return true; // 拦截事件
            }
            lastClickTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
