/*
 * Base for the app's dialogs. The constructor inflates the subclass layout, binds its views with
 * ButterKnife and, when the context unwraps to an AppCompatActivity, dims that activity with an
 * overlay that dismiss removes. onCreate installs the prepared view and cancel flags, and show
 * defers to the main thread and sizes the window there. Subclasses supply getLayoutId and may
 * override isDismissable.
 */
package com.app.main.framework.dialog.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;

public abstract class BaseDialog2 extends AlertDialog {

    private AppCompatActivity activity;
    private View contentView;

    public BaseDialog2(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        init(context);
    }

    private void init(Context context) {
        // getLayoutId runs from the superclass constructor, before subclass fields are
        // initialized, so overrides must not depend on instance state.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        ButterKnife.bind(this, contentView);
        activity = findActivity(context);
        if (activity != null) {
            // dim the owning activity while the dialog is shown
            ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            Drawable bg = new ColorDrawable(Color.BLACK);
            bg.setBounds(0, 0, vg.getWidth(), vg.getHeight());
            // 51 out of 255 gives about 20 percent black over the activity.
            bg.setAlpha(51);
            ViewGroupOverlay overlay = vg.getOverlay();
            overlay.add(bg);
            // Android keeps one dismiss listener per dialog, so setting another one replaces this
            // and the overlay stays.
            setOnDismissListener(dialog -> overlay.clear());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Runs on the first show, so isDismissable replaces any cancel flags set on the dialog
        // before then.
        setCanceledOnTouchOutside(isDismissable());
        setCancelable(isDismissable());
    }

    @Override
    public void show() {
        AppUtils.postToMain(() -> {
            // If the context never unwrapped to an AppCompatActivity, activity is null and the
            // dialog is never shown.
            if (activity != null && !activity.isFinishing()) {
                super.show();
                Window dialogWindow = getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                    layoutParams.gravity = Gravity.CENTER;
                    // Example: on a 1080px-wide screen with qb_px_105 resolving to 105px, the
                    // dialog is 975px wide.
                    layoutParams.width =
                            AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.qb_px_105);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(layoutParams);
                }
            }
        });
    }

    private AppCompatActivity findActivity(Context context) {
        Context temp = context;
        // Walks the base-context chain, so a theme wrapper around an activity resolves to that
        // activity. An application context ends the loop and yields null.
        while (!(temp instanceof AppCompatActivity) && temp instanceof ContextWrapper) {
            temp = ((ContextWrapper) temp).getBaseContext();
        }
        return temp instanceof AppCompatActivity ? (AppCompatActivity) temp : null;
    }

    abstract protected int getLayoutId();

    protected boolean isDismissable() {
        return true;
    }
}
