/*
 * Keeps an EditText holding a plain decimal while the user types, rewriting the text in
 * onTextChanged. It cuts extra decimal digits, turns a lone point into 0., and allows a leading
 * zero only before a point.
 */
package com.cq.xiangwan.sharing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {

    private EditText editText;

    /**
     * This is the number of digits allowed after the point, and nothing in this class changes it
     * from 2.
     */
    private int decimalPlaces = 2;//保留的小数

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence newText = s;
        if (s.toString().contains(".")) {
            // For 12.345 the point sits at index 2 and 3 digits follow, more than 2, so the text
            // is cut to 12.34 and the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                newText = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
                editText.setText(newText);
                editText.setSelection(newText.length());
            }
        }
        // A lone point becomes 0. with the cursor placed after it.
        if (newText.toString().trim().substring(0).equals(".")) {
            newText = "0" + newText;
            editText.setText(newText);
            editText.setSelection(2);
        }

        // This step works on the possibly shortened text: 07 becomes 0, while 0.5 is left alone.
        if (newText.toString().startsWith("0") && newText.toString().trim().length() > 1) {
            if (!newText.toString().substring(1, 2).equals(".")) {
                editText.setText(newText.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
