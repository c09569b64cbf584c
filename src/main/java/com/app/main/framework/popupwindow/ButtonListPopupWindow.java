/*
 * Bottom popup with a cancel button that shows a vertical list of buttons built from ButtonBean
 * entries. Each tap hands the bean's buttonValue to the optional OnButtonClickListener and then
 * dismisses the popup. setButtons may be called again to replace the whole list.
 */
package com.app.main.framework.popupwindow;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.main.framework.R;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.entity.ButtonBean;

import java.util.List;

public class ButtonListPopupWindow extends BasePopupWindow {


  /**
   * Filled by ButterKnife during the base constructor; package-private so the binding class can
   * assign it.
   */
  LinearLayout llButtonList;
  private OnButtonClickListener listener;

  public ButtonListPopupWindow(BaseActivity activity) {
    super(activity, BasePopupWindow.POPUPTYPE_CANCEL);
  }

  public ButtonListPopupWindow setOnButtonClickListener(OnButtonClickListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.popupwindow_button_list;
  }

  public ButtonListPopupWindow setButtons(List<ButtonBean> buttons) {
    if (llButtonList != null) {
      if (llButtonList.getChildCount() > 0) {
        llButtonList.removeAllViews();
      }
      // buttons must not be null; an empty list leaves the container empty.
      for (ButtonBean button : buttons) {
        View buttonView = createButton(button);
        llButtonList.addView(buttonView);
      }
    }
    return this;
  }

  private Button createButton(ButtonBean buttonBean) {
    Button button = new Button(activity);
    int btType = buttonBean.getButonType();
    // Type 0 gives black text on white, 1 black text on the normal background, and 2
    // failure-coloured text on white; any other type keeps the default Button look.
    switch (btType) {
      case 0:
        button.setTextColor(AppUtils.getColor(R.color.appBlack));
        button.setBackgroundResource(R.drawable.button_white_normal_background);
        break;
      case 1:
        button.setBackgroundResource(R.drawable.button_normal_background);
        button.setTextColor(AppUtils.getColor(R.color.appBlack));
        break;
      case 2:
        button.setTextColor(AppUtils.getColor(R.color.appFailed));
        button.setBackgroundResource(R.drawable.button_white_normal_background);
        break;
      default:
    }
    button.setTextSize(16);
    button.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
    LinearLayout.LayoutParams ll =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            AppUtils.getDimensionPixelSize(R.dimen.qb_px_48));
    int p = AppUtils.getDimensionPixelSize(R.dimen.qb_px_4);
    ll.setMargins(p, p, p, p);
    button.setLayoutParams(ll);
    // Zero elevation and no state list animator remove the raised shadow and the lift on press.
    button.setElevation(0);
    button.setStateListAnimator(null);
    if (!TextUtils.isEmpty(buttonBean.getButtonValueStr())) {
      button.setText(buttonBean.getButtonValueStr());
    } else {
      // With no string given, the int value goes to setText(int), which Android reads as a string
      // resource id.
      button.setText(buttonBean.getButtonValue());
    }
    button.setOnClickListener(view -> {
      if (listener != null) {
        // The listener receives buttonValue, not the text shown on the button.
        listener.onButtonClick(buttonBean.getButtonValue());
      }
      dismiss();
    });
    return button;
  }

  public interface OnButtonClickListener {
    void onButtonClick(int buttonValue);
  }
}
