/*
 * Builds a bottom-anchored, screen-wide dialog by putting a caller's layout into the dialog_base
 * frame, which holds a title, a cancel button and a save button. The constructor inflates the
 * content first, then setupWindow binds the frame and sizes the window. Chained setters set the
 * title, save text, listeners and an optional EditText before display or show. Both buttons hide
 * the keyboard, notify the listeners and then dismiss.
 */
package com.cq.xiangwan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.SystemUtils;
import com.cq.xiangwan.R;

public class BaseDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private BaseActivity activity;
    /**
     * Field initializers run before the constructor body, so this is set before any inflation. It
     * is used for inflating and for showing the keyboard, while the activity passed in gives the
     * theme and hides the keyboard.
     */
    private Context context = ActivityStack.getTopActivity();
    private TextView saveButton;
    private View contentView;
    private EditText editText = null;
    public BaseDialogListener dialogListener;
    private View.OnClickListener saveClickListener;

    public BaseDialog(BaseActivity activity, int layoutId) {
        super(activity, R.style.BottomDialog);
        // contentView has to exist before setupWindow runs, because bindViews inserts it into
        // llContent.
        this.activity = activity;
        //内容布局
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        //Dialog的布局
        setupWindow();
    }

    private void setupWindow() {
        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        bindViews(dialogContentView);
        setContentView(dialogContentView);
        Window dialogWindow = this.getWindow();

        // This runs after bindViews, which set the flag to false, so true is the value that holds
        // and a touch outside cancels the dialog.
        setCanceledOnTouchOutside(true);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Anchors the window to the bottom edge and stretches it to the full screen width.
            lp.gravity = Gravity.BOTTOM;
            lp.width = AppUtils.getScreenWidth(); // width设置弹窗的屏幕占比
            dialogWindow.setAttributes(lp);
        }
    }

    public BaseDialog setSaveEnabled(boolean enabled) {
        // saveButton is bound in the constructor, so this can be called before the dialog is
        // shown.
        saveButton.setEnabled(enabled);
        return this;
    }

    public BaseDialog display() {
        this.show();
        return this;
    }

    @Override
    public void dismiss() {
        // A second call, or a call on a dialog that is not showing, does nothing.
        if (isShowing()) {
            super.dismiss();
            SystemUtils.hideKeyboard(activity);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                SystemUtils.hideKeyboard(activity);
                if (dialogListener != null) {
                    // dialogListener.dismiss is called only from this button, not when the dialog
                    // closes by an outside touch or a direct dismiss call.
                    dialogListener.dismiss();
                }
                dismiss();
                break;
            case R.id.tvSave:
                SystemUtils.hideKeyboard(activity);
                // The save listener runs first, then onConfirm, then the dialog closes.
                if (saveClickListener != null) {
                    saveClickListener.onClick(view);
                }
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
            // Only an EditText registered through setEditText before this call gets the keyboard,
            // and the request waits 200 ms after super.show.
            if (editText != null) {
                AppUtils.postToMainDelayed(() -> SystemUtils.showSoftInput(context, editText), 200);
            }
        }
    }

    private void bindViews(View v) {
        titleView = v.findViewById(R.id.tvDialogTitle);
        View cancelView = v.findViewById(R.id.tvCancel);
        saveButton = v.findViewById(R.id.tvSave);
        LinearLayout contentLayout = v.findViewById(R.id.llContent);
        // Clears whatever llContent holds in dialog_base, so the caller's layout is its only
        // child.
        contentLayout.removeAllViews();
        contentLayout.addView(contentView, 0);
        cancelView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);
    }

    public BaseDialog setTitleText(String title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public BaseDialog setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public BaseDialog setSaveText(String saveTxt) {
        if (saveButton != null) {
            saveButton.setText(saveTxt);
        }
        return this;
    }

    public BaseDialog setSaveClickListener(View.OnClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
        return this;
    }

    public BaseDialog setDialogListener(BaseDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public interface BaseDialogListener {
        void onConfirm();

        void dismiss();
    }
}
