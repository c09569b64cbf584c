/*
 * Builds the bar's views once from a layout, keeps direct references to their parts, and
 * implements every TitleBar call by changing their text, visibility, tint or listeners. The
 * built-in right menu wraps one text and one icon. Most right-side methods go through MenuItem,
 * which swaps the two, while a few touch the views directly and leave the other one as it is. The
 * rightVisible flag is shared only by setText and setVisible. Nothing is attached here: the host
 * adds getView to its own layout.
 */
package com.app.main.framework.view.titlebar;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.R;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * TitleBar inflated from layout_title_bar for one activity.
 */
public class TitleBarManager implements TitleBar {
    private final BaseActivity activity;
    private final View view;
    private final ImageView ivBack;
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final ProgressBar pbLoading;
    private final TabLayout tabLayout;
    private final LinearLayout llRight;
    /**
     * Wraps the text and icon of the fixed right slot. The style and enable methods act on this
     * item only, never on menus from addRightMenu.
     */
    private final MenuItem rightMenu;
    /** Whether setVisible last showed the right-hand text; setText keeps it hidden otherwise. */
    private boolean rightVisible = true;

    public TitleBarManager(BaseActivity activity) {
        this.activity = activity;
        // Inflated with no parent, so the root gets no layout params from the layout file; the
        // host supplies them when it adds the view.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, null, false);
        ivBack = view.findViewById(R.id.ivTitleBarBack);
        tvLeft = view.findViewById(R.id.tvTitleBarLeft);
        tvTitle = view.findViewById(R.id.tvTitleBarTitle);
        pbLoading = view.findViewById(R.id.pbTitleBarLoading);
        tabLayout = view.findViewById(R.id.tlTitleBarTabs);
        llRight = view.findViewById(R.id.llTitleBarRight);
        rightMenu = new MenuItem(view.findViewById(R.id.tvTitleBarMoreText), view.findViewById(R.id.ivTitleBarRight));
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getId() {
        return view.getId();
    }

    @Override
    public TitleBar setOnBackClickListener(View.OnClickListener l) {
        ivBack.setOnClickListener(l);
        return this;
    }

    @Override
    public TitleBar setBackListener(boolean showConfirm, View.OnClickListener l) {
        // Without confirmation, l goes straight onto the back icon. With it, each click shows a
        // two-button dialog, and only onConfirm calls l, passing the back view that was clicked.
        return setOnBackClickListener(!showConfirm ? l : v -> DialogUtils.showTwoButtons(activity,
                AppUtils.getString(R.string.title_bar_leave_confirm), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        l.onClick(v);
                    }
                }));
    }

    @Override
    public void setLightStyle() {
        view.setBackgroundColor(AppUtils.getColor(R.color.appWhite));
        // ColorStateList.valueOf gives one colour for every state, so pressed or disabled parts
        // keep the same tint.
        setColors(ColorStateList.valueOf(AppUtils.getColor(R.color.appBlack)));
    }

    @Override
    public void setDarkStyle() {
        view.setBackgroundColor(AppUtils.getColor(R.color.appBlack));
        setColors(ColorStateList.valueOf(AppUtils.getColor(R.color.appWhite)));
    }

    @Override
    public void applyDefaultStyle() {
        setLightStyle();
    }

    @Override
    public void setText(String text) {
        rightMenu.text.setText(text);
        // Whether the text shows depends on rightVisible: after setVisible(false), setText("Save")
        // changes the text but leaves it gone until setVisible(true).
        rightMenu.text.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTextColor(int colorRes) {
        rightMenu.text.setTextColor(AppUtils.getColor(colorRes));
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setVisible(boolean visible) {
        rightVisible = visible;
        // The flag is stored so that a later setText keeps this choice.
        rightMenu.text.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setColorStateList(ColorStateList colors) {
        rightMenu.text.setTextColor(colors);
    }

    /**
     * Menus added with addRightMenu are not touched here and keep their own colours.
     */
    private void setColors(ColorStateList colors) {
        tvTitle.setTextColor(colors);
        tvLeft.setTextColor(colors);
        rightMenu.text.setTextColor(colors);
        ivBack.setImageTintList(colors);
        rightMenu.icon.setImageTintList(colors);
    }

    @Override
    public TextView getTitleTextView() {
        return tvTitle;
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLeftImageMenu() {
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public TitleBar setLeftText(int textRes) {
        // Showing the left text hides the back icon. Its clicks go to setLeftClickListener, not to
        // the back listener.
        tvLeft.setText(textRes);
        tvLeft.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        return this;
    }

    @Override
    public TitleBar applyLeftStyle() {
        tvLeft.setTextColor(AppUtils.getColor(R.color.appGray));
        return this;
    }

    @Override
    public TitleBar setLeftClickListener(View.OnClickListener l) {
        tvLeft.setOnClickListener(l);
        return this;
    }

    @Override
    public TitleBar setOnLeftClickListener(View.OnClickListener l) {
        return setLeftClickListener(l);
    }

    @Override
    public TitleBar showRightView() {
        llRight.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public TitleBar showRightText() {
        // Unlike setText, this ignores rightVisible, and it does not hide the icon.
        rightMenu.text.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public TitleBar setRightText(int textRes) {
        // Goes through MenuItem, so the text is shown and the icon hidden.
        rightMenu.setText(textRes);
        return this;
    }

    @Override
    public TitleBar applyRightStyle() {
        rightMenu.text.setTextColor(AppUtils.getColor(R.color.appSuccess));
        rightMenu.text.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    @Override
    public TitleBar setRightClickListener(View.OnClickListener l) {
        rightMenu.setOnClickListener(l);
        return this;
    }

    @Override
    public TitleBar setOnRightClickListener(View.OnClickListener l) {
        return setRightClickListener(l);
    }

    @Override
    public boolean isRightEnabled() {
        return rightMenu.text.isEnabled();
    }

    @Override
    public Menu getRightButton() {
        return rightMenu;
    }

    @Override
    public TitleBar setRightIcon(int iconRes) {
        // Sets the image only; showRightIcon or MenuItem.setIconRes makes it visible.
        rightMenu.icon.setImageResource(iconRes);
        return this;
    }

    @Override
    public TitleBar showRightIcon() {
        rightMenu.icon.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public TitleBar setOnRightIconClickListener(View.OnClickListener l) {
        rightMenu.icon.setOnClickListener(l);
        return this;
    }

    @Override
    public void setRightMenuText(int textRes) {
        rightMenu.setText(textRes);
    }

    @Override
    public void setRightMenuClickListener(View.OnClickListener l) {
        rightMenu.setOnClickListener(l);
    }

    @Override
    public void setOnRightMenuClickListener(View.OnClickListener l) {
        rightMenu.setOnClickListener(l);
    }

    @Override
    public void setRightMenuEnabled(boolean enabled) {
        // Both views are disabled, but only the text is dimmed, to 40% opacity.
        rightMenu.text.setEnabled(enabled);
        rightMenu.icon.setEnabled(enabled);
        rightMenu.text.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public boolean isRightMenuEnabled() {
        return isRightEnabled();
    }

    @Override
    public Menu getRightMenu() {
        return rightMenu;
    }

    @Override
    public Menu addRightMenu() {
        // Inflated against llRight without attaching, so it gets llRight's layout params. It is
        // then inserted at index 0, so each new menu lands before the children already there and
        // the last one added is leftmost.
        View item = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar_menu, llRight, false);
        llRight.addView(item, 0);
        // The new item's views are found inside the inflated item, by the same ids the built-in
        // slot uses.
        return new MenuItem(item.findViewById(R.id.tvTitleBarMoreText), item.findViewById(R.id.ivTitleBarRight));
    }

    @Override
    public void setMoreText(int textRes) {
        rightMenu.setText(textRes);
    }

    @Override
    public void setMoreClickListener(View.OnClickListener l) {
        rightMenu.setOnClickListener(l);
    }

    @Override
    public void bindViewPager(ViewPager pager) {
        tvTitle.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // setupWithViewPager builds the tabs from the pager adapter's page titles and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(pager);
    }

    /** A text and an icon; setting one shows it and hides the other. */
    private static class MenuItem implements Menu {
        final TextView text;
        final ImageView icon;

        MenuItem(TextView text, ImageView icon) {
            this.text = text;
            this.icon = icon;
        }

        @Override
        public Menu setMenuText(int textRes) {
            text.setText(textRes);
            text.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            return this;
        }

        @Override
        public Menu setText(int textRes) {
            return setMenuText(textRes);
        }

        @Override
        public Menu setIconRes(int iconRes) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            return this;
        }

        @Override
        public Menu setIcon(int iconRes) {
            return setIconRes(iconRes);
        }

        @Override
        public Menu setMenuClickListener(View.OnClickListener l) {
            // One listener goes on both views, so whichever one is visible reacts the same way.
            text.setOnClickListener(l);
            icon.setOnClickListener(l);
            return this;
        }

        @Override
        public Menu setOnMenuClickListener(View.OnClickListener l) {
            return setMenuClickListener(l);
        }

        @Override
        public Menu setOnClickListener(View.OnClickListener l) {
            return setMenuClickListener(l);
        }
    }
}
