/*
 * Comment-entry popup: a titled sheet with a text field, whose right-hand menu button publishes
 * the text. The button is enabled only while the field has text, and the keyboard is raised
 * shortly after show. setSubmitListener wires the button to pass the trimmed text to the caller
 * and then close the popup.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.SystemUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.sharing.SimpleTextWatcher;

/**
 * @Description: 评论弹窗
 */
public class InputReviewPopupWindow extends BasePopupWindow {

    EditText etInputReview;

    public InputReviewPopupWindow(BaseActivity activity) {
        super(activity, 0);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitleRes(R.string.review);
        setRightMenuRes(R.string.release);
        
        initListeners();
    }

    private void initListeners() {
        // 设置提交按钮不可点击
        setRightMenuEnabled(false);

        // Any character, whitespace included, enables the button; clearing the field disables it
        // again.
        etInputReview.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setRightMenuEnabled(s.length() >= 1);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Requesting the keyboard after a 200 ms delay lets the popup's window be shown first.
        AppUtils.postToMainDelayed(() -> SystemUtils.showSoftInput(activity, etInputReview), 200);
    }

    public InputReviewPopupWindow setSubmitListener(OnReviewSubmitListener listener) {
        // popup右上角按钮监听
        setRightMenuClickListener(view -> {
            // Example: text made only of spaces enables the button but trims to empty, so the
            // listener is skipped while the popup still closes.
            String content = etInputReview.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                listener.onSubmit(content);
            }
            dismiss();
        });
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_input_review;
    }

    public interface OnReviewSubmitListener {
        void onSubmit(String content);
    }
}
