/*
 * Builds a top popup from a fixed frame: a white spacer, then the subclass layout from
 * getLayoutId, which is read in the constructor before subclass fields are set. One dim drawable
 * is made up front and added to the decor overlay on each show. Dismissal removes the dim and
 * resets the status bar icon flag that show turned on.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;

/**
 * Full-width popup that drops from the top and wraps its content height. Each show dims the
 * activity until dismissed.
 */
public abstract class TopPopupWindow extends PopupWindow {
  protected BaseActivity activity;
  private LinearLayout topLayout;
  private View contentView;
  /**
   * Sized to the root view once, at construction, and reused by every show.
   */
  private Drawable dim;

  public TopPopupWindow(BaseActivity activity) {
    super(activity);
    this.activity = activity;
    topLayout = (LinearLayout) AppUtils.inflateView(activity, R.layout.popupwindow_base_top);
    contentView = AppUtils.inflateView(activity, getLayoutId());
    View statusBar = new View(activity);
    statusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        AppUtils.getStatusBarHeight() + AppUtils.getDimensionPixelSize(R.dimen.qb_px_16)));
    statusBar.setBackgroundColor(Color.WHITE);
    topLayout.addView(statusBar);
    topLayout.addView(contentView);
    setContentView(topLayout);
    ButterKnife.bind(this, topLayout);
    // INPUT_METHOD_NEEDED keeps the keyboard available for inputs in the content.
    setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Clipping off lets the popup extend under the status bar, where the white spacer covers it.
    setClippingEnabled(false);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(AppUtils.getColor(android.R.color.transparent)));
    setOutsideTouchable(true);
    ViewGroup rootView =
        (ViewGroup) this.activity.getWindow().getDecorView().getRootView();
    dim = new ColorDrawable(Color.BLACK);
    dim.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
    // Alpha 127, half-opaque black.
    dim.setAlpha((int) (255 * 0.50f));
    ViewGroupOverlay overlay = rootView.getOverlay();
    // show adds the dim. Clearing removes every drawable in the decor overlay, not only this dim.
    setOnDismissListener(overlay::clear);
  }


  /**
   * Clears only the light status bar flag and leaves the other bits of topLayout's system UI
   * visibility as they were; does nothing before API 23.
   */
  protected void clearLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int origin = topLayout.getSystemUiVisibility();
      int newui = origin & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      topLayout.setSystemUiVisibility(newui);
    }
  }

  public void show() {
    Window window = activity.getWindow();
    Transition transition = TransitionInflater.from(AppUtils.getAppContext())
        .inflateTransition(android.R.transition.slide_top);
    if (Build.VERSION.SDK_INT >= 23) {
      this.setEnterTransition(transition);
      this.setExitTransition(transition);
    } else {
      this.setAnimationStyle(R.style.scalePopupAnimationDown);
    }
    //android 6.0状态栏字体颜色变为黑色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int origin = topLayout.getSystemUiVisibility();
      int newui = origin | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      topLayout.setSystemUiVisibility(newui);
    }
    // The dim is added before showing, so it is in place when the slide starts.
    window.getDecorView().getRootView().getOverlay().add(dim);
    this.showAtLocation(window.getDecorView(), Gravity.TOP, 0, 0);
    this.update();
  }

  protected abstract int getLayoutId();

  @Override
  public void dismiss() {
    // The flag is cleared before the window closes, while topLayout is still attached.
    clearLightStatusBar();
    super.dismiss();
  }
}
