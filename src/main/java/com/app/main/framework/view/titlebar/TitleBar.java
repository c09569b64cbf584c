/*
 * The contract for the title bar. Several methods are alias pairs that TitleBarManager forwards to
 * one implementation: the left-click setters, and the right, right-menu and more setters. Most
 * setters return the bar or a Menu so calls can be chained. The right side has one built-in Menu,
 * returned by both getRightButton and getRightMenu, plus any number added by addRightMenu.
 */
package com.app.main.framework.view.titlebar;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The title bar BaseActivity puts above every screen: back icon or left text, title, and on the right
 * a text/icon menu (the "right", "right menu" and "more" names all address it) plus added menus.
 */
public interface TitleBar {

    View getView();

    int getId();

    TitleBar setOnBackClickListener(View.OnClickListener l);

    /** With showConfirm the listener runs only after the user confirms leaving. */
    TitleBar setBackListener(boolean showConfirm, View.OnClickListener l);

    /**
     * In TitleBarManager the light style is a white background with black tint, and the dark style
     * is the reverse. The tint covers the title, left text, back icon and built-in right menu.
     */
    void setLightStyle();

    void setDarkStyle();

    void applyDefaultStyle();

    /** The right-hand text (e.g. Save); it shows unless setVisible(false) hid it. */
    void setText(String text);

    /** The right-hand text's colour. */
    void setTextColor(int colorRes);

    void setTitle(String title);

    /** Shows or hides the right-hand text (a Save shown only when there is something to save). */
    void setVisible(boolean visible);

    /** The right-hand text's colours, e.g. a state list for enabled and disabled. */
    void setColorStateList(ColorStateList colors);

    TextView getTitleTextView();

    /**
     * Shows the hosting activity's loading indicator, not a view inside the bar.
     */
    void showLoading();

    void hideLeftImageMenu();

    TitleBar setLeftText(int textRes);

    TitleBar applyLeftStyle();

    TitleBar setLeftClickListener(View.OnClickListener l);

    TitleBar setOnLeftClickListener(View.OnClickListener l);

    TitleBar showRightView();

    TitleBar showRightText();

    TitleBar setRightText(int textRes);

    TitleBar applyRightStyle();

    TitleBar setRightClickListener(View.OnClickListener l);

    TitleBar setOnRightClickListener(View.OnClickListener l);

    /**
     * In TitleBarManager this reads only the right text's enabled state, not the icon's.
     */
    boolean isRightEnabled();

    Menu getRightButton();

    TitleBar setRightIcon(int iconRes);

    TitleBar showRightIcon();

    TitleBar setOnRightIconClickListener(View.OnClickListener l);

    void setRightMenuText(int textRes);

    void setRightMenuClickListener(View.OnClickListener l);

    void setOnRightMenuClickListener(View.OnClickListener l);

    void setRightMenuEnabled(boolean enabled);

    boolean isRightMenuEnabled();

    Menu getRightMenu();

    /**
     * Each call adds a new item and returns it. The bar keeps no reference to it, so the caller
     * must hold it to change it later.
     */
    Menu addRightMenu();

    void setMoreText(int textRes);

    void setMoreClickListener(View.OnClickListener l);

    /** Shows tabs in place of the title that follow the pager. */
    void bindViewPager(ViewPager pager);

    /** One item on the right: a text or an icon. */
    interface Menu {
        Menu setMenuText(int textRes);

        Menu setText(int textRes);

        Menu setIconRes(int iconRes);

        Menu setIcon(int iconRes);

        Menu setMenuClickListener(View.OnClickListener l);

        Menu setOnMenuClickListener(View.OnClickListener l);

        Menu setOnClickListener(View.OnClickListener l);
    }
}
