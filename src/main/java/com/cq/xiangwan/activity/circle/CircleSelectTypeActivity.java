/*
 * Lets the user pick up to five distinct third-level circle categories, spread over at most two
 * top-level categories, and returns them to the caller. initViews reads the incoming KEY_LIST
 * texts and shows them as chips in recyclerViewSelect. On every resume the presenter reloads
 * categories, and showCategories builds the checkable grid in recyclerViewShow, pre-checking
 * entries whose text is already selected. A tap on a grid entry goes through setItemChecked or
 * checkCanSelect, and each accepted change rebuilds selectedTexts and selectedBeans from the check
 * flags in categories. Saving validates again, then returns the texts plus the matching category
 * names.
 */
package com.cq.xiangwan.activity.circle;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.CircleFlexBoxAdapter;
import com.cq.xiangwan.adapter2.CircleTypeAdapter;
import com.cq.xiangwan.entity.publics.CircleCategoryBean;
import com.cq.xiangwan.entity.publics.ThirdCategoryBean;
import com.cq.xiangwan.entity.xwevent.CircleFlexBoxBean;
import com.cq.xiangwan.mvp.activity.contract.CircleSelectTypeContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleSelectTypePresenter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleSelectTypeActivity extends MVPBaseActivity<CircleSelectTypeContract.View, CircleSelectTypePresenter> implements CircleSelectTypeContract.View {
    /**
     * Filled by the generated view binding; holds the chips for the current selection.
     */
    RecyclerView recyclerViewSelect;
    RecyclerView recyclerViewShow;
    /**
     * Adapter over categories, where each adapter row is a whole top-level category, so toggling
     * one child refreshes that row.
     */
    CircleTypeAdapter showAdapter;
    // 已选中的数据
    private List<CircleFlexBoxBean> selectedBeans = new ArrayList<>();
    /**
     * Top-level categories from the presenter; the check flag on each child bean is what counts as
     * selected, and selectedTexts is rebuilt from those flags.
     */
    private List<ThirdCategoryBean> categories = new ArrayList<>();
    /**
     * Selected child texts, seeded from the intent and returned as KEY_LIST; the bundle value
     * replaces this list, so it can be null when the extra is absent.
     */
    private ArrayList<String> selectedTexts = new ArrayList<>();
    /**
     * Category name for each checked child, one entry per child, so two children under the same
     * category add that name twice; returned as KEY_MIAN_LIST.
     */
    private ArrayList<String> selectedNames = new ArrayList<>();
    private CircleFlexBoxAdapter selectAdapter;

    /**
     * Seeds the wrapping chip list from selectedTexts, so it has to run after the intent is read.
     * Later changes are rebuilt into the same selectedBeans object by createContentParams, which
     * keeps selectAdapter pointing at live data.
     */
    private void createToastView() {
        // 初始化列表适配器
        selectAdapter = new CircleFlexBoxAdapter(selectedBeans);
        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // 设置FlexDirection属性来设置排列方向
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // 设置FlexWrap属性来设置是否要换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // 设置RecyclerView的LayoutManager为FlexboxLayoutManager
        recyclerViewSelect.setLayoutManager(layoutManager);
        // 设置适配器
        recyclerViewSelect.setAdapter(selectAdapter);
        // With no incoming selection the chip list's visibility is left as the layout defines it.
        if (AppUtils.isListNotEmpty(selectedTexts)) {
            for (int i = 0; i < selectedTexts.size(); i++) {
                CircleFlexBoxBean circleFlexBoxBean = new CircleFlexBoxBean(selectedTexts.get(i), false, false);
                selectedBeans.add(circleFlexBoxBean);
            }
            if (AppUtils.isListNotEmpty(selectedBeans)) {
                selectAdapter.notifyDataSetChanged();
                recyclerViewSelect.setVisibility(View.VISIBLE);
            } else {
                recyclerViewSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns each category's plain third-level strings into checkable beans and records the parent
     * index, so the adapter can report (category, child) positions back to the click listener.
     */
    private void initShowList() {
        for (int i = 0; i < categories.size(); i++) {
            List<String> thirdCategory = categories.get(i).getThirdCategory();
            List<CircleFlexBoxBean> list = new ArrayList<>();
            for (int j = 0; j < thirdCategory.size(); j++) {
                CircleFlexBoxBean newBean = new CircleFlexBoxBean();
                newBean.setEnable(true);
                newBean.setText(thirdCategory.get(j));
                newBean.setFatherPosition(i);
                // An entry is pre-checked only when its text is non-empty and already selected;
                // e.g. with selectedTexts ["a","c"], a category ["a","b"] yields a checked and b
                // unchecked.
                if (AppUtils.isListNotEmpty(selectedTexts)) {
                    if (AppUtils.isStringNotEmpty(thirdCategory.get(j))) {
                        newBean.setCheck(selectedTexts.contains(thirdCategory.get(j)));
                    } else {
                        newBean.setCheck(false);
                    }
                } else {
                    newBean.setCheck(false);
                }
                list.add(newBean);
            }
            // Stored back on the category; checkCanSelect, createContentParams and setItemChecked
            // all index these beans by (index0, index1).
            categories.get(i).setCategory(list);
        }
        showAdapter = new CircleTypeAdapter(categories);
        recyclerViewShow.setLayoutManager(layoutManager);
        recyclerViewShow.setAdapter(showAdapter);
        // index0 is the category position and index1 the child within it; unchecking always
        // succeeds, while checking must pass the limits.
        showAdapter.setListener((myText, index0, index1) -> {
            boolean check = categories.get(index0).getCategory().get(index1).isCheck();
            if (check) {
                //取消选中
                setItemChecked(index0, index1, false);
            } else {
                //选中之前 先检测是否可以选中
                checkCanSelect(index0, index1);
            }
        });
    }

    /**
     * With (-1, -1) no entry is tentatively checked, so this only validates the current selection:
     * with at least one child checked and the limits held it returns true, otherwise the
     * at-least-one dialog is shown and the page stays open.
     */
    private void returnResult() {
        if (checkCanSelect(-1, -1)) {
            intent = new Intent();
            intent.putStringArrayListExtra("KEY_LIST", selectedTexts);
            intent.putStringArrayListExtra("KEY_MIAN_LIST", selectedNames);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Undoes the tentative check made by checkCanSelect; negative indices skip that step so the
     * save path only shows the message.
     */
    private void rejectSelection(String msg, int index0, int index1) {
        //不能选择 恢复之前的状态
        if (index0 >= 0 && index1 >= 0) {
            categories.get(index0).getCategory().get(index1).setCheck(false);
        }
        DialogUtils.show(this, msg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(AppUtils.getString(R.string.circle_manage_circle_type));
        setTitleBarText(AppUtils.getString(R.string.upload_cover_save));
        setTitleBarColor(R.color.text_color_blue_gray);
        // 从Intent中得到参数
        bundle = getIntent().getExtras();
        if (AppUtils.isNotNull(bundle)) {
            selectedTexts = bundle.getStringArrayList("KEY_LIST");
        }
        Logger.logError(tag + "initData====" + new Gson().toJson(selectedTexts));
        createToastView();
    }

    /**
     * Rebuilds both selection lists from the check flags in grid order, so chip order follows the
     * categories rather than tap order. Clearing and refilling in place keeps selectAdapter's list
     * reference valid.
     */
    public void createContentParams() {
        if (selectedTexts == null) {
            selectedTexts = new ArrayList<>();
        }
        if (selectedBeans == null) {
            selectedBeans = new ArrayList<>();
        }
        selectedTexts.clear();
        selectedBeans.clear();
        for (int i = 0; i < categories.size(); i++) {
            List<CircleFlexBoxBean> category = categories.get(i).getCategory();
            for (int j = 0; j < category.size(); j++) {
                if (category.get(j).isCheck()) {
                    String text = category.get(j).getText();
                    CircleFlexBoxBean newItemBean = new CircleFlexBoxBean();
                    // Chip beans are created disabled and unchecked, unlike the enabled grid
                    // beans.
                    newItemBean.setText(text).setEnable(false).setCheck(false);
                    selectedBeans.add(newItemBean);
                    selectedTexts.add(text);
                }
            }
        }
        recyclerViewSelect.setVisibility(AppUtils.isListNotEmpty(selectedBeans) ? View.VISIBLE : View.GONE);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the old category data first; a null or empty result leaves categories empty without
     * rebuilding the grid.
     */
    @Override
    public void showCategories(CircleCategoryBean data) {
        hideLoading();
        if (categories == null) {
            categories = new ArrayList<>();
        }
        categories.clear();
        // Checks are restored from selectedTexts, which holds the latest accepted selection, so a
        // reload on resume keeps the user's choices.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            categories.addAll(data.getList());
            initShowList();
        }
    }

    // 判断当前是否可以选择
    public boolean checkCanSelect(int index0, int index1) {
        // selectedNames is refilled on every call, so it matches the selection from the last
        // validation.
        if (selectedNames == null) {
            selectedNames = new ArrayList<>();
        }
        selectedNames.clear();
        //尝试选中当前点击的选项
        if (index0 >= 0 && index1 >= 0) {
            categories.get(index0).getCategory().get(index1).setCheck(true);
        }
        //大类集合
        HashMap<String, String> bigHashMap = new HashMap<>();
        //小类集合
        HashMap<String, String> smallHashMap = new HashMap<>();
        // e.g. with one child checked in category 0 and one in category 3, tapping a child of
        // category 5 gives three category keys, more than two, so the tap is rejected and
        // unchecked. Texts are keyed by value, so the same text under two categories counts once
        // toward the limit of five.
        for (int i = 0; i < categories.size(); i++) {
            List<CircleFlexBoxBean> category = categories.get(i).getCategory();
            for (int j = 0; j < category.size(); j++) {
                if (category.get(j).isCheck()) {
                    selectedNames.add(categories.get(i).getName());
                    bigHashMap.put(String.valueOf(i), String.valueOf(i));
                    smallHashMap.put(category.get(j).getText(), category.get(j).getText());
                }
            }
        }
        Logger.logError(tag + "checkCurrentCanSelect=bigHashMap=" + bigHashMap.size() + ",smallHashMap=" + smallHashMap.size());
        if (bigHashMap.size() > 2) {
            rejectSelection(AppUtils.getString(R.string.circle_manage_select_most_big_type), index0, index1);
            return false;
        }
        if (smallHashMap.size() > 5) {
            rejectSelection(AppUtils.getString(R.string.circle_manage_select_most_small_type), index0, index1);
            return false;
        }
        //点击的选项可以选中，或者至少已选一个小类
        if (index0 >= 0 && index1 >= 0 || smallHashMap.size() > 0) {
            setItemChecked(index0, index1, true);
            return true;
        }
        //一个类型都没有选
        rejectSelection(AppUtils.getString(R.string.circle_manage_select_least_type), -1, -1);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        presenter.loadCategories();
    }

    /**
     * Wired by the generated binding to the title bar's right-hand text, which acts as the save
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBarMoreText:
                // 保存
                returnResult();
                break;
            default:
                break;
        }
    }

    /**
     * Negative indices make this a no-op, which the save path relies on when checkCanSelect
     * reaches this step with (-1, -1).
     */
    private void setItemChecked(int index0, int index1, boolean isCheck) {
        if (index0 >= 0 && index1 >= 0) {
            categories.get(index0).getCategory().get(index1).setCheck(isCheck);
            showAdapter.notifyItemChanged(index0);
            createContentParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_select_type;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_select_type;
    }

    @Override
    public void showCategoryLoadError(String msg) {
        hideLoading();
        showShortFailedToast(msg);
    }
}
