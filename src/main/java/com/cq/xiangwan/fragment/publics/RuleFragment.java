/*
 * Edits the rule settings of one event in a form: title, type and two-level category, address,
 * start and deadline times, head count, fee, gender and age limits, verification and free-text
 * requirements, all held in fields of the fragment. A host supplies an XWEventBean through
 * setEventBean and an ActivityActionCallback through setListener. onActivityCreated asks the
 * presenter for the category tree and calls initData, which copies the bean into fields, fills the
 * views and locks them by event state. Most edits pass through a radio listener, a text watcher, a
 * dialog or the address picker result and end in refreshReminder, which validates the fields,
 * shows the first missing item and, once the title is valid, pushes a bean back through the
 * callback. Category choices are staged in originalCategory and originalSubCategory inside the
 * type dialog and committed only on save.
 */
package com.cq.xiangwan.fragment.publics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.widget.csstextview.CSSTextView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.FlexBoxAdapter;
import com.cq.xiangwan.activity.publics.SelectAddressActivity;
import com.cq.xiangwan.analytics.EditTextHelper;
import com.cq.xiangwan.sharing.ActivityActionCallback;
import com.cq.xiangwan.sharing.DecimalInputWatcher;
import com.cq.xiangwan.sharing.SimpleTextWatcher;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.entity.publics.SubCategoriesBean;
import com.cq.xiangwan.entity.xwevent.FlexBoxBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.RuleContract;
import com.cq.xiangwan.mvp.fragment.presenter.RulePresenter;
import com.cq.xiangwan.widget.datapicker.DatePickerDialog;
import com.cq.xiangwan.widget.dialog.BaseDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements the rule form's contract view and listens to the five radio groups registered in
 * initListener, so onCheckedChanged dispatches on the checked button id across all of them.
 */
