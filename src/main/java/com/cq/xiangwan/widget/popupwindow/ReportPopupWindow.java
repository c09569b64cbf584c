/*
 * Report popup: the user writes a reason and submits it, with the reported item's id and type, as
 * a JSON POST to the report endpoint. The right-hand menu button is enabled only for 2 to 300
 * characters. Both that button and the editor's completion action go through submitReport, which
 * checks the enabled state again. A successful request hides the keyboard, shows a toast and
 * closes the popup; a failed one shows a dialog whose confirm closes it.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.text.Editable;
import android.view.WindowManager;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.popupwindow.BasePopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 举报弹窗
 */

public class ReportPopupWindow extends BasePopupWindow {

    CommonEditText cetReport;
    
    /**
     * Fixed at construction and sent unchanged with every submission.
     */
    private String reportId;
    private int reportType;

    /**
     * reportId and reportType name what is reported, as the share target does (type 0 activity,
     * 1 site, 2 user, 3 team, 4 circle).
     */
    public ReportPopupWindow(BaseActivity activity, String reportId, int reportType) {
        super(activity, 0);
        this.reportId = reportId;
        this.reportType = reportType;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitleRes(R.string.report_title);
        setRightMenuRes(R.string.report_confirm);

        initListeners();
    }

    private void initListeners() {
        // Submission stays disabled until the text watcher sees a valid length.
        setRightMenuEnabled(false);

        cetReport.setTextWatcher(new CommonEditText.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: 1 character disables the button, 2 to 300 enable it, and 301 disables
                // it again.
                setRightMenuEnabled(s.length() >= 2 && s.length() <= 300);
            }
        });

        // popup右上角按钮监听
        setRightMenuClickListener(view -> submitReport());

        // Completing from the keyboard submits only when the button is enabled, because
        // submitReport checks it first.
        cetReport.setOnCompleteListener(text -> submitReport());
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested on the editor's inner text view once the popup is showing.
        AppUtils.postToMainDelayed(() -> SystemUtils.showSoftInput(activity, cetReport.getInputTextView()), 100);
    }

    private void submitReport() {
        // The enabled state serves as the length check, so text outside 2 to 300 characters is
        // never sent.
        if (isRightMenuEnabled()) {
            String content = cetReport.getText();
            JSONObject params = new JSONObject();
            try {
                params.put("reportId", reportId);
                params.put("text", content);
                // type carries the reportType code given to the constructor.
                params.put("type", reportType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpManager.getInstance().postJson(String.class, ApiUrls.reportUrl(), params.toString(),
                    new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The keyboard is hidden before dismissing so it does not stay open
                            // over the activity.
                            SystemUtils.hideKeyboard(activity);
                            activity.showToastRes(R.string.share_report_success, BaseActivity.ToastType.SHORT_SUCCESS);
                            dismiss();
                        }

                        @Override
                        public void onError(int code, String error) {
                            // On error the popup stays open until the dialog is confirmed.
                            DialogUtils.showCancellableWithTitle(activity, false,
                                    AppUtils.getString(R.string.share_report_hint),
                                    AppUtils.getString(R.string.share_report_success_again),
                                    new DialogUtils.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            dismiss();
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_report;
    }
}
