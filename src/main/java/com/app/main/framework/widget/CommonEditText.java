/*
 * Builds a labelled text input from one of seven inflated row layouts, chosen by an input type
 * code and inserted into a shared container that also holds a title, a title hint, error text, a
 * bottom hint and a length counter. The code comes from XML attributes or from setInputType.
 * setInputType binds inputEditText to the chosen row and attaches a watcher and a key listener, so
 * every other method that touches the input needs it to have run first. The watcher forwards edits
 * to an optional SimpleTextWatcher and, for type 5, drives the counter and the error state. Enter
 * or Search reports the text to an OnCompleteListener, while showError and clearError switch
 * backgrounds and text colours per type.
 */
package com.app.main.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;

public class CommonEditText extends LinearLayout {
    private LinearLayout containerLayout;
    private TextView smallTitleView;
    private TextView smallTitleHintView;
    private EditText inputEditText;
    private TextView errorTextView;
    private TextView bottomHintView;
    private TextView lengthTextView;
    private ImageView passwordToggleView;
    private View mobileInputLayout;
    private View passwordInputLayout;
    private View normalInputLayout;
    private View normalBigInputLayout;
    private View normalSmallInputLayout;
    private View normalLabelInputLayout;
    private View longInputLayout;
    /**
     * Layout code 0 to 6 as listed on setInputType; showError and clearError pick their
     * backgrounds by it.
     */
    private int inputType;
    /**
     * Optional caller watcher, read on every edit, so it may be set before or after setInputType.
     */
    private SimpleTextWatcher textWatcher;
    private OnCompleteListener onCompleteListener;
    boolean passwordVisible = false;
    /**
     * Upper limit used by the length filter of types 2 and 6 and by the counter and error check of
     * type 5; defaults to 300.
     */
    private int maxLength = 300;
    /**
     * -1 or less means no minimum; only the type 5 check reads it.
     */
    private int minLength = -1;