@SuppressLint("NonConstantResourceId")
public class RuleFragment extends MVPBaseFragment<RuleContract.View, RulePresenter> implements RuleContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroupCost)
    RadioGroup radioGroupCost;
    @BindView(R.id.rlPersonCount)
    RelativeLayout rlPersonCount;
    @BindView(R.id.tvPersonTip)
    TextView tvPersonTip;
    @BindView(R.id.tvPersonCount)
    TextView tvPersonCount;
    @BindView(R.id.rlEndTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.rlStartTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvTitleCount)
    TextView tvTitleCount;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvTypeDesc)
    TextView tvTypeDesc;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvAddressTip)
    TextView tvAddressTip;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvStartTimeDesc)
    TextView tvStartTimeDesc;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.etAddressDoor)
    EditText etAddressDoor;
    @BindView(R.id.radioGroupType)
    RadioGroup radioGroupType;
    @BindView(R.id.rbPerson)
    RadioButton rbPerson;
    @BindView(R.id.rbBusiness)
    RadioButton rbBusiness;
    @BindView(R.id.rbPartTime)
    RadioButton rbPartTime;
    @BindView(R.id.rbFree)
    RadioButton rbFree;
    @BindView(R.id.rbCharge)
    RadioButton rbCharge;
    @BindView(R.id.tvTypeTip)
    TextView tvCostTip;
    @BindView(R.id.tvTitle)
    TextView tvPre;
    @BindView(R.id.tvPreview)
    TextView tvPreview;
    @BindView(R.id.radioGroupAudit)
    RadioGroup radioGroupAudit;
    @BindView(R.id.rbAudit1)
    RadioButton rbAudit1;
    @BindView(R.id.rbAudit2)
    RadioButton rbAudit2;
    @BindView(R.id.etOtherRequire)
    EditText etOtherRequire;
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.llRequire)
    LinearLayout llRequire;
    @BindView(R.id.llCircleTip)
    LinearLayout llCircleTip;
    @BindView(R.id.csCircleName)
    CSSTextView csCircleName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rbCondition1)
    RadioButton rbCondition1;
    @BindView(R.id.rbCondition2)
    RadioButton rbCondition2;
    @BindView(R.id.rbCondition3)
    RadioButton rbCondition3;
    @BindView(R.id.rbCondition4)
    RadioButton rbCondition4;
    @BindView(R.id.rbCondition5)
    RadioButton rbCondition5;
    @BindView(R.id.radioGroupAge)
    RadioGroup radioGroupAge;
    @BindView(R.id.radioGroupSex)
    RadioGroup radioGroupSex;
    @BindView(R.id.tvNextPublic)
    TextView tvNextPublic;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvOtherCount)
    TextView tvOtherCount;
    @BindView(R.id.tvReminder)
    TextView tvReminder;

    /**
     * Fee typed in the cost dialog before it is saved; updateCostDisplay(true) copies it into fee.
     */
    private float tempFee;
    /**
     * Committed age limits, where 0 means no limit; updateAgeRadio shows the range only when both
     * are above 0.
     */
    private int maxAge = 0;
    private int minAge = 0;
    /**
     * Ages being typed in the age dialog, parsed by updateAgeState and copied into minAge and
     * maxAge only when the dialog is saved.
     */
    private int tempMin;
    private int tempMax;
    /**
     * -1 is the default and checks rbCondition1; 1 and 0 map to rbCondition2 and rbCondition3 in
     * fillViews and onCheckedChanged.
     */
    private int gender = -1;
    /**
     * Trimmed title text kept in sync by the etTitle watcher; refreshReminder requires at least 2
     * characters.
     */
    private String title;
    /**
     * 0 means unset and is reported by refreshReminder; the person-count dialog accepts only 1 to
     * 999.
     */
    private int maxCrew = 0;
    /**
     * 0 checks rbAudit1 and 1 checks rbAudit2.
     */
    private int needVerify = 0;
    /**
     * Start time in epoch milliseconds from the date picker; 0 means not chosen yet.
     */
    private long startDate = 0;
    /**
     * Deadline in epoch milliseconds; refreshReminder requires it to lie after the current time
     * and before startDate.
     */
    private long endDate = 0;
    /**
     * 0 means free; any other value checks rbCharge and shows tvMoney.
     */
    private double fee = 0;
    /**
     * fillViews and updateEnabledStates compare type against the person, business and part-time
     * string resources, and fillViews treats anything matching neither person nor business as
     * part-time.
     */
    private String type = "个人活动";
    /**
     * Receives change flags, loading state, saved beans and refresh requests; refreshReminder
     * skips its work while this is null, but onViewClicked and saveEventBean call it directly.
     */
    private ActivityActionCallback callback;
    private String otherCondition = "";
    /**
     * Set by setEventBean; while null, initData does nothing and saveEventBean builds a new bean
     * on each call.
     */
    private XWEventBean eventBean = null;
    /**
     * Input of whichever cost or person-count dialog was opened last; both dialogs reassign it.
     */
    private EditText dialogEditText;
    private EditText ageMinEdit;
    private EditText ageMaxEdit;
    /**
     * Mutated in place by applyLocation and the detail-address watcher, and replaced by the bean's
     * location in loadEventData when that is non-null.
     */
    private LocationBean location = new LocationBean();
    private String activityId;
    /**
     * Trimmed text of the detail-address field.
     */
    private String addressDoor;
    private String category; //活动分类
    private String subCategory; //二级分类
    /**
     * Category pair staged in the type dialog; showTypeDialog copies it into category and
     * subCategory only when saved.
     */
    private String originalCategory;
    private String originalSubCategory;
    /**
     * Chips for the second level: names of the children of currentSubCategory.
     */
    private List<FlexBoxBean> categories = new ArrayList<>();
    /**
     * Adapters are recreated for each type dialog; the loaders notify them only once they exist.
     */
    private FlexBoxAdapter categoryAdapter;
    private FlexBoxAdapter subCategoryAdapter;
    /**
     * Chips for the third level: the thirdCategory names of the chosen second-level entry.
     */
    private List<FlexBoxBean> subCategories = new ArrayList<>();
    /**
     * Top-level entries from the presenter; fillViews loads index 0 for person events and index 1
     * for business events.
     */
    private List<SubCategoriesBean> categoryList = new ArrayList<>();
    /**
     * Entry of categoryList whose children currently fill categories.
     */
    private SubCategoriesBean currentSubCategory;

    /**
     * 社群信息
     */
    private String circleName;
    /**
     * When circleName is non-empty, initView shows the circle tip with circleDesc highlighted in
     * place of the requirement section.
     */
    private String circleDesc;

    /**
     * Copies the bean into the fields. Fee, dates, gender, ages, verification, title and other
     * condition are taken as they are, while head count, type, category pair and location keep
     * their current values when the bean's value is 0, blank or null. The staged pair is reset to
     * the committed one, so the type dialog starts from it.
     */
    private void loadEventData() {
        if (eventBean == null) {
            return;
        }
        //回显
        activityId = eventBean.getActivityId();
        fee = eventBean.getFee();
        startDate = eventBean.getDate();
        gender = eventBean.getGender();
        maxAge = eventBean.getMaxAge();
        minAge = eventBean.getMinAge();
        endDate = eventBean.getEndDate();
        needVerify = eventBean.getNeedVerify();
        maxCrew = eventBean.getMaxCrew() > 0 ? eventBean.getMaxCrew() : maxCrew;
        type = AppUtils.isStringNotEmpty(eventBean.getType()) ? eventBean.getType() : type;
        title = eventBean.getTitle();
        category = AppUtils.isStringNotEmpty(eventBean.getCategory()) ? eventBean.getCategory() : category;
        subCategory = AppUtils.isStringNotEmpty(eventBean.getSubCategory()) ? eventBean.getSubCategory() : subCategory;
        otherCondition = eventBean.getOtherCondition();
        location = (eventBean.getLocation() != null) ? eventBean.getLocation() : location;
        originalCategory = category;
        originalSubCategory = subCategory;
    }

    /***
     * 如果不是活动 ，清除分类
     */
    private void clearPartJobCategory() {
        // Both fields must equal the part-job marker written by rbPartTime; a real category pair,
        // or a pair where only one field matches, is left untouched.
        if (category != null && subCategory != null) {
            if (category.equals(AppUtils.getString(R.string.public_part_job)) && subCategory.equals(AppUtils.getString(R.string.public_part_job))) {
                category = "";
                subCategory = "";
            }
        }
    }

    /**
     * Builds the detail label as the snippet followed by the title in parentheses, each only if
     * non-empty: snippet "S" and title "T" give "S(T)", and a title alone gives "(T)".
     */
    private String getLocationLabel() {
        if (null == location) {
            return "";
        }
        StringBuffer location2 = new StringBuffer();
        if (AppUtils.isStringNotEmpty(location.getSnippetName())) {
            location2.append(location.getSnippetName());
        }
        if (AppUtils.isStringNotEmpty(location.getTitle())) {
            location2.append("(");
            location2.append(location.getTitle());
            location2.append(")");
        }
        return location2.toString();
    }

    /**
     * Setting HOUR_OF_DAY to 24 lets the lenient Calendar roll over to the next day, so with
     * minutes, seconds and milliseconds cleared the result is the first millisecond of tomorrow in
     * the default time zone.
     */
    public static long getEndOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    private void updateEnabledStates() {
        // Locks the form while the event's state is 1 or 2 and unlocks it otherwise; eventBean
        // must be non-null, which initData ensures before calling this.
        boolean isEditable = !(eventBean.getState() == 1 || eventBean.getState() == 2);

        // 单选按钮
        rbCondition1.setEnabled(isEditable);
        rbCondition2.setEnabled(isEditable);
        rbCondition3.setEnabled(isEditable);
        rbCondition4.setEnabled(isEditable);
        rbCondition5.setEnabled(isEditable);

        // 地址
        rlAddress.setEnabled(isEditable);

        // 活动标题和其他要求
        etTitle.setEnabled(isEditable);
        etOtherRequire.setEnabled(isEditable);

        // 活动类型
        radioGroupType.setEnabled(isEditable);
        rbPerson.setEnabled(isEditable);
        rbBusiness.setEnabled(isEditable);
        rbPartTime.setEnabled(isEditable);

        // 活动内容部分
        rlType.setEnabled(isEditable && !AppUtils.getString(R.string.public_part_time_activity).equals(type));
        rlPersonCount.setEnabled(isEditable);

        // 活动费用部分
        radioGroupCost.setEnabled(isEditable);
        rbFree.setEnabled(isEditable);
        rbCharge.setEnabled(isEditable);
        tvMoney.setEnabled(isEditable);

        // 年龄和活动时间
        tvAge.setEnabled(isEditable);
        // The start and deadline rows stay enabled in every state, so times can still be changed
        // on a locked event.
        rlEndTime.setEnabled(true);
        rlStartTime.setEnabled(true);

        // 审核部分
        radioGroupAudit.setEnabled(isEditable);
        rbAudit1.setEnabled(isEditable);
        rbAudit2.setEnabled(isEditable);

        // 其他条件
        tvAuth.setEnabled(isEditable);
        tvCondition.setEnabled(isEditable);

        // 文本提示
        tvTypeDesc.setEnabled(isEditable);
        tvAddressTip.setEnabled(isEditable);
        tvPersonTip.setEnabled(isEditable);
        tvCostTip.setEnabled(isEditable);

        // 输入框
        etOtherRequire.setEnabled(isEditable);

        // 类型
        tvType.setEnabled(isEditable);

        // 地址信息
        tvAddress.setEnabled(isEditable);

        // 标题
        etTitle.setEnabled(isEditable);

        // 人员数量和详细地址
        tvPersonCount.setEnabled(isEditable);
        etAddressDoor.setEnabled(isEditable);

        // 条件单选
        rbCondition1.setEnabled(isEditable);
        rbCondition2.setEnabled(isEditable);
        rbCondition3.setEnabled(isEditable);
        rbCondition4.setEnabled(isEditable);
        rbCondition5.setEnabled(isEditable);

        // 活动类型单选
        rbPerson.setEnabled(isEditable);
        rbBusiness.setEnabled(isEditable);
        rbPartTime.setEnabled(isEditable);

        // 活动费用单选
        rbFree.setEnabled(isEditable);
        rbCharge.setEnabled(isEditable);

        // 审核单选
        rbAudit1.setEnabled(isEditable);
        rbAudit2.setEnabled(isEditable);
    }

    /**
     * 年龄选择
     */
    private void showAgeDialog() {
        // Age edits go to tempMin and tempMax; only Save copies them into minAge, maxAge and
        // eventBean, and updateAgeRadio runs on save and on dismiss so the radios match the
        // committed range.
        BaseDialog dialog = new BaseDialog((BaseActivity) getHostActivity(), R.layout.dialog_age);
        ageMinEdit = dialog.findViewById(R.id.etAge1);
        ageMaxEdit = dialog.findViewById(R.id.etAge2);
        dialog.setTitleText(AppUtils.getString(R.string.public_age_title));
        dialog.setSaveText(AppUtils.getString(R.string.dialog_save));
        dialog.setEditText(ageMinEdit);
        dialog.display();
        dialog.setSaveClickListener(v -> {
            minAge = tempMin;
            maxAge = tempMax;
            // 存入bean
            if (eventBean != null) {
                eventBean.setMinAge(minAge);
                eventBean.setMaxAge(maxAge);
            }
            updateAgeRadio();
        });

        // Dismissing without saving falls back to the committed values; with no range,
        // rbCondition4 is checked again.
        dialog.setOnDismissListener(dialog1 -> updateAgeRadio());

        // Seeding happens before the watchers are attached, so prefilling the fields does not run
        // updateAgeState, and Save starts enabled only for an existing range.
        tempMin = minAge;
        tempMax = maxAge;
        if (minAge > 0) {
            EditTextHelper.setTextWithMaxLength(ageMinEdit, String.valueOf(minAge), 2);
        }
        if (maxAge > 0) {
            EditTextHelper.setTextWithMaxLength(ageMaxEdit, String.valueOf(maxAge), 2);
        }
        dialog.setSaveEnabled(minAge > 0 && maxAge > 0);
        // Each watcher reads both fields, so the pair is validated together whichever one changed.
        ageMinEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String age1 = s.toString().trim();
                String age2 = ageMaxEdit.getText().toString();
                updateAgeState(age1, age2, dialog);
            }
        });
        ageMaxEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String age1 = ageMinEdit.getText().toString().trim();
                String age2 = s.toString().trim();
                updateAgeState(age1, age2, dialog);
            }
        });
        SystemUtils.showSoftInput(getHostActivity(), ageMinEdit);
    }

    /**
     * 选择费用
     */
    private void showCostDialog() {
        BaseDialog dialog = new BaseDialog((BaseActivity) getHostActivity(), R.layout.dialog_cost);
        dialogEditText = dialog.findViewById(R.id.etContent);
        dialog.setTitleText(AppUtils.getString(R.string.public_cost_title));
        dialog.setSaveText(AppUtils.getString(R.string.dialog_save));
        dialog.setEditText(dialogEditText);
        // Save starts disabled and is enabled only for an existing fee or a valid typed amount.
        dialog.setSaveEnabled(false);
        dialog.display();
        // 完成按钮
        dialog.setSaveClickListener(v -> {
            updateCostDisplay(true);
        });
        // 关闭对话框
        dialog.setOnDismissListener(dialog1 -> {
            updateCostDisplay(false);
        });

        // Seeding before the watcher is attached keeps the prefilled amount from being
        // re-validated.
        tempFee = (float) fee;
        if (fee > 0) {
            dialog.setSaveEnabled(true);
            EditTextHelper.setTextWithMaxLength(dialogEditText, NumberFormatUtils.formatNumber(fee), 8);
        }
        dialogEditText.addTextChangedListener(new DecimalInputWatcher(dialogEditText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = s.toString().trim();
                // Text with a leading dot is skipped, leaving tempFee and Save as they were until
                // a digit precedes it.
                if (content.startsWith(".")) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    tempFee = 0;
                    dialog.setSaveEnabled(false);
                } else {
                    tempFee = Float.valueOf(content);
                    // The accepted range is 1 to 99999.99: "0.5" keeps Save disabled, while "120"
                    // enables it.
                    if (tempFee >= 1 && tempFee <= 99999.99) {
                        dialog.setSaveEnabled(true);
                    } else {
                        dialog.setSaveEnabled(false);
                    }
                }
            }
        });
        SystemUtils.showSoftInput(getHostActivity(), dialogEditText);
    }


    /**
     * 修改人数
     */
    @SuppressLint("SetTextI18n")
    private void showPersonCountDialog() {
        BaseDialog dialog = new BaseDialog((BaseActivity) getHostActivity(), R.layout.dialog_person_count);
        dialogEditText = dialog.findViewById(R.id.etContent);
        dialog.setTitleText(AppUtils.getString(R.string.public_person_limit_title));
        dialog.setSaveText(AppUtils.getString(R.string.dialog_save));
        dialog.setEditText(dialogEditText);
        // Save starts enabled only when a head count exists; the watcher then allows 1 to 999, so
        // "0" or "1000" disables it.
        dialog.setSaveEnabled(maxCrew > 0);
        // 点击完成
        dialog.setSaveClickListener(v -> {
            // On save the text is parsed into maxCrew, shown with the person unit and revalidated.
            if (AppUtils.isNotNull(dialogEditText.getText())) {
                maxCrew = Integer.parseInt(dialogEditText.getText().toString());
                tvPersonCount.setText(maxCrew + " 人");
                refreshReminder();
            }
        });
        dialog.show();
        // Prefilling happens before the watcher is attached, so the enabled state set above holds
        // until the user types.
        if (maxCrew > 0) {
            dialogEditText.setText(String.valueOf(maxCrew));
            EditTextHelper.moveCursorToEnd(dialogEditText);
        }
        dialogEditText.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String content = s.toString().trim();
                        int integer = AppUtils.isStringNotEmpty(content) ? Integer.parseInt(content) : 0;
                        boolean enable = (integer >= 1 && integer <= 999);
                        dialog.setSaveEnabled(enable);
                    }
                }
        );
    }


    /**
     * 活动类型对话框
     */
    @SuppressLint("SetTextI18n")
    private void showTypeDialog() {
        // Chip clicks change only originalCategory and originalSubCategory; Save copies them into
        // the committed fields and shows them as "category-subCategory", while chip highlighting
        // in a new dialog follows the committed pair through refreshSelection.
        BaseDialog dialog = new BaseDialog((BaseActivity) getHostActivity(), R.layout.dialog_huodong_type);
        dialog.setTitleText(AppUtils.getString(R.string.public_select_activity));
        dialog.setSaveText(AppUtils.getString(R.string.dialog_save));
        dialog.setSaveClickListener(v -> {
            category = originalCategory;
            subCategory = originalSubCategory;
            tvType.setText(category + "-" + subCategory);
            refreshReminder();
        });

        dialog.display();
        setupFlexRecyclerViews(dialog);
    }

    /**
     * Pushes the field values into the views after loadEventData. Person and business types load
     * the category tree at top-level index 0 or 1 without preselecting chips. Any other type,
     * blank included, becomes part-time with an empty category pair and a greyed, disabled
     * category row.
     */
    private void fillViews() {
        etTitle.setText(title);
        // 活动类型
        if (AppUtils.isStringNotEmpty(type) && AppUtils.getString(R.string.public_person_activity).equals(type)) {
            type = AppUtils.getString(R.string.public_person_activity);
            rlType.setEnabled(true);
            rbPerson.setChecked(true);
            loadSubCategories(0, 0, false);
        } else if (AppUtils.isStringNotEmpty(type) && AppUtils.getString(R.string.public_business_activity).equals(type)) {
            type = AppUtils.getString(R.string.public_business_activity);
            rlType.setEnabled(true);
            rbBusiness.setChecked(true);
            loadSubCategories(1, 0, false);
        } else {
            category = "";
            subCategory = "";
            tvType.setText("");
            type = AppUtils.getString(R.string.public_part_time_activity);
            rlType.setEnabled(false);
            tvSelect.setAlpha(0.3f);
            rbPartTime.setChecked(true);
            tvType.setHintTextColor(AppUtils.getColor(R.color.appLightGray));
            tvTypeDesc.setTextColor(AppUtils.getColor(R.color.appLightGray));
        }

        // The category text is shown only when both levels are present.
        if (AppUtils.isStringNotEmpty(category) && AppUtils.isStringNotEmpty(subCategory)) {
            tvType.setText(category + "-" + subCategory);
        }

        // 活动地点
        tvAddress.setText(getAddressText());
        etAddressDoor.setText(getLocationLabel());

        // 活动开始时间、活动结束时间
        tvStartTime.setText(DateUtils.formatDateTime(startDate));
        tvEndTime.setText(DateUtils.formatDateTime(endDate));

        if (maxCrew > 0) {
            tvPersonCount.setText(NumberFormatUtils.formatNumber(maxCrew));
        }

        // 活动费用
        if (fee == 0) {
            rbFree.setChecked(true);
        } else {
            rbCharge.setChecked(true);
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(NumberFormatUtils.formatMoneyText(fee));
            tvMoney.setTextColor(AppUtils.getColor(R.color.appGray));
        }

        // 条件
        if (gender == -1) {
            rbCondition1.setChecked(true);
        } else if (gender == 1) {
            rbCondition2.setChecked(true);
        } else if (gender == 0) {
            rbCondition3.setChecked(true);
        }

        if (AppUtils.isStringNotEmpty(otherCondition)) {
            etOtherRequire.setText(otherCondition);
            tvOtherCount.setText(String.format(AppUtils.getString(R.string.rule_input_count), otherCondition.length()));
        }

        // 需要认证
        if (needVerify == 0) {
            rbAudit1.setChecked(true);
        } else if (needVerify == 1) {
            rbAudit2.setChecked(true);
        }

        // The range radio needs both ages positive; refreshReminder then validates the restored
        // form and, with a valid title, reports it back.
        updateAgeRadio();
        refreshReminder();
    }

    /**
     * Creates the fragment with an empty arguments bundle; the event, callback and circle are set
     * afterwards through setEventBean, setListener and setCircle.
     */
    public static RuleFragment newInstance() {
        Bundle args = new Bundle();
        RuleFragment fragment = new RuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_rule;
    }

    @Override
    protected void initView() {
        // Circle mode is decided here from circleName, so setCircle must be called before the view
        // is built for it to take effect.
        super.initView();

        if (AppUtils.isStringNotEmpty(circleName)) {
            llRequire.setVisibility(View.GONE);
            llCircleTip.setVisibility(View.VISIBLE);
            csCircleName.setText(String.format(
                    AppUtils.getString(R.string.circle_public_activity_name), circleDesc)
            );
            csCircleName.setPartTextColor(circleDesc, AppUtils.getColor(R.color.appSupplementDark));
        }
    }

    /**
     * Checks rbCondition5 and shows the range through the public_age format, for example 18 and
     * 30, only when both limits are positive; otherwise it hides the text and checks rbCondition4.
     */
    public void updateAgeRadio() {
        if (minAge > 0 && maxAge > 0) {
            rbCondition5.setChecked(true);
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(String.format(AppUtils.getString(R.string.public_age), minAge, maxAge));
        } else {
            tvAge.setVisibility(View.GONE);
            rbCondition4.setChecked(true);
        }
    }

    /**
     * Marks chips to match the committed pair before the type dialog opens: the chip whose text
     * equals category, and likewise subCategory, is selected and the others cleared, while a blank
     * value selects the first chip. A value that matches no chip leaves every chip in that list
     * unselected.
     */
    public void refreshSelection() {
        if (AppUtils.isListNotEmpty(categories)) {
            if (AppUtils.isStringNotEmpty(category)) {
                for (int i = 0; i < categories.size(); i++) {
                    if (category.equals(categories.get(i).getText())) {
                        categories.get(i).setSelect(true);
                    } else {
                        categories.get(i).setSelect(false);
                    }
                }
            } else {
                for (int i = 0; i < categories.size(); i++) {
                    categories.get(i).setSelect(false);
                }
                categories.get(0).setSelect(true);
            }
        }
        if (AppUtils.isListNotEmpty(subCategories)) {
            if (AppUtils.isStringNotEmpty(subCategory)) {
                for (int i = 0; i < subCategories.size(); i++) {
                    if (subCategory.equals(subCategories.get(i).getText())) {
                        subCategories.get(i).setSelect(true);
                    } else {
                        subCategories.get(i).setSelect(false);
                    }
                }
            } else {
                for (int i = 0; i < subCategories.size(); i++) {
                    subCategories.get(i).setSelect(false);
                }
                subCategories.get(0).setSelect(true);
            }
        }

    }

    /**
     * Writes all committed fields into eventBean, or into a fresh bean when none was supplied, and
     * hands it to callback.onEventLoaded; callback must be set, because this method does not check
     * it. Edits to the other-requirement field reach the bean only through the next call, since
     * their watcher does not call refreshReminder.
     */
    public void saveEventBean() {
        XWEventBean bean = eventBean;
        if (null == bean) {
            bean = new XWEventBean();
        }
        bean.setFee(fee).setDate(startDate).setGender(gender).setMinAge(minAge).setMaxAge(maxAge)
                .setEndDate(endDate).setNeedVerify(needVerify).setMaxCrew(maxCrew)
                .setType(type).setTitle(title).setActivityId(activityId).setCategory(category)
                .setSubCategory(subCategory).setOtherCondition(otherCondition).setLocation(location);
        callback.onEventLoaded(bean);
    }

    /**
     * 刷新输入框错误提示，显示第一个必填项
     */
    public void refreshReminder() {
        // Nothing is validated or saved until a callback is attached.
        if (null == callback) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        boolean isStartDateError = startDate == 0;
        boolean isEndDateError = endDate == 0;
        boolean isMaxCrewError = (maxCrew == 0);
        // Colours only the start time: red when the start lies in the past or the deadline is not
        // before it.
        boolean isDateError = startDate <= currentTime || endDate >= startDate;
        // 截止时间须晚于当前时间且早于开始时间
        boolean endTimeError = !(endDate > currentTime && endDate < startDate);
        // An empty title or one shorter than 2 characters outranks every other message and also
        // skips the save at the end.
        boolean titleError = !AppUtils.isStringNotEmpty(title) || (title.length() < 2);
        // Part-time events need no category; the others need both levels.
        boolean categoryError = !AppUtils.getString(R.string.public_part_time_activity).equals(type) &&
                (TextUtils.isEmpty(category) || TextUtils.isEmpty(subCategory));
        // Reads the view texts rather than location, so both the area line and the detail field
        // must be filled.
        boolean addressError = !(AppUtils.isStringNotEmpty(tvAddress.getText().toString().trim())
                && AppUtils.isStringNotEmpty(etAddressDoor.getText().toString().trim()));
        // Only the first failing check is shown, in the order title, category, start, deadline
        // set, deadline range, head count, address. For example, a valid title with startDate 0
        // shows fragment_rule_date even when the address is also missing.
        String reminder = titleError ? AppUtils.getString(R.string.fragment_rule_site)
                : categoryError ? AppUtils.getString(R.string.fragment_rule_category)
                : isStartDateError ? AppUtils.getString(R.string.fragment_rule_date)
                : isEndDateError ? AppUtils.getString(R.string.fragment_rule_enddate)
                : endTimeError ? AppUtils.getString(R.string.fragment_rule_enddate_big_date)
                : isMaxCrewError ? AppUtils.getString(R.string.fragment_rule_max_crew)
                : addressError ? AppUtils.getString(R.string.fragment_rule_address) : "";
        tvReminder.setText(reminder);
        callback.showLoading(!titleError);
        // The next button is enabled only when no message is pending.
        tvNextPublic.setEnabled(TextUtils.isEmpty(reminder));
        tvReminder.setVisibility(TextUtils.isEmpty(reminder) ? View.GONE : View.VISIBLE);
        tvEndTime.setTextColor(getStateColor(endTimeError));
        tvStartTime.setTextColor(getStateColor(isDateError));
        // With a valid title the current state is saved even while other items are still missing.
        if (!titleError) {
            saveEventBean();
        }
    }

    /**
     * Joins province, city, district and business area from location without separators, skipping
     * blank parts, and shows the detail field only when the result is non-empty; a null location
     * yields "" without touching visibility.
     */
    public String getAddressText() {
        if (null == location) {
            return "";
        }
        StringBuffer location2 = new StringBuffer();
        if (AppUtils.isStringNotEmpty(location.getProvinceName())) {
            location2.append(location.getProvinceName());
        }
        if (AppUtils.isStringNotEmpty(location.getCityName())) {
            location2.append(location.getCityName());
        }
        if (AppUtils.isStringNotEmpty(location.getAdName())) {
            location2.append(location.getAdName());
        }
        if (AppUtils.isStringNotEmpty(location.getBusinessName())) {
            location2.append(location.getBusinessName());
        }
        String address = location2.toString();
        //如果有就显示详细地址编辑
        etAddressDoor.setVisibility(AppUtils.isStringNotEmpty(address) ? View.VISIBLE : View.GONE);
        return address;
    }

    /**
     * Both onCheckedChanged and onViewClicked call this first, which moves focus from the text
     * inputs to the address line.
     */
    public void focusAddress() {
        // 让地址栏获取焦点
        tvAddress.setFocusable(true);
        tvAddress.setFocusableInTouchMode(true);
        tvAddress.requestFocus();
        tvAddress.requestFocusFromTouch();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Rules are requested before initData; fillViews can build chips only from what
        // categoryList holds at that moment, and showRuleCategory rebuilds them when the rules are
        // shown.
        super.onActivityCreated(savedInstanceState);
        presenter.loadRules();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 36 is the one used when rlAddress opens SelectAddressActivity; the
            // chosen PoiItem comes back under "KEY_BEAN".
            if (requestCode == 36) {
                PoiItem poiItem = data.getParcelableExtra("KEY_BEAN");
                SystemUtils.showKeyboardDelayed();
                tvAddress.setText(formatPoiAddress(poiItem));
                etAddressDoor.setVisibility(View.VISIBLE);
                // Setting the detail text runs the detail watcher and refreshReminder before
                // applyLocation stores the coordinates and area names in location.
                EditTextHelper.setTextAndFocus(etAddressDoor, formatPoiDetail(poiItem));
                applyLocation(poiItem);
                // Scrolls the form down by 400dp once the address is filled.
                scrollView.setScrollY(AppUtils.dpToPx(400));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shared by all five radio groups; every change marks the form as changed, hides the
        // keyboard and ends with refreshReminder.
        focusAddress();
        if (null != callback) {
            callback.onChange(true);
        }
        SystemUtils.hideKeyboard(ActivityStack.getTopActivity(), etTitle);

        if (checkedId == R.id.rbPerson) {
            clearPartJobCategory();
            rlType.setEnabled(true);
            type = AppUtils.getString(R.string.public_person_activity);
            tvSelect.setAlpha(1);
            tvTypeDesc.setTextColor(AppUtils.getColor(R.color.appBlack));
        } else if (checkedId == R.id.rbBusiness) {
            clearPartJobCategory();
            rlType.setEnabled(true);
            type = AppUtils.getString(R.string.public_business_activity);
            tvSelect.setAlpha(1);
            tvTypeDesc.setTextColor(AppUtils.getColor(R.color.appBlack));
        } else if (checkedId == R.id.rbPartTime) {
            // Stores the part-job marker in both levels; clearPartJobCategory recognises this pair
            // and clears it when person or business is chosen again.
            category = AppUtils.getString(R.string.public_part_job);
            subCategory = AppUtils.getString(R.string.public_part_job);
            tvType.setText("");
            tvSelect.setAlpha(0.3f);
            tvType.setHintTextColor(AppUtils.getColor(R.color.appLightGray));
            rlType.setEnabled(false);
            type = AppUtils.getString(R.string.public_part_time_activity);
            tvTypeDesc.setTextColor(AppUtils.getColor(R.color.appLightGray));
        } else if (checkedId == R.id.rbFree) {
            fee = 0;
            tempFee = 0;
            tvMoney.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbCharge) {
            // Checking charge only opens the dialog; fee changes once the dialog is saved.
            showCostDialog();
        } else if (checkedId == R.id.rbCondition1) {
            gender = -1;
        } else if (checkedId == R.id.rbCondition2) {
            gender = 1;
        } else if (checkedId == R.id.rbCondition3) {
            gender = 0;
        } else if (checkedId == R.id.rbCondition4) {
            // Choosing no age limit clears both limits at once.
            maxAge = 0;
            minAge = 0;
            tvAge.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbCondition5) {
            // Choosing the range opens the age dialog; the limits change only when it is saved.
            showAgeDialog();
        } else if (checkedId == R.id.rbAudit1) {
            needVerify = 0;
        } else if (checkedId == R.id.rbAudit2) {
            needVerify = 1;
        }
        refreshReminder();
    }

    @OnClick({R.id.rlAddress, R.id.tvAge, R.id.rlType, R.id.tvNextPublic, R.id.rlStartTime,
            R.id.rlEndTime, R.id.tvMoney, R.id.rlPersonCount})
    public void onViewClicked(View view) {
        // Every tracked click first moves focus and marks the form as changed, whether or not
        // anything is then edited.
        focusAddress();
        if (null != callback) {
            callback.onChange(true);
        }
        switch (view.getId()) {
            case R.id.rlAddress:
                navigateForResultWithBundle(SelectAddressActivity.class, extras, 36);
                break;
            case R.id.tvAge:
                showAgeDialog();
                break;
            case R.id.rlType:
                // While the category tree is not loaded, the tap requests the rules again instead
                // of opening the dialog.
                if (AppUtils.isListNotEmpty(categories) && AppUtils.isListNotEmpty(subCategories)) {
                    showTypeDialog();
                } else {
                    presenter.loadRules();
                }
                break;
            case R.id.tvNextPublic:
                // Saves the state and asks the host to refresh; callback must already be set on
                // this path.
                saveEventBean();
                callback.onRefresh();
                break;
            case R.id.rlEndTime:
                showDatePicker(false);
                break;
            case R.id.rlStartTime:
                showDatePicker(true);
                break;
            case R.id.tvMoney:
                showCostDialog();
                break;
            case R.id.rlPersonCount:
                showPersonCountDialog();
                break;
            default:
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // One listener instance serves all five radio groups.
        radioGroupType.setOnCheckedChangeListener(this);
        radioGroupCost.setOnCheckedChangeListener(this);
        radioGroupSex.setOnCheckedChangeListener(this);
        radioGroupAge.setOnCheckedChangeListener(this);
        radioGroupAudit.setOnCheckedChangeListener(this);
        etTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String newText = s.toString().trim();
                if (null == title) {
                    title = "";
                }
                if (null == newText) {
                    newText = "";
                }
                // A change is reported only when the trimmed text differs from the stored title,
                // so edits that add or remove only surrounding spaces do not count.
                if ((!title.equals(newText)) && (null != callback)) {
                    callback.onChange(true);
                }
                title = newText;
                // A title of 0 or 1 characters turns the field red; the counter shows the length
                // against a maximum of 24.
                boolean error = (TextUtils.isEmpty(title) || (AppUtils.isStringNotEmpty(title) && (title.length() < 2)));
                etTitle.setBackground(getInputBackground(error, true));
                tvTitleCount.setText(String.format(
                        AppUtils.getString(R.string.fragment_rule_titletext_count),
                        title.length(), 24));
                refreshReminder();
            }
        });
        etAddressDoor.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                addressDoor = s.toString().trim();
                // An emptied detail field leaves the previous snippet in location, but
                // refreshReminder still flags the address because it reads the field text.
                if (AppUtils.isStringNotEmpty(addressDoor)) {
                    location.setSnippetName(addressDoor);
                }
                boolean error = TextUtils.isEmpty(addressDoor);
                etAddressDoor.setBackground(getInputBackground(error, false));
                refreshReminder();
            }
        });
        etOtherRequire.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String newText = s.toString().trim();
                if (null == newText) {
                    newText = "";
                }
                if (null == otherCondition) {
                    otherCondition = "";
                }
                // Changes are reported, but refreshReminder is not run, so the new text reaches
                // the callback only with the next save.
                if (!newText.equals(otherCondition)) {
                    if (null != callback) {
                        callback.onChange(true);
                    }
                }
                otherCondition = newText;
                tvOtherCount.setText(String.format(AppUtils.getString(R.string.rule_input_count), newText.length()));
            }
        });
    }

    @Override
    public void initData() {
        // Runs three steps in order: fields from the bean, then views from the fields, then
        // locking by event state; without a bean nothing is filled and the form keeps its
        // defaults.
        if (null == eventBean) {
            return;
        }
        //加载数据
        loadEventData();
        //显示页面
        fillViews();
        //更新状态
        updateEnabledStates();
    }

    public int getStateColor(boolean isError) {
        // Red failure colour for errors and dark grey otherwise.
        return AppUtils.getColor(isError ? R.color.appFailed : R.color.appDarkGray);
    }

    public void updateCostDisplay(boolean isConfirm) {
        // With isConfirm the pending fee is committed first; in either case the radio and money
        // label follow fee, so 0 re-checks rbFree and hides the label.
        if (isConfirm) {
            fee = tempFee;
        }
        if (fee == 0) {
            tvMoney.setVisibility(View.GONE);
            rbFree.setChecked(true);
        } else {
            tvMoney.setText(String.format(AppUtils.getString(R.string.person_unit), fee));
            rbCharge.setChecked(true);
            tvMoney.setVisibility(View.VISIBLE);
        }
    }

    public void setEventBean(XWEventBean eventBean) {
        // Must be called before onActivityCreated for its initData call to prefill the form.
        this.eventBean = eventBean;
    }


    private void showDatePicker(boolean isStartDate) {
        long defaultValue;
        long maxValue;
        long minValue;

        // Start times default to 19:00 tomorrow and may range from one hour ahead to 30 days after
        // that.
        if (isStartDate) {
            defaultValue = getEndOfToday() + (19 * 60 * 60 * 1000);
            minValue = System.currentTimeMillis() + (60 * 60 * 1000);
            // 可选范围30天
            maxValue = minValue + 30L * 24 * 60 * 60 * 1000;
        } else {
            // Deadlines start two hours ahead, set back to the start of the hour: at 10:25 both
            // the minimum and the default fall at about 12:00, with seconds unchanged, and the
            // range runs 30 days from there.
            int minutes = Calendar.getInstance().get(Calendar.MINUTE);
            minValue = System.currentTimeMillis() + (60 * 60 * 2 * 1000) - (minutes * 60 * 1000);
            defaultValue = minValue;
            maxValue = defaultValue + 30L * 24 * 60 * 60 * 1000;
        }

        // The picked time goes to the label and field of the chosen side, and then the form is
        // revalidated.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), newTime -> {
            if (isStartDate) {
                tvStartTime.setText(DateUtils.formatDateTime(newTime));
                startDate = newTime;
            } else {
                tvEndTime.setText(DateUtils.formatDateTime(newTime));
                endDate = newTime;
            }
            refreshReminder();
        }, minValue, maxValue);
        dialog.setShowYear(true);
        dialog.setShowMonth(true);
        dialog.setShowDay(true);
        dialog.setShowTime(true);
        dialog.setDefaultTime(defaultValue);
        dialog.show();
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public RuleFragment setListener(ActivityActionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Errors use the red 8dp selector for both fields; otherwise the title uses the normal 8dp
     * selector and the detail address the light 4dp one.
     */
    public Drawable getInputBackground(boolean isRedAppearance, boolean isTitleInput) {
        Drawable failDrawable = AppUtils.getDrawable(R.drawable.selector_input_red_8dp);
        Drawable normalDrawable = AppUtils.getDrawable(R.drawable.selector_input_8dp);
        Drawable defaultDrawable = AppUtils.getDrawable(R.drawable.selector_applightwhite_4dp);

        if (isTitleInput) {
            return isRedAppearance ? failDrawable : normalDrawable;
        } else {
            return isRedAppearance ? failDrawable : defaultDrawable;
        }
    }

    /**
     * Rebuilds the third-level chips for one second-level entry. If originalCategory matches a
     * chip's text, that chip's index replaces position. With clear, the first chip is preselected
     * and becomes the staged subcategory; without it, the staged subcategory is taken from the
     * chip at that same index, and an empty list stages "".
     */
    public void loadThirdCategories(int position, boolean clear) {
        subCategories.clear();
        if (AppUtils.isListNotEmpty(categories)) {
            for (int i = 0; i < categories.size(); i++) {
                if (AppUtils.isStringNotEmpty(originalCategory)) {
                    if (originalCategory.equals(categories.get(i).getText())) {
                        position = i;
                    }
                }
            }
        }
        // Relies on currentSubCategory having been set by loadSubCategories.
        List<String> items = currentSubCategory.getSubCategories().get(position).getThirdCategory();
        if (AppUtils.isListNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                String name = items.get(i);
                FlexBoxBean bean = new FlexBoxBean(name, 1, i == 0 && clear);
                subCategories.add(bean);
            }
        }
        if (AppUtils.isListNotEmpty(subCategories)) {
            originalSubCategory = clear ? subCategories.get(0).getText() : subCategories.get(position).getText();
        } else {
            originalSubCategory = "";
        }
        if (null != subCategoryAdapter) {
            subCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the picked place into the shared location: coordinates, area names, title and the
     * detail label from formatPoiDetail; a null item changes nothing.
     */
    public void applyLocation(PoiItem poiItem) {
        if (poiItem == null) {
            return;
        }
        location.setLatitude(poiItem.getLatLonPoint().getLatitude());
        location.setLongitude(poiItem.getLatLonPoint().getLongitude());
        location.setProvinceName(poiItem.getProvinceName());
        location.setCityName(poiItem.getCityName());
        location.setAdName(poiItem.getAdName());
        location.setBusinessName(poiItem.getBusinessArea());
        location.setTitle(poiItem.getTitle());
        location.setSnippetName(formatPoiDetail(poiItem));
    }

    /**
     * Follows the same pattern as getLocationLabel but reads the PoiItem: snippet "S" and title
     * "T" give "S(T)".
     */
    public String formatPoiDetail(PoiItem poiItem) {
        if (null == poiItem) {
            return "";
        }
        StringBuffer address = new StringBuffer();
        if (AppUtils.isStringNotEmpty(poiItem.getSnippet())) {
            address.append(poiItem.getSnippet());
        }
        if (AppUtils.isStringNotEmpty(poiItem.getTitle())) {
            address.append("(" + poiItem.getTitle() + ")");
        }
        return address.toString();
    }

    /**
     * Blank fields count as 0. Save is enabled only when both ages lie within 1 to 99 and the
     * maximum is not below the minimum: "18" and "30" enable it, while "30" and "18", or "0" and
     * "30", do not.
     */
    public void updateAgeState(String age1, String age2, BaseDialog dialog) {
        if (TextUtils.isEmpty(age1)) {
            tempMin = 0;
        } else {
            tempMin = Integer.parseInt(age1);
        }
        if (TextUtils.isEmpty(age2)) {
            tempMax = 0;
        } else {
            tempMax = Integer.parseInt(age2);
        }
        boolean isEnable = (tempMin >= 1 && tempMin <= 99) && (tempMax >= 1 && tempMax <= 99) && tempMax >= tempMin;
        dialog.setSaveEnabled(isEnable);
        // The range radio and label follow validity while typing, before Save commits anything.
        if (isEnable) {
            rbCondition5.setChecked(true);
            tvAge.setVisibility(View.VISIBLE);
        } else {
            rbCondition4.setChecked(false);
            tvAge.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the committed pair, then binds fresh adapters to the dialog's two lists; the
     * adapter fields now point at this dialog, so loadThirdCategories refreshes its lower list.
     */
    private void setupFlexRecyclerViews(BaseDialog dialog) {
        refreshSelection();
        RecyclerView recyclerViewTwo = dialog.findViewById(R.id.recyclerViewTwo);
        RecyclerView recyclerViewThird = dialog.findViewById(R.id.recyclerViewThird);
        categoryAdapter = new FlexBoxAdapter(categories);
        subCategoryAdapter = new FlexBoxAdapter(subCategories);

        // Rows wrap, and the layout manager subclass always reports that it can scroll vertically.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getHostActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerViewTwo.setLayoutManager(flexboxLayoutManager);

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getHostActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        recyclerViewThird.setLayoutManager(flexboxLayoutManager2);

        recyclerViewTwo.setAdapter(categoryAdapter);
        recyclerViewThird.setAdapter(subCategoryAdapter);

        // A top-level chip click selects only that chip, stages its text and rebuilds the lower
        // chips with the first one preselected.
        categoryAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setSelect(i == position);
            }
            originalCategory = categories.get(position).getText();
            categoryAdapter.notifyDataSetChanged();
            loadThirdCategories(position, true);
        });

        // A lower chip click stages its text without touching the committed category.
        subCategoryAdapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            for (int i = 0; i < subCategories.size(); i++) {
                subCategories.get(i).setSelect(i == position);
            }
            originalSubCategory = subCategories.get(position).getText();
            subCategoryAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Joins province, city, district and business area of the pick without separators, as
     * getAddressText does, and trims the result.
     */
    public String formatPoiAddress(PoiItem poiItem) {
        if (null == poiItem) {
            return "";
        }
        StringBuffer address = new StringBuffer();
        // 检查并拼接每个字段
        if (AppUtils.isStringNotEmpty(poiItem.getProvinceName())) {
            address.append(poiItem.getProvinceName());
        }
        if (AppUtils.isStringNotEmpty(poiItem.getCityName())) {
            address.append(poiItem.getCityName());
        }
        if (AppUtils.isStringNotEmpty(poiItem.getAdName())) {
            address.append(poiItem.getAdName());
        }
        if (AppUtils.isStringNotEmpty(poiItem.getBusinessArea())) {
            address.append(poiItem.getBusinessArea());
        }
        return address.toString().trim();
    }

    @Override
    public void showRuleCategory(PublicsCategoryBean bean) {
        // A null bean or an empty list keeps the current tree; otherwise all three lists are
        // replaced and the first top-level entry is loaded with the first chips preselected.
        if (bean != null) {
            if (bean.getList().size() > 0) {
                categoryList.clear();
                categories.clear();
                subCategories.clear();
                categoryList.addAll(bean.getList());
                loadSubCategories(0, 0, true);
            }
        }
    }

    /**
     * Fills the second-level chips from the categoryList entry at position, then the third level
     * through loadThirdCategories, and stages the chip at position as originalCategory. With an
     * empty categoryList only categories is cleared; a null entry or a null children list stops
     * before anything is loaded.
     */
    public void loadSubCategories(int position, int position2, boolean clear) {
        categories.clear();
        if (AppUtils.isListNotEmpty(categoryList)) {
            currentSubCategory = categoryList.get(position);
            if (null == currentSubCategory || null == currentSubCategory.getSubCategories()) {
                return;
            }
            for (int i = 0; i < currentSubCategory.getSubCategories().size(); i++) {
                String subCatName = currentSubCategory.getSubCategories().get(i).getName();
                FlexBoxBean bean = new FlexBoxBean(subCatName, 0, i == 0 && clear);
                categories.add(bean);
            }
            loadThirdCategories(position2, clear);
        }
        if (AppUtils.isListNotEmpty(categories)) {
            // The same position indexes categoryList above and the chip list here.
            originalCategory = categories.get(position).getText();
        }
        if (null != categoryAdapter) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read by initView, so it takes effect only if called before the view is created.
     */
    public void setCircle(String circleName, String desc) {
        this.circleName = circleName;
        this.circleDesc = desc;
    }


}
