/*
 * Dialog that edits one block of a longer text in a full-screen EditText and reports the edit
 * through OnTextChangedListener. setInitialContent should run before confirm: without it both
 * counts stay 0 and the reported total is just the new text's length.
 */
package com.cq.xiangwan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.cq.xiangwan.R;

/**
 * Full-screen editor of one text block. allTextCount is the length of all blocks together; on
 * confirm the listener gets the new text and the total with this block's change applied.
 */
public class InputTextDialog extends Dialog {
    private final EditText etInput;
    private int allTextCount;
    private int initialLength;
    private OnTextChangedListener listener;

    public InputTextDialog(Context context) {
        super(context, R.style.InputTextDialog);
        setContentView(R.layout.dialog_input_text);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window to the full screen in both directions; this is skipped when the
            // dialog has no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        etInput = findViewById(R.id.etInput);
        findViewById(R.id.tvInputCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvInputConfirm).setOnClickListener(v -> {
            String text = etInput.getText().toString();
            if (listener != null) {
                // Swaps the block's old length for its new one: a total of 100 with a block of 20
                // edited to 35 gives 100 - 20 + 35 = 115.
                listener.onTextChanged(text, allTextCount - initialLength + text.length());
            }
            dismiss();
        });
    }

    public void setInitialContent(int allTextCount, String content) {
        this.allTextCount = allTextCount;
        // A null block counts as length 0, and the cursor goes to the end of the text.
        this.initialLength = content == null ? 0 : content.length();
        etInput.setText(content);
        etInput.setSelection(initialLength);
    }

    public void setListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text, int allTextCount);
    }
}