    public EditText getInputTextView() {
        return this.inputEditText;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public String getText() {
        // Returns the input trimmed of surrounding whitespace and never null; OnCompleteListener
        // receives the raw, untrimmed text instead.
        return formatText(this.inputEditText.getText().toString().trim());
    }

    public void setBottomHint(String text) {
        // Null or empty hides the bottom hint rather than showing a blank line.
        if (!TextUtils.isEmpty(text)) {
            this.bottomHintView.setVisibility(VISIBLE);
            this.bottomHintView.setText(text);
        } else {
            this.bottomHintView.setVisibility(GONE);
        }
    }

    public void setHintText(String text) {
        this.inputEditText.setHint(text);
    }

    public void setInputText(String text) {
        this.inputEditText.setText(formatText(text));
        EditText editText = this.inputEditText;
        // Puts the caret after the last character so further typing appends; a null text becomes
        // empty.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 0 手机号，1 密码，2 普通，3 小号，4 带标签，5 长文本（带字数统计），6 大号
     */
    @SuppressLint("DefaultLocale")
    public void setInputType(int type) {
        // Precondition: call once, with a type from 0 to 6. Each case inserts a layout at index 1
        // of the container. Calling again with the same type throws IllegalStateException because
        // that view already has a parent, and another type adds a second input row. A type outside
        // 0 to 6 attaches nothing and leaves inputEditText as it was, which is null on a first
        // call.
        this.inputType = type;
        switch (type) {
            case 0:
                this.containerLayout.addView(this.mobileInputLayout, 1);
                this.inputEditText = this.mobileInputLayout.findViewById(R.id.etEditTextInput);
                break;
            case 1:
                this.containerLayout.addView(this.passwordInputLayout, 1);
                this.inputEditText = this.passwordInputLayout.findViewById(R.id.etEditTextInput);
                this.passwordToggleView = this.passwordInputLayout.findViewById(R.id.ivPasswordToggle);
                this.inputEditText.setTransformationMethod(new com.app.main.framework.widget.PasswordHideTransformation());
                // The toggle flips passwordVisible, swaps between the hiding transformation and
                // HideReturnsTransformationMethod (which shows the characters), and updates the
                // eye icon to match.
                this.passwordToggleView.setOnClickListener(view -> {
//切换密码的显示与隐藏
                    if (this.passwordVisible) {
                        this.passwordVisible = false;
                        this.passwordToggleView.setImageResource(R.mipmap.public_eye_close);
                        this.inputEditText.setTransformationMethod(new PasswordHideTransformation());
                    } else {
                        this.passwordVisible = true;
                        this.passwordToggleView.setImageResource(R.mipmap.public_eye_open);
                        this.inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // The caret goes to the length of the trimmed text, which is never more than
                    // the raw length, so the index stays in range; with trailing spaces it lands
                    // before them.
                    this.inputEditText.setSelection(getText().length());
                });
                break;
            case 2:
                this.containerLayout.addView(this.normalInputLayout, 1);
                this.inputEditText = this.normalInputLayout.findViewById(R.id.etEditTextInput);
                // The filter captures maxLength now, so a later setMaxLength does not change it;
                // initView reads the attribute before calling here.
                this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
                break;
            case 3:
                this.containerLayout.addView(this.normalSmallInputLayout, 1);
                this.inputEditText = this.normalSmallInputLayout.findViewById(R.id.etEditTextInput);
                break;
            case 4:
                this.containerLayout.addView(this.normalLabelInputLayout, 1);
                this.inputEditText = this.normalLabelInputLayout.findViewById(R.id.etEditTextInput);
                break;
            case 5:
                this.containerLayout.addView(this.longInputLayout, 1);
                this.inputEditText = this.longInputLayout.findViewById(R.id.etEditTextInput);
                // Type 5 has no length filter, so text may exceed maxLength and the watcher flags
                // it instead. The counter starts at 0/max, for example "0/300" by default.
                this.lengthTextView.setVisibility(VISIBLE);
                this.lengthTextView.setText(String.format("%d/%d", 0, Integer.valueOf(this.maxLength)));
                break;
            case 6:
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title grows to 20sp for the large
                // variant.
                this.smallTitleView.setTextSize(2, 20.0f);
                this.containerLayout.addView(this.normalBigInputLayout, 1);
                this.inputEditText = this.normalBigInputLayout.findViewById(R.id.etEditTextInput);
                this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
                break;
        }
        this.inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonEditText.this.textWatcher != null) {
                    CommonEditText.this.textWatcher.afterTextChanged(editable);
                }
                // For type 5, after the caller's callback, the counter is rewritten and validity
                // is rechecked. With maxLength 300 and minLength 10, five characters give "5/300"
                // and showError(""), which for this type turns the input and counter red without a
                // message; 10 to 300 characters clear it.
                if (type == 5) {
                    TextView textView = CommonEditText.this.lengthTextView;
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(editable.length());
                    objArr[1] = Integer.valueOf(CommonEditText.this.maxLength);
                    textView.setText(String.format("%d/%d", objArr));
                    if (editable.length() <= CommonEditText.this.maxLength && (CommonEditText.this.minLength <= -1 || editable.length() >= CommonEditText.this.minLength)) {
                        CommonEditText.this.clearError();
                    } else {
                        CommonEditText.this.showError("");
                    }
                    if (CommonEditText.this.textWatcher != null) {
                        // Sent on every edit, not only when the state flips; it is true while the
                        // length is above maxLength.
                        CommonEditText.this.textWatcher.onLengthStateChanged(editable.length() > CommonEditText.this.maxLength);
                        return;
                    }
                    return;
                }
                // Other types drop any error as soon as the text changes.
                CommonEditText.this.clearError();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (CommonEditText.this.textWatcher != null) {
                    CommonEditText.this.textWatcher.beforeTextChanged(charSequence, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (CommonEditText.this.textWatcher != null) {
                    CommonEditText.this.textWatcher.onTextChanged(charSequence, start, before, count);
                }
            }
        });
        this.inputEditText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // 回车键或搜索键视为输入完成
            if (CommonEditText.this.onCompleteListener == null || !(keyCode == 66 || keyCode == 84)) {
                return false;
            }
            // Both the down and the up event are consumed, so the EditText does not act on the key
            // itself. Only the up event reports, giving one onComplete per press with the
            // untrimmed text.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                CommonEditText.this.onCompleteListener.onComplete(CommonEditText.this.inputEditText.getText().toString());
            }
            return true;
        });
    }

    @SuppressLint("DefaultLocale")
    public void setMaxLength(int maxLength) {
        // Only the counter is refreshed, and it shows 0 whatever the current length until the next
        // edit.
        this.maxLength = maxLength;
        if (AppUtils.isNotNull(this.lengthTextView)) {
            this.lengthTextView.setText(String.format("%d/%d", 0, Integer.valueOf(maxLength)));
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attributeSet) {
        // The rest of the method runs only while no input has been attached.
        if (this.inputEditText != null) {
            return;
        }
        LayoutInflater from = LayoutInflater.from(context);
        // All seven row layouts are inflated up front with no parent; only the one chosen by
        // setInputType is ever added.
        this.mobileInputLayout = from.inflate(R.layout.layout_edittext_mobile, (ViewGroup) null, false);
        this.passwordInputLayout = from.inflate(R.layout.layout_edittext_password, (ViewGroup) null, false);
        this.normalInputLayout = from.inflate(R.layout.layout_edittext_normal, (ViewGroup) null, false);
        this.normalBigInputLayout = from.inflate(R.layout.layout_edittext_normal_big, (ViewGroup) null, false);
        this.normalSmallInputLayout = from.inflate(R.layout.layout_edittext_normal_small, (ViewGroup) null, false);
        this.normalLabelInputLayout = from.inflate(R.layout.layout_edittext_normal_label, (ViewGroup) null, false);
        this.longInputLayout = from.inflate(R.layout.layout_edittext_long, (ViewGroup) null, false);
        this.containerLayout = (LinearLayout) from.inflate(R.layout.layout_common_edittext, (ViewGroup) null, false);
        this.smallTitleView = this.containerLayout.findViewById(R.id.tvEditTextSmallTitle);
        this.smallTitleHintView = this.containerLayout.findViewById(R.id.tvEditTextSmallTitleHint);
        this.errorTextView = this.containerLayout.findViewById(R.id.tvEditTextErrorText);
        this.bottomHintView = this.containerLayout.findViewById(R.id.tvEditTextHintText);
        this.lengthTextView = this.containerLayout.findViewById(R.id.tvEditTextLength);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the container fills the width and wraps
        // its height.
        addView(this.containerLayout, new LinearLayout.LayoutParams(-1, -2));
        // Without attributes nothing calls setInputType, so a view built in code must call it
        // before any method that uses inputEditText.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CommonEditText);
            // Defaults are type 2, a maximum of 300 and no minimum. The lengths are read before
            // setInputType so its filter and counter use them, and the hint is set after it
            // because setHintText needs inputEditText.
            this.inputType = obtainStyledAttributes.getInteger(R.styleable.CommonEditText_commonEditTextInputType, 2);
            this.maxLength = obtainStyledAttributes.getInteger(R.styleable.CommonEditText_commonEditTextMaxLength, 300);
            this.minLength = obtainStyledAttributes.getInteger(R.styleable.CommonEditText_commonEditTextMixLength, -1);
            String title = obtainStyledAttributes.getString(R.styleable.CommonEditText_commonEditTextTitle);
            String titleHint = obtainStyledAttributes.getString(R.styleable.CommonEditText_commonEditTextTitleHint);
            String hint = obtainStyledAttributes.getString(R.styleable.CommonEditText_commonEditTextHint);
            String bottomHint = obtainStyledAttributes.getString(R.styleable.CommonEditText_commonEditTextBottomHint);
            setSmallTitle(title);
            setSmallTitleHint(titleHint);
            setInputType(this.inputType);
            setHintText(hint);
            setBottomHint(bottomHint);
            obtainStyledAttributes.recycle();
        }
    }

    public void showError(String text) {
        // A message appears only for types other than 5 and only when it is non-empty; an empty
        // text leaves any earlier message as it was.
        if (this.inputType != 5 && !TextUtils.isEmpty(text)) {
            this.errorTextView.setVisibility(VISIBLE);
            this.errorTextView.setText(formatText(text));
        }
        // Type 6 has no case, so its background stays as it is and only the text colour below
        // changes.
        switch (this.inputType) {
            case 0:
            case 1:
            case 2:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_normal_error_background);
                break;
            case 3:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_small_error_background);
                break;
            case 4:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_label_error_background);
                break;
            case 5:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_long_error_background);
                this.lengthTextView.setTextColor(AppUtils.getColor(R.color.appFailed));
                break;
        }
        this.inputEditText.setTextColor(AppUtils.getColor(R.color.appFailed));
    }

    public void setSmallTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.smallTitleView.setVisibility(VISIBLE);
            this.smallTitleView.setText(formatText(text));
            return;
        }
        this.smallTitleView.setVisibility(GONE);
    }

    public void setSmallTitleHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.smallTitleHintView.setVisibility(VISIBLE);
            this.smallTitleHintView.setText(formatText(text));
            return;
        }
        this.smallTitleHintView.setVisibility(GONE);
    }

    public void setHintText(@StringRes int resId) {
        this.inputEditText.setHint(resId);
    }

    public void setInputText(@StringRes int resId) {
        // Unlike the String overload, this does not move the caret to the end.
        this.inputEditText.setText(resId);
    }

    public void setBottomHint(@StringRes int resId) {
        setBottomHint(AppUtils.getString(resId));
    }

    public CommonEditText(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public CommonEditText(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    public CommonEditText(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView(context, attributeSet);
    }

    public CommonEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public void showErrorResource(@StringRes int resId) {
        showError(AppUtils.getString(resId));
    }

    public void clearError() {
        this.errorTextView.setText("");
        this.errorTextView.setVisibility(GONE);
        // Restores the default background for each type and the grey counter for type 5; as in
        // showError, type 6 keeps its background.
        switch (this.inputType) {
            case 0:
            case 1:
            case 2:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_normal_background);
                break;
            case 3:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_small_background);
                break;
            case 4:
                this.inputEditText.setBackgroundResource(R.drawable.edittext_label_background);
                break;
            case 5:
                this.lengthTextView.setTextColor(AppUtils.getColor(R.color.appGray));
                this.inputEditText.setBackgroundResource(R.drawable.edittext_long_background);
                break;
        }
        // Text goes back to appBlack for every type, undoing the red set by showError.
        this.inputEditText.setTextColor(AppUtils.getColor(R.color.appBlack));
    }

    public String formatText(String text) {
        // Maps null to "" so setText and the views never receive null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setTextWatcher(SimpleTextWatcher simpleTextWatcher) {
        this.textWatcher = simpleTextWatcher;
    }

    /**
     * No-op adapter, so callers override only the callbacks they need; onLengthStateChanged is an
     * extra callback that only type 5 inputs invoke.
     */
    public static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onLengthStateChanged(boolean overMaxLength) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    public interface OnCompleteListener {
        void onComplete(String text);
    }
}
