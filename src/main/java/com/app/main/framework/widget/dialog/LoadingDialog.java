/*
 * Wraps one Dialog built from a fixed layout that fills the window, centred, and blocks back and
 * search keys and outside touches so the user cannot cancel it. The constructor builds the dialog
 * once; show and dismiss may then be called repeatedly, and both do nothing once the activity is
 * finishing.
 */
package com.app.main.framework.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.app.main.framework.R;

/**
 * 加载中等待框, 可重复使用, 请自行控制调用show/dismiss
 */
public class LoadingDialog {

    private Dialog dialog;
    private Activity activity;
    private View loadingView;

    public LoadingDialog(AppCompatActivity activity) {
        this.activity = activity;
        initDialog(activity);
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void initDialog(AppCompatActivity activity) {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((arg0, keyCode, arg2) -> {
            // Returning true consumes BACK and SEARCH events so they never reach the dialog's
            // default handling; other keys return false and pass on.
            return (keyCode ==  KeyEvent.KEYCODE_SEARCH)
                    || (keyCode ==  KeyEvent.KEYCODE_BACK);
        });

        loadingView = LayoutInflater.from(activity).inflate(R.layout.layout_loading_view, null,
                false);
        dialog.setContentView(loadingView);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // An empty ColorDrawable is transparent, so only the inflated layout is drawn over the
            // activity.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
        dialog.setCanceledOnTouchOutside(false);
        // The listener returns true for every touch event on the loading view, consuming it.
        loadingView.setOnTouchListener((v, event) -> true);
    }

    public void show() {
        // isShowing prevents a second show; an exception from show is printed rather than thrown.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        // Unlike show, there is no isShowing check; Dialog.dismiss is called either way and any
        // exception is swallowed.
        if (dialog != null && !activity.isFinishing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 关闭失败时忽略
            }
        }
    }
}
