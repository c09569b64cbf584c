/*
 * Lets the user edit either a circle's notification or its introduction, chosen by the KEY_TYPE
 * extra, starting from the CircleBean passed as KEY_BEAN. initViews reads those extras and
 * pre-fills the editor. The text watcher then decides, on each length-state change, whether saving
 * is offered. saveContent returns the text as KEY_CONTENT with RESULT_OK before closing, and the
 * keyboard is opened every time the screen resumes.
 */
package com.cq.xiangwan.activity.circle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleBean;

public class CircleIntroduceActivity extends BaseActivity {

    CommonEditText etContent;
    TextView tvNameTime;

    /**
     * Holds 0 for the notification and 1 for the introduction. It stays 0 when no extras arrive,
     * and circle is then null, so the watcher does nothing.
     */
    private int editType;
    private CircleBean circle;

    /**
     * Runs from both the title-bar right click and the editor's complete action. It acts only
     * while the title bar reports its right side enabled; otherwise the tap is ignored and the
     * screen stays open.
     */
    private void saveContent() {
        if (getTitleBar().isRightEnabled()) {
            String content = etContent.getText();
            intent.putExtra("KEY_CONTENT", content);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void bindTextWatcher() {
        etContent.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void onLengthStateChanged(boolean overLength) {
                String content = etContent.getText();
                // Saving is offered only for changed text within the length limit. The
                // introduction also needs at least 10 characters, so a 9-character introduction
                // stays unsaveable even when it differs. If the circle has no notification, equals
                // against null is false, so any text that is not over length counts as changed.
                // Other editType values change nothing.
                switch (editType) {
                    case 0:
                        if (circle != null) {
                            setTitleBarVisible(!overLength && !content.equals(circle.getNotification()));
                        }
                        break;
                    case 1:
                        if (circle != null) {
                            setTitleBarVisible(!overLength && !content.equals(circle.getIntroduction()) && content.length() >= 10);
                        }
                        break;
                }
            }
        });
    }

    private void fillNotification() {
        setTitle(AppUtils.getString(R.string.circle_manage_notification));
        if (circle == null) {
            return;
        }
        // The name-and-date line and the existing notification text are both filled only when a
        // creator with a non-empty name exists. Without one, the editor starts empty.
        if (circle.getNotificationCreator() != null && AppUtils.isNotEmpty(circle.getNotificationCreator().getName())) {
            StringBuilder nameData = new StringBuilder();
            nameData.append(circle.getNotificationCreator().getName()).append(" ");
            // A non-positive edit date is left out, giving just the name followed by a space.
            if (circle.getNotificationEditDate() > 0) {
                nameData.append(DateUtils.formatDotMonthDay(circle.getNotificationEditDate()));
            }
            if (AppUtils.isNotEmpty(nameData.toString())) {
                tvNameTime.setVisibility(View.VISIBLE);
                tvNameTime.setText(nameData.toString());
            }
            if (AppUtils.isNotEmpty(circle.getNotification())) {
                etContent.setInputText(circle.getNotification());
            }
        }
    }

    @Override
    protected void initData() {
        getTitleBar().setOnRightClickListener(v -> saveContent());
        etContent.setOnCompleteListener(v -> saveContent());
    }

    @Override
    protected void initViews() {
        bindTextWatcher();
        setTitleBarText(AppUtils.getString(R.string.dialog_save));
        setTitleBarVisible(false);
        setTitleBarColor(R.color.text_color_blue_gray);

        // Bundle.getInt yields 0 for a missing KEY_TYPE, so a non-empty bundle without that key
        // falls into the notification branch.
        bundle = getIntent().getExtras();
        if (AppUtils.isNotEmpty(bundle)) {
            circle = bundle.getParcelable("KEY_BEAN");
            editType = bundle.getInt("KEY_TYPE");
            // 0 edits the notification, 1 edits the introduction
            switch (editType) {
                case 0:
                    // Only the notification gets a 200-character cap here; the introduction branch
                    // sets none.
                    etContent.setMaxLength(200);
                    fillNotification();
                    etContent.setHintText(R.string.circle_create_notification_hint);
                    break;
                case 1:
                    setTitle(AppUtils.getString(R.string.circle_manage_introduce_title));
                    if (circle != null && AppUtils.isNotEmpty(circle.getIntroduction())) {
                        etContent.setInputText(circle.getIntroduction());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so the keyboard reappears
        // each time.
        SystemUtils.showSoftInput(this, etContent.getInputTextView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info_introduce;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_introduce;
    }


}
