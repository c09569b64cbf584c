/*
 * Dropdown list of search suggestions, as Tip objects, shown under an input view. The constructor
 * inflates and binds the layout, keeps the window unfocused so typing continues in the anchor's
 * field, and fills a vertical list from the given tips. updateTips swaps in new results and
 * showBelow opens the list once under the anchor. Tapping a row passes that Tip to the listener
 * and closes the window.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.InputTipsAdapter;

import java.util.List;

public class InputTipsPopupWindow extends PopupWindow {

    RecyclerView recyclerView;
    
    protected BaseActivity activity;

    private InputTipsAdapter adapter;

    OnTipSelectListener listener;
    

    public InputTipsPopupWindow(BaseActivity activity, List<Tip> list) {
        super(activity);
        this.activity = activity;
        View root = AppUtils.inflateView(this.activity, R.layout.popupwindow_input_tips);
        setContentView(root);
        // Fills recyclerView through the binding class; it must run before recyclerView is used
        // below.
        ButterKnife.bind(this, root);
        
        // Lets the popup sit alongside the soft keyboard, which stays usable because the window
        // does not take focus.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 不获取焦点
        setFocusable(false);
        // 点击外部可关闭
        setOutsideTouchable(true);
        // 允许超出屏幕范围
        setClippingEnabled(false);
        // 透明背景
        setBackgroundDrawable(new ColorDrawable(AppUtils.getColor(android.R.color.transparent)));

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        adapter = new InputTipsAdapter(list);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        
        // item点击事件监听
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // setListener must have been called before any row is tapped. The item is read from
            // the adapter's current data, so it reflects the latest updateTips call.
            listener.onTipSelected((Tip) adapter.getData().get(position));
            dismiss();
        });
    }

    public InputTipsPopupWindow setListener(OnTipSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 更新建议数据
     */
    public void updateTips(List<Tip> list) {
        // Scrolls back to the top only when the new list has entries.
        adapter.setNewData(list);
        if (AppUtils.isListNotEmpty(list)) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
    
    public void showBelow(View anchorView) {
        // Calling again while open does nothing, so the transition is not reapplied.
        if (isShowing()) return;
        
        Transition slide = TransitionInflater.from(AppUtils.getAppContext()).inflateTransition(android.R.transition.slide_top);
        // API 23 and later use the slide-from-top transition for both enter and exit; older
        // versions fall back to an animation style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setEnterTransition(slide);
            setExitTransition(slide);
        } else {
            setAnimationStyle(R.style.scalePopupAnimationDown);
        }
        // Zero offsets place the window directly under the anchor's bottom edge.
        showAsDropDown(anchorView,0, 0);
        update();
    }

    public interface OnTipSelectListener {
        void onTipSelected(Tip tip);
    }
}
