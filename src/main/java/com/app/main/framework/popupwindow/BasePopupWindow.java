/*
 * Base for full-screen bottom popups that wrap a subclass layout in one of two frames: a title bar
 * with close, cancel and an optional right menu, or a frame with a cancel button. The constructor
 * calls initViews, which inflates the subclass layout from getLayoutId, so subclasses must return
 * it without relying on their own fields, which are not yet set. Construction also dims the
 * activity through its decor overlay. Dismissal runs keyboard cleanup, then the overlay clear,
 * then the optional PopupDismissListener.
 */
package com.app.main.framework.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.app.main.framework.R;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;

//弹出
public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Frame set by initViews; which layout it holds depends on popupType.
     */
    protected LinearLayout rootLayout;
    protected View contentView;
    protected BaseActivity activity;
    protected View outTouchView;
    /**
     * The four title-bar views are set only for POPUPTYPE_TITLE and stay null in the cancel frame.
     */
    private TextView titleView;
    private TextView rightMenuView;
    private TextView cancelView;
    private PopupDismissListener dismissListener;
    private ImageView closeView;
    //popupTypeTitle
    protected static final int POPUPTYPE_TITLE = 0;
    //popupTypeCancel
    protected static final int POPUPTYPE_CANCEL = 1;
    /**
     * @param popupType popupTypeTitle or popupTypeCancel
     */
    public BasePopupWindow(BaseActivity activity, int popupType) {
        super(activity);
        this.activity = activity;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews(popupType);
        setContentView(rootLayout);
        // Binding to rootLayout lets subclass annotated fields resolve inside the popup's views,
        // so it must come after initViews.
        ButterKnife.bind(this, rootLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable color = new ColorDrawable(AppUtils.getColor(android.R.color.transparent));
        this.setBackgroundDrawable(color);
        setOutsideTouchable(isOutsideTouchable());
        ViewGroup rootView =
                (ViewGroup) this.activity.getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        // Half-opaque black: 255 * 0.5 truncates to alpha 127.
        dim.setAlpha((int) (255 * 0.50f));
        ViewGroupOverlay overlay = rootView.getOverlay();
        overlay.add(dim);
        // Clearing the decor overlay on dismiss removes the dim added above.
        setOnDismissListener(overlay::clear);
    }


    /**
     * Dims only the popup frame through rootLayout's own overlay; passing false clears every
     * drawable in that overlay.
     */
    public void setDimBackground(boolean dim){
        ViewGroupOverlay overlay = rootLayout.getOverlay();
        if(dim){
            Drawable dimColor = new ColorDrawable(Color.BLACK);
            dimColor.setBounds(0, 0, rootLayout.getWidth(), rootLayout.getHeight());
            dimColor.setAlpha((int) (255 * 0.50f));
            overlay.add(dimColor);
        }else{
            overlay.clear();
        }
    }

    public void initViews(int popupType) {
        contentView = AppUtils.inflateView(activity, getLayoutId());
        // popupType must be one of the two constants; any other value matches no case and leaves
        // rootLayout unset for the outTouchView lookup below.
        switch (popupType) {
            case POPUPTYPE_TITLE: {
                rootLayout = (LinearLayout) AppUtils.inflateView(activity, R.layout.popupwindow_title_view);
                titleView = rootLayout.findViewById(R.id.tvTitle);
                rightMenuView = rootLayout.findViewById(R.id.tvRightMenu);
                cancelView = rootLayout.findViewById(R.id.tvCancel);
                closeView = rootLayout.findViewById(R.id.ivClose);
                closeView.setOnClickListener(view -> dismiss());
                cancelView.setOnClickListener(view -> dismiss());
                // The subclass content is appended after the title bar.
                rootLayout.addView(contentView);
                break;
            }
            case POPUPTYPE_CANCEL: {
                rootLayout = (LinearLayout) AppUtils.inflateView(activity, R.layout.popupwindow_cancel_view);
                // Inserted at index 1, between the frame's first child and the rest.
                rootLayout.addView(contentView, 1);
                Button cancelBt = rootLayout.findViewById(R.id.btCancel);
                cancelBt.setOnClickListener(view -> dismiss());
                break;
            }
        }
        // Both frame layouts must contain outTouchView; a tap on it dismisses only while
        // isOutsideTouchable returns true.
        outTouchView = rootLayout.findViewById(R.id.outTouchView);
        outTouchView.setOnClickListener(view -> {
            if (isOutsideTouchable()) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isOutsideTouchable() {
        return true;
    }

    @Override
    public void dismiss() {
        // Keyboard cleanup runs while the popup is still shown; the listener is called after the
        // window has closed and the overlay has been cleared.
        onDismissCleanup();
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    public void show() {
        Window window = activity.getWindow();
        Transition transition = TransitionInflater.from(AppUtils.getAppContext())
                .inflateTransition(android.R.transition.slide_bottom);
        // API 23 and up animates with a slide from the bottom; older versions fall back to a style
        // animation.
        if (Build.VERSION.SDK_INT >= 23) {
            this.setEnterTransition(transition);
            this.setExitTransition(transition);
        } else {
            this.setAnimationStyle(R.style.PopupWindowStyle);
        }
        // Skipped while the activity is finishing, so the popup is never attached to a window that
        // is going away.
        if (!activity.isFinishing()) {
            this.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
            this.update();
        }
    }

    protected abstract int getLayoutId();

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleRes(@StringRes int titleRes) {
        setTitle(AppUtils.getString(titleRes));
    }

    protected boolean isRightMenuEnabled() {
        // Only for title popups; rightMenuView is null in the cancel frame.
        return rightMenuView.isEnabled();
    }

    private void setRightMenu(String rightMenuText) {
        if (rightMenuView != null) {
            rightMenuView.setVisibility(View.VISIBLE);
            rightMenuView.setText(rightMenuText);
            // Showing a right menu swaps the close icon for the cancel text.
            cancelView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
        }
    }

    protected void setRightMenuRes(@StringRes int menuRes) {
        setRightMenu(AppUtils.getString(menuRes));
    }

    protected void setRightMenuEnabled(boolean enabled) {
        if (rightMenuView != null) {
            rightMenuView.setEnabled(enabled);
        }
    }

    public BasePopupWindow setDismissCallback(PopupDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    protected <T extends View> T findView(@IdRes int viewId) {
        // Searches only the subclass layout, not the surrounding frame.
        return contentView.findViewById(viewId);
    }

    protected void setRightMenuClickListener(View.OnClickListener listener) {
        if (rightMenuView != null) {
            rightMenuView.setOnClickListener(listener);
        }
    }

    protected void onDismissCleanup() {
        // Runs first in dismiss, before the window closes; subclasses may extend it.
        SystemUtils.hideKeyboard(activity);
    }

    public interface PopupDismissListener {
        void onDismiss();
    }
}
