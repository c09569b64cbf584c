/*
 * Filter popup that collects a fee choice, a gender choice and a set of tag selections, and hands
 * them to a listener when confirmed. The two radio groups write costType and sexType through their
 * change listeners. Tag taps go through toggleSelect, which keeps the first tag as an exclusive
 * "no limit" entry. setTags fills the shared tags list that the FlexBoxAdapter was built on,
 * resetData pushes a saved state back into the tags and radio buttons, and onClick turns the
 * current state into a comma-joined tag string. Tags and a confirm listener must be set before the
 * confirm button is pressed.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.TopPopupWindow;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.search.SearchActivity;
import com.cq.xiangwan.adapter2.FlexBoxAdapter;
import com.cq.xiangwan.entity.xwevent.FlexBoxBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 过滤弹窗
 */
public class FilterPopupWindow extends TopPopupWindow {

    /**
     * The view fields are package-private so the matching binding class in this package can assign
     * them.
     */
    RadioGroup radioGroupCost;

    RadioGroup radioGroupSex;

    RadioButton rbNoLimit;

    RadioButton rbFree;

    RadioButton rbCharge;

    RadioButton rbSexFree;

    RadioButton rbSexFemale;

    RadioButton rbSexMale;

    RecyclerView recyclerView;

    private OnFilterConfirmListener listener;

    private FlexBoxAdapter adapter;

    // 资费：全部 免费 收费
    private int costType = -1;

    // 标签列表，第一项表示不限
    private List<FlexBoxBean> tags = new ArrayList<>();

    // 性别：不限 女 男
    private int sexType = -1;

    public FilterPopupWindow(BaseActivity activity) {
        super(activity);
        // initViews uses the view fields right away, so they must already be bound when
        // super(activity) returns.
        initViews();
    }

    /**
     * Dismisses only when the activity exists, is not finishing and the popup is showing; any
     * exception from dismissing is printed instead of thrown.
     */
    private void dismissIfShowing() {
        try {
            if (activity == null) return;
            if (!activity.isFinishing()) {
                if (isShowing()) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initViews() {
        
        // Fee codes: no limit maps to -1, free to 0, and any other checked id to 1.
        radioGroupCost.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbNoLimit) {
                costType = -1;
            } else if (checkedId == R.id.rbFree){
                costType = 0;
            } else {
                costType = 1;
            }
        });
        
        // Same scheme for gender: no limit is -1, female is 0, and any other checked id is 1.
        radioGroupSex.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbSexFree) {
                sexType = -1;
            } else if (checkedId == R.id.rbSexFemale) {
                sexType = 0;
            } else {
                sexType = 1;
            }
        });
        
        // recycleView、adapter、LayoutManager自行设置
        adapter = new FlexBoxAdapter(tags);
        // Items run along a row and wrap onto a new line when the row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //主轴
        //设置FlexboxLayoutManager子Item的排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
        // Every tag tap goes through toggleSelect, which also refreshes the adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> toggleSelect(position));
    }

    /**
     * Rebuilds the list in place, keeping the same list object the adapter holds; only index 0
     * starts selected, so the first string should be the no-limit label.
     */
    public FilterPopupWindow setTags(List<String> tags) {
        this.tags.clear();
        for (int i = 0; i < tags.size(); i++) {
            this.tags.add(new FlexBoxBean(tags.get(i), 0, i == 0));
        }
        return this;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // 确定
            case R.id.btnOk:
                // Example: tags [no-limit, A, B, C] with A and C selected give "A,C"; while the
                // first tag is selected the string stays empty whatever else is marked.
                StringBuilder result = new StringBuilder();
                if (!tags.get(0).isSelect()) {
                    
                    for (int index = 0, size = tags.size(); index < size; index++) {
                        if (tags.get(index).isSelect()) {
                            result.append(tags.get(index).getText()).append(",");
                        }
                    }
                    // Drops the trailing comma; skipped when nothing was appended.
                    if (result.length() > 0) {
                        result = new StringBuilder(result.toString().substring(0, result.toString().length() - 1));
                    }
                }
                // listener must have been set through setConfirmListener, and tags must hold at
                // least one entry.
                listener.onConfirm(result.toString(), costType, sexType);
                dismissIfShowing();
                break;

            // 重置
            case R.id.btnCancel:
                // Reset selects only the first tag and checks both no-limit buttons, and it leaves
                // the popup open.
                resetData("", -1, -1);
                break;
            case R.id.tvSearch:
                this.activity.openActivity(SearchActivity.class);
                dismissIfShowing();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the first tag exclusive and never lets the selection become empty. Tapping index 0
     * selects it alone. Tapping another index clears index 0 and then toggles that tag, except
     * that a selected tag stays on when it is the only one selected. Example: with only B
     * selected, tapping B leaves B selected; with B and C selected, tapping B leaves only C.
     */
    private void toggleSelect(int position) {
        if (position == 0) {
            for (int index = 0, size = tags.size(); index < size; index++) {
                tags.get(index).setSelect(index == position);
            }
        } else {
            tags.get(0).setSelect(false);
            if (tags.get(position).isSelect()) {
                int selectCount = 0;
                for (int i = 0, length = tags.size(); i < length; i++) {
                    if (tags.get(i).isSelect()) {
                        selectCount++;
                    }
                }
                if (selectCount > 1) {
                    tags.get(position).setSelect(false);
                }
            } else {
                tags.get(position).setSelect(true);
            }
        }
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Restores a saved state. data is a comma-joined tag string like the one onConfirm receives,
     * and the codes use the same -1/0/1 scheme. Empty data selects the first tag, so tags must
     * then hold at least one entry. Otherwise each tag whose text equals a split part is selected,
     * and parts that match no tag are ignored.
     */
    public void resetData(String data, int costType, int sexType) {
        // 标签
        for (int index = 0, size = tags.size(); index < size; index++) {
            tags.get(index).setSelect(false);
        }
        if (TextUtils.isEmpty(data)) {
            tags.get(0).setSelect(true);
        } else {
            String[] selected = data.split(",");
            for (String select : selected) {
                Logger.logError("FilterPopupWindow====resetData=" + select);
            }
            for (int index = 0, size = tags.size(); index < size; index++) {
                for (String select : selected) {
                    if (select.equals(tags.get(index).getText())) {
                        tags.get(index).setSelect(true);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        
        // 资费
        if (costType == -1) {
            rbNoLimit.setChecked(true);
        } else if (costType == 0) {
            rbFree.setChecked(true);
        } else {
            rbCharge.setChecked(true);
        }

        if (sexType == -1) {
            this.rbSexFree.setChecked(true);
        } else if (sexType == 0) {
            this.rbSexFemale.setChecked(true);
        } else {
            this.rbSexMale.setChecked(true);
        }
    }

    /**
     * Returns this so it can be chained with setTags.
     */
    public FilterPopupWindow setConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter;
    }

    public interface OnFilterConfirmListener {
        void onConfirm(String tag, int costType, int sexType);
    }

}
