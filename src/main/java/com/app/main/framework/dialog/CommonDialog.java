/*
 * Builds a message dialog on top of BaseDialog2. A title, a message and an optional icon sit above
 * a single OK button, and that button can be swapped for a horizontal pair of buttons or a
 * vertical list. The base constructor binds the layout views before initButtonViews inflates both
 * alternative button rows, so every setter works right after construction. Listeners can be set in
 * any order because both rows exist from construction, even while detached. Setters return this
 * for chaining.
 */
package com.app.main.framework.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.app.main.framework.R;
import com.app.main.framework.dialog.base.BaseDialog2;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;

import java.util.List;

public class CommonDialog extends BaseDialog2 {

    LinearLayout llDialogRootView;

    ImageView ivDialogIcon;

    TextView tvDialogMessage;

    TextView tvDialogTitle;

    LinearLayout llDialogOkButton;

    TextView btDialogOK;

    /**
     * Records that an icon was set, so setMessage does not push a long message to start alignment.
     */
    private boolean hasIcon = false;// for adjust gravity

    private TextView btnOkHorizontal;
    private TextView btnCancelHorizontal;
    private ListView listButtons;

    /**
     * Both rows are inflated without a parent and stay invisible until setButtonTexts or setItems
     * inserts one in place of llDialogOkButton.
     */
    private View buttonsHorizontal;
    private View buttonsVertical;

    public CommonDialog(@NonNull Context context) {
        super(context);
        initButtonViews();
    }

    private void initButtonViews() {
        buttonsHorizontal = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_button_horizontal, null, false);
        buttonsVertical = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_button_vertical, null, false);
        btnOkHorizontal = buttonsHorizontal.findViewById(R.id.btDialogOK);
        btnCancelHorizontal = buttonsHorizontal.findViewById(R.id.btDialogCancel);
        listButtons = buttonsVertical.findViewById(R.id.lvButtonList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_view;
    }

    public CommonDialog setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvDialogMessage.setVisibility(View.VISIBLE);
            // Messages under 30 characters are centered. Longer ones go to start alignment, unless
            // an icon was set first, in which case the earlier centering stays.
            if (!TextUtils.isEmpty(message) && message.length() < 30) {
                tvDialogMessage.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (!hasIcon) {
                tvDialogMessage.setGravity(Gravity.START);
            }
            // The regex matches a backslash followed by n, so a string holding those two
            // characters between two lines of text shows as a real line break.
            tvDialogMessage.setText(message.replaceAll("\\\\n", "\n"));
        }
        return this;
    }

    public CommonDialog setOkText(String string) {
        btDialogOK.setText(string);
        return this;
    }

    public CommonDialog setIconRes(@DrawableRes int icon) {
        hasIcon = true;
        // An icon always centers the message, whatever setMessage chose before.
        tvDialogMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        ivDialogIcon.setVisibility(View.VISIBLE);
        ivDialogIcon.setImageResource(icon);
        return this;
    }

    public CommonDialog setIconUrl(String url) {
        hasIcon = true;
        tvDialogMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        ivDialogIcon.setVisibility(View.VISIBLE);
        ImageLoader.load(url).into(ivDialogIcon);
        return this;
    }

    public CommonDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(title);
        }
        return this;
    }


    public CommonDialog setButtonTexts(String string1, String string2) {
        // After the first swap the OK row is no longer a child, so indexOfChild returns -1 and
        // only the texts change. A later setItems also skips its swap for the same reason.
        int index = llDialogRootView.indexOfChild(llDialogOkButton);
        if (index > 0) {
            llDialogRootView.removeView(llDialogOkButton);
            llDialogRootView.addView(buttonsHorizontal, index);
        }
        btnOkHorizontal.setText(string1);
        btnCancelHorizontal.setText(string2);
        return this;
    }

    public CommonDialog setItems(String[] items) {
        int index = llDialogRootView.indexOfChild(llDialogOkButton);
        if (index > 0) {
            llDialogRootView.removeView(llDialogOkButton);
            llDialogRootView.addView(buttonsVertical, index);
        }
        // Each item uses the item_popupdialog row with its text in tvPopupDialogItemName, and the
        // adapter is built on the application context.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppUtils.getAppContext(), R.layout.item_popupdialog, R.id.tvPopupDialogItemName, items);
        listButtons.setAdapter(adapter);
        return this;
    }

    public CommonDialog setItemList(List<String> strings) {
        // strings must be non-null. toArray keeps list order, so click positions match list
        // indexes.
        setItems(strings.toArray(new String[strings.size()]));
        return this;
    }

    public CommonDialog setOkClickListener(View.OnClickListener onClickListener) {
        btDialogOK.setOnClickListener(onClickListener);
        return this;
    }

    public CommonDialog setButtonClickListeners(View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        btnOkHorizontal.setOnClickListener(leftClickListener);
        btnCancelHorizontal.setOnClickListener(rightClickListener);
        return this;
    }

    public CommonDialog setItemClickListener(AdapterView.OnItemClickListener listener) {
        listButtons.setOnItemClickListener(listener);
        return this;
    }


}
