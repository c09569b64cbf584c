/*
 * Four TextView boxes sit in a row under a full-size EditText that is transparent, has no cursor
 * and has no background. The EditText takes taps and keys, while the boxes only mirror its text.
 * Each change rewrites all four boxes and tells the listener whether exactly four digits are
 * present. Callers read the code with getEditContent and can open the keyboard with showKeyboard.
 */
package com.app.main.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;

/**
 * SMS code input: one box per digit, drawn over a transparent EditText that takes the typing.
 */
public class VerifyCodeView extends RelativeLayout {
    private static final int CODE_LENGTH = 4;
    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(24);
            box.setTextColor(AppUtils.getColor(R.color.appBlack));
            box.setBackgroundResource(R.drawable.edittext_small_background);
            // Width 0 with weight 1 makes the four boxes equal shares of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            int margin = AppUtils.getDimensionPixelSize(R.dimen.qb_px_4);
            params.setMargins(margin, 0, margin, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at four characters, so a longer paste keeps only what fits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Box i shows character i or is cleared: with "12", the boxes read 1, 2,
                    // empty, empty.
                    boxes[i].setText(i < editable.length() ? String.valueOf(editable.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Fires on every change, so deleting from four digits to three reports
                    // incomplete again.
                    if (editable.length() == CODE_LENGTH) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        inputCompleteListener.onInputIncomplete();
                    }
                }
            }
        });
        // Added after the row, so it lies on top and takes the taps that would otherwise reach the
        // boxes.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public void showKeyboard(Activity activity) {
        // Focus comes first so the keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }
}
