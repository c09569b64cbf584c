/*
 * Shows a vote popup: the button calls the listener's onVote and then dismisses. setRightMenu
 * writes the given text into tvContent and returns the popup for chaining. The listener is
 * attached in the constructor, so btnVote must be bound when the super constructor returns.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.cq.xiangwan.R;

public class DebaterVotePopupWindow extends BasePopupWindow {
    Button btnVote;
    TextView tvContent;

    public DebaterVotePopupWindow(@NonNull BaseActivity context, @NonNull OnVoteListener listener) {
        super(context, 1);
        btnVote.setOnClickListener(view -> {
            listener.onVote();
            dismiss();
        });
    }

    public DebaterVotePopupWindow setRightMenu(String content) {
        tvContent.setText(content);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_debater_vote;
    }

    public interface OnVoteListener {
        void onVote();
    }
}
