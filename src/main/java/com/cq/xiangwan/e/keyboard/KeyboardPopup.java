/*
 * Measures soft keyboard height with an invisible popup that is zero pixels wide, full height and
 * resized for the input method. On every global layout it compares the visible frame's bottom with
 * the largest bottom seen so far. It passes the difference, with Configuration.orientation, to the
 * registered KeyboardHeightListener. show() must be called once the activity's content view is
 * attached, and release() stops delivery and dismisses the popup.
 */
package com.cq.xiangwan.e.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;

/**
 * 监听键盘高度变化
 */
public class KeyboardPopup extends PopupWindow {
    
    private Activity activity;

    private View contentView;

    private View anchorView;

    /**
     * Largest visible-frame bottom seen, taken as the bottom edge with no keyboard; it only grows.
     */
    private int screenHeight; // 全屏高度

    private KeyboardHeightListener listener;

    @SuppressLint("InflateParams")
    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        // 初始化布局
        contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_keyboard, null, false);
        setContentView(contentView);

        // 获取屏幕高度
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        screenHeight = rect.bottom;

        // 初始化参数
        setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Input-method mode NEEDED plus adjust-resize make the popup shrink when the keyboard
        // opens, which is the change the layout listener measures.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 添加监听事件
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (contentView != null) {
                handleGlobalLayout();
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void handleGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();

        Logger.logInfo("handleOnGlobalLayout,screenSize.y:" + screenHeight + ",rect.top:" + rect.top + ",rect.bottom:" + rect.bottom);
        // 可见区域底部超过已记录的高度时，更新屏幕高度
        if (rect.bottom > screenHeight) {
            screenHeight = rect.bottom;
        }
        // Example: screenHeight 2200 and rect.bottom 1400 give 800; with the keyboard closed the
        // bottom equals screenHeight and 0 is reported.
        int keyboardHeight = screenHeight - rect.bottom;
        if (keyboardHeight <= 0) {
            notifyListener(0, orientation);
        } else {
            notifyListener(keyboardHeight, orientation);
        }
    }

    public void release() {
        listener = null;
        this.dismiss();
    }

    public void show() {
        // Requires a window token on the anchor, because showing a popup before the activity
        // window is attached throws; the isShowing check prevents showing it twice.
        if (!this.isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    private void notifyListener(int height, int orientation) {
        if(listener != null) {
            listener.onKeyboardHeightChanged(height, orientation);
        }
    }

}
