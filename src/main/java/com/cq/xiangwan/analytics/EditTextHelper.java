package com.cq.xiangwan.analytics;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 功能描述: 编辑控件
 */

public class EditTextHelper {

    /**
     * 设置文本并获取焦点(光标移动末尾)
     * @param etInput 输入框
     * @param content 文本内容
     */
    public static void setTextAndFocus(EditText etInput, String content) {
        etInput.setText(content);
        // The cursor is placed at the length of the text actually set, so it ends up at the end.
        etInput.setSelection(etInput.getText().length());
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
    }

    /**
     * 移动光标到文本末尾
     * @param etInput
     */
    public static void moveCursorToEnd(EditText etInput) {
        etInput.setSelection(etInput.getText().length());
    }

    /**
     * 限制文本最大长度
     * @param etInput 输入框
     * @param content 文本内容
     */
    public static void setLimitedText(EditText etInput, String content) {
        // This uses a fixed limit of 11 characters, and longer content is cut by the filter.
        setTextWithMaxLength(etInput,content,11);
    }

    /**
     * 在指定长度范围内设置文本内容
     * @param etInput 输入框
     * @param content 文本内容
     * @param maxLength 文本内容最大长度
     */
    public static void setTextWithMaxLength(EditText etInput, String content, int maxLength){
        // A limit of zero or less does nothing, and the text is not set.
        if(maxLength > 0) {
            // This replaces any existing filters and runs before setText, so content is truncated
            // to maxLength.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            etInput.setText(content);
            // The length is read back rather than taken from content, because the filter may have
            // shortened it.
            etInput.setSelection(etInput.getText().length());
        }
    }

}
