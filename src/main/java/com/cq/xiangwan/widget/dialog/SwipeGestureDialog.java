/*
 * Guide dialog with a single text that switches between two swipe hints; a tap anywhere on the
 * root layout dismisses it.
 */
package com.cq.xiangwan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cq.xiangwan.R;

/**
 * One-time guide over the map: shows the swipe-down or swipe-up hint; a tap closes it.
 */
public class SwipeGestureDialog extends Dialog {
    private final TextView tvGestureTip;

    public SwipeGestureDialog(Context context) {
        super(context, R.style.GestureGuideDialog);
        setContentView(R.layout.dialog_swipe_gesture);
        tvGestureTip = findViewById(R.id.tvGestureTip);
        findViewById(R.id.llGestureRoot).setOnClickListener(v -> dismiss());
    }

    public void setSwipeDown(boolean down) {
        // Until this is called, the text is whatever the layout defines.
        tvGestureTip.setText(down ? R.string.gesture_swipe_down_tip : R.string.gesture_swipe_up_tip);
    }
}
