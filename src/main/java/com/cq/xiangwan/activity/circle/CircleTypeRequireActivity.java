/*
 * Edits a circle's joining rules (gender requirement, age range and whether joining needs
 * approval) on a CircleBean passed in as KEY_BEAN, and returns the edited bean under the same key
 * on save. initViews reads the bean and mirrors it into the radio groups and checkboxes, and
 * initData attaches the radio listener, which writes gender straight into the bean and opens an
 * age dialog for the age limit. The age range is staged in minAge and maxAge while the dialog is
 * open and copied into the bean by createContentParams on confirm or dismiss. The save action
 * stays hidden until a radio changes or a clickable view is tapped.
 */
package com.cq.xiangwan.activity.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.analytics.EditTextHelper;
import com.cq.xiangwan.sharing.SimpleTextWatcher;
import com.cq.xiangwan.widget.dialog.BaseDialog;
import com.google.gson.Gson;

public class CircleTypeRequireActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /************************* 性别 **********************/
    RadioButton radioSexNoLimit;// 不限
    RadioButton radioSexMaleLimit;// 只招男生
    RadioButton radioSexFemaleLimit;// 只招女生
    RadioGroup radioGroupSex;
    /************************* 年龄 **********************/
    RadioButton radioAgeNoLimit;// 不限
    RadioButton radioAgeLimit;// 设置年龄
    RadioGroup radioGroupAge;
    TextView tvAge;
    LinearLayout llVerify;
    LinearLayout llNoVerify;
    TextView tvVerify;
    TextView tvNoVerify;
    CheckBox cbVerify;
    CheckBox cbNoVerify;
    /**
     * Assigned only when the intent carries extras; every handler mutates this same instance,
     * which is what save returns.
     */
    private CircleBean circleBean;
    /**
     * Staging values for the age dialog, where 0 means no bound; they start at 0 and are only
     * loaded from the bean when a dialog is dismissed.
     */
    private int maxAge = 0;
    private int minAge = 0;

    /**
     * Mirrors needVerify into the two checkboxes and darkens the chosen label; any value other
     * than 1 is shown as free joining.
     */
    private void createToastView() {
        // 加入圈子方式：1需要申请，0自由加圈
        if (circleBean.getNeedVerify() == 1) {
            // 需要申请
            cbVerify.setChecked(true);
            cbNoVerify.setChecked(false);
            tvVerify.setTextColor(AppUtils.getColor(R.color.appBlack));
            tvNoVerify.setTextColor(AppUtils.getColor(R.color.appLightGray));
        } else {
            // 自由加圈
            cbVerify.setChecked(false);
            cbNoVerify.setChecked(true);
            tvVerify.setTextColor(AppUtils.getColor(R.color.appLightGray));
            tvNoVerify.setTextColor(AppUtils.getColor(R.color.appBlack));
        }
    }

    private void refreshAgeAndSex() {
        //性别要求：-1不限制，0只招女生，1只招男生
        if (circleBean.getGender() == -1) {
            radioSexNoLimit.setChecked(true);
        } else if (circleBean.getGender() == 0) {
            radioSexFemaleLimit.setChecked(true);
        } else if (circleBean.getGender() == 1) {
            radioSexMaleLimit.setChecked(true);
        }
        // A 0/0 range means no age limit; any other pair is shown with the public_age format,
        // minimum first, e.g. 18 and 30.
        if ((circleBean.getMinAge() == 0 && circleBean.getMaxAge() == 0)) {
            tvAge.setVisibility(View.GONE);
            radioAgeNoLimit.setChecked(true);
        } else {
            radioAgeLimit.setChecked(true);
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(String.format(AppUtils.getString(R.string.public_age), circleBean.getMinAge(), circleBean.getMaxAge()));
        }
        createToastView();
    }

    /**
     * Opens the two-field age editor; fields are prefilled from the bean only when positive and
     * before the watchers are attached, so prefilling does not run validateAge.
     */
    private void showAgeDialog() {
        BaseDialog dialog = new BaseDialog(this, R.layout.dialog_age);
        dialog.setTitleText(AppUtils.getString(R.string.public_age_title));
        dialog.setSaveText(AppUtils.getString(R.string.dialog_save));
        dialog.display();
        dialog.setDialogListener(new BaseDialog.BaseDialogListener() {
            @Override
            public void onConfirm() {
                // Copies the staged range typed in the dialog into the bean and the age radios.
                createContentParams();
            }

            @Override
            public void dismiss() {
                // The dismiss callback restores the range stored in the bean, dropping unsaved
                // input.
                minAge = circleBean.getMinAge();
                maxAge = circleBean.getMaxAge();
                createContentParams();
            }
        });

        EditText etAge1 = dialog.findViewById(R.id.etAge1);
        EditText etAge2 = dialog.findViewById(R.id.etAge2);
        if (circleBean.getMinAge() > 0) {
            EditTextHelper.setTextWithMaxLength(etAge1, String.valueOf(circleBean.getMinAge()), 2);
        }
        if (circleBean.getMaxAge() > 0) {
            EditTextHelper.setTextWithMaxLength(etAge2, String.valueOf(circleBean.getMaxAge()), 2);
        }
        // The initial state comes from the staged fields, not the prefilled text: on the first
        // open both are 0, so save starts disabled until a field is edited.
        dialog.setSaveEnabled(minAge > 0 && maxAge > 0);
        etAge1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each keystroke in either field re-parses both, so minAge and maxAge follow the
                // typed text whether valid or not; the dismiss callback is what puts them back.
                String age1 = s.toString().trim();
                String age2 = etAge2.getText().toString();
                validateAge(age1, age2, dialog);
                Logger.logError(tag + "showAgeDialog=minAge=" + minAge);
            }
        });

        etAge2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String age1 = etAge1.getText().toString().trim();
                String age2 = s.toString().trim();
                validateAge(age1, age2, dialog);
                Logger.logError(tag + "showAgeDialog=maxAge=" + maxAge);
            }
        });
        SystemUtils.showSoftInput(ActivityStack.getTopActivity(), etAge1);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both groups share one listener; the handler tells gender from age by the checked button
        // id.
        radioGroupSex.setOnCheckedChangeListener(this);
        radioGroupAge.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(AppUtils.getString(R.string.circle_manage_add_type));
        setTitleBarText(AppUtils.getString(R.string.upload_cover_save));
        // Hidden until onCheckedChanged or onViewClicked reveals it.
        setTitleBarVisible(false);
        setTitleBarColor(R.color.text_color_blue_gray);
        // 从Intent中得到参数
        bundle = getIntent().getExtras();
        if (AppUtils.isNotNull(bundle)) {
            circleBean = bundle.getParcelable("KEY_BEAN");
            Logger.logError(tag + "CircleBean1=" + new Gson().toJson(circleBean));
            refreshAgeAndSex();
        }
    }

    /**
     * Commits the staged range to the bean and re-syncs the age radios: both bounds positive
     * selects the age-limit radio and shows the range, otherwise it falls back to no limit. If
     * radioAgeNoLimit was not already checked, checking it here fires onCheckedChanged, which
     * zeroes the staged fields and the bean range again.
     */
    public void createContentParams() {
        Logger.logError(tag + "showAgeDialog=minAge=" + minAge + ",maxAge=" + maxAge);
        circleBean.setMinAge(minAge);
        circleBean.setMaxAge(maxAge);
        if (minAge > 0 && maxAge > 0) {
            radioAgeLimit.setChecked(true);
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(String.format(AppUtils.getString(R.string.public_age), minAge, maxAge));
        } else {
            radioAgeNoLimit.setChecked(true);
            tvAge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any radio change, including one made from code, reveals the save action.
        setTitleBarVisible(true);
        switch (checkedId) {
            /***************************** 性别 ***********************/
            case R.id.radioSexNoLimit:// 不限
                circleBean.setGender(-1);
                break;
            case R.id.radioSexMaleLimit:// 只招男生
                circleBean.setGender(1);
                break;
            case R.id.radioSexFemaleLimit:// 只招女生
                circleBean.setGender(0);
                break;
            /***************************** 年龄 ***********************/
            case R.id.radioAgeLimit:
                showAgeDialog();
                break;
            case R.id.radioAgeNoLimit:
                // Resets both the staged fields and the bean to 0/0, the no-limit encoding.
                minAge = 0;
                maxAge = 0;
                tvAge.setText(null);
                circleBean.setMinAge(0);
                circleBean.setMaxAge(0);
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        setTitleBarVisible(true);
        switch (view.getId()) {
            /***************************** 加入圈子方式 ***********************/
            case R.id.llVerify:
            case R.id.cbVerify:
            case R.id.tvVerify:
                // 需要申请
                circleBean.setNeedVerify(1);
                createToastView();
                break;
            case R.id.llNoVerify:
            case R.id.cbNoVerify:
            case R.id.tvNoVerify:
                // 自由加圈
                circleBean.setNeedVerify(0);
                createToastView();
                break;
            case R.id.tvTitleBarMoreText:
                // 保存
                Logger.logError(tag + "CircleBean2=" + new Gson().toJson(circleBean));
                intent = new Intent();
                intent.putExtra("KEY_BEAN", circleBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvAge:
                showAgeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Parses both fields, with empty meaning 0, and enables save only for 1 to 99 with max at
     * least min; e.g. "18"/"30" is accepted, while "30"/"18" or "0"/"30" is not.
     */
    public void validateAge(String age1, String age2, BaseDialog dialog) {
        minAge = TextUtils.isEmpty(age1) ? 0 : Integer.parseInt(age1);
        maxAge = TextUtils.isEmpty(age2) ? 0 : Integer.parseInt(age2);
        boolean isValid = (minAge >= 1 && minAge <= 99) && (maxAge >= 1 && maxAge <= 99) && (maxAge >= minAge);
        dialog.setSaveEnabled(isValid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_type_require;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_type_require;
    }
}
