/*
 * Sets all four margins when the view's layout params support margins. Otherwise the call does
 * nothing, including when the view has no params yet.
 */
package com.app.main.framework.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the params in place does not trigger a new layout by itself.
            view.requestLayout();
        }
    }
}
