/*
 * Popup for editing a maximum crew count. Its save menu parses the field as an integer, passes it
 * to CrewCountListener and closes, while a text watcher keeps save enabled only while the field is
 * not empty. setMaxCrew prefills the field, and show opens the keyboard on it shortly after the
 * popup appears.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.text.Editable;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.cq.xiangwan.R;
import com.cq.xiangwan.sharing.SimpleTextWatcher;

public class TeamCrewSettingPopupWindow extends BasePopupWindow {
    private EditText crewInput;

    public TeamCrewSettingPopupWindow(BaseActivity activity, CrewCountListener listener) {
        super(activity, 0);
        setTitleRes(R.string.team_setting_popupwindow_title);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        crewInput = findView(R.id.etMaxCrew);

        setRightMenuRes(R.string.dialog_save);
        setRightMenuClickListener(v -> {
            try {
                // Input that is not a whole number or that overflows int, such as a very long
                // digit string, throws NumberFormatException. It is caught, the listener is not
                // called and the popup stays open.
                int count = Integer.parseInt(crewInput.getText().toString().trim());
                if (null != listener)
                    listener.onCountConfirmed(count);
                dismiss();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
        // Save starts disabled; setMaxCrew's setText goes through the watcher, so a prefilled
        // value enables it.
        setRightMenuEnabled(false);

        crewInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setRightMenuEnabled(editable.length() > 0);
            }
        });
    }

    public TeamCrewSettingPopupWindow setMaxCrew(int maxCrew) {
        crewInput.setText(String.valueOf(maxCrew));
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested 100 ms later on the main thread, after show() has returned.
        AppUtils.postToMainDelayed(() -> {
            SystemUtils.showSoftInput(activity, crewInput);
        }, 100L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_team_crew_setting;
    }

    public interface CrewCountListener {
        void onCountConfirmed(int count);
    }
}
