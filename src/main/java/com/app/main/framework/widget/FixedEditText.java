/*
 * Keeps a fixed prefix at the start of an editable field. The prefix is written as coloured text,
 * the caret is forced to stay at or after its end, and delete presses that would erase the prefix
 * are swallowed. Gaining focus restores the prefix when the text has shrunk to its length or less.
 */
package com.app.main.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;

import java.util.Objects;

public class FixedEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    @ColorInt
    private int fixedTextColor = 0;
    private String fixedText;

    public FixedEditText(Context context) {
        super(context);
        initAttributes(null);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public FixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
    /**
     * With attributes, the prefix is applied right away, and setFixedText then replaces the colour
     * just read with appBlack. Without attributes fixedText stays null, so focus changes do
     * nothing and the caret is unrestricted until setFixedText is called.
     */
    public  void initAttributes(AttributeSet attrs){
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedEditTextStyleable);
            fixedTextColor = a.getColor(R.styleable.FixedEditTextStyleable_fixedTextColor, 0);
            fixedText = a.getString(R.styleable.FixedEditTextStyleable_fixedText);
            setFixedText(fixedText, null);
        }
        // Asks the keyboard not to open its full-screen extract editor, so editing happens in this
        // view.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // isCursorInFixedPart is true only when the caret is past the prefix; otherwise the DEL
        // key-down is consumed. With the prefix "+86" (length 3), a caret at 3 is swallowed, a
        // caret at 4 deletes normally, and a selection from 3 to 5 is passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && !isCursorInFixedPart()) {
            return !isCursorInFixedPart();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, if the text is no longer than the prefix, the prefix is written back;
        // a nonzero colour means setFixedText applied it, so it is rebuilt with its span.
        if (hasFocus && fixedText != null && Objects.requireNonNull(getText()).toString().length() <= fixedText.length()) {
            if (fixedTextColor != 0) {
                setFixedText(fixedText, null);
            } else {
                setText(fixedText);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        final int len = fixedText != null ? fixedText.length() : 0;

        // A caret or selection starting inside the prefix is pushed to its end. setSelection
        // re-enters this method with selStart equal to len, so it does not loop. It throws
        // IndexOutOfBoundsException when len exceeds the current text; that is ignored, and the
        // values passed to super still move to len.
        if (selStart < len) {
            if (Objects.requireNonNull(getText()).toString().length() >= 0) {
                try {
                    setSelection(len, len);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
            selEnd = selStart = len;
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    public void setFixedText(String fixedText, String hint) {
        this.fixedTextColor = AppUtils.getColor(R.color.appBlack);
        this.fixedText = TextUtils.isEmpty(fixedText) ? "" : fixedText;
        setColoredFixedText(this.fixedText, fixedTextColor, hint);
    }

    public void setColoredFixedText(String fixedText, int color, String hint) {
        final SpannableStringBuilder s = new SpannableStringBuilder();
        final ForegroundColorSpan c = new ForegroundColorSpan(color);

        s.append(fixedText);
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the prefix takes the colour,
        // while text typed after it does not.
        s.setSpan(c, 0, fixedText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The hint is appended as real text after the prefix rather than as an EditText hint, and
        // the caret is then placed before it.
        if (!TextUtils.isEmpty(hint)) {
            s.append(hint);
        }

        setText(s);
        setSelection(fixedText.length());
    }

    private boolean isCursorInFixedPart() {
        final int len = fixedText != null ? fixedText.length() : 0;
        if (getSelectionStart() == getSelectionEnd()) {
            return getSelectionStart() > len;
        }
        return getSelectionStart() >= len;
    }
}
