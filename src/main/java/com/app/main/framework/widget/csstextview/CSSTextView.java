/*
 * Works on whatever text is set at call time, so setText must come first. Each call wraps the
 * current text in a new SpannableString, which keeps the spans already there, so calls can be
 * chained to colour several parts.
 */
package com.app.main.framework.widget.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that colours every occurrence of a part of its current text.
 */
public class CSSTextView extends AppCompatTextView {

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An overload with different parameters, not an override of TextView.setTextColor.
     */
    public CSSTextView setTextColor(String part, int color) {
        CharSequence text = getText();
        // An empty part must be rejected: indexOf("") matches at every index, and the loop would
        // never advance.
        if (part == null || part.isEmpty() || text == null) {
            return this;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        int start = plain.indexOf(part);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap: part "aa" in "aaa"
            // colours only the first two characters.
            start = plain.indexOf(part, start + part.length());
        }
        setText(spannable);
        return this;
    }

    public CSSTextView setPartTextColor(String part, int color) {
        return setTextColor(part, color);
    }
}
