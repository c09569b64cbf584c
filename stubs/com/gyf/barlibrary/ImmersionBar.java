// Stand-in for ImmersionBar (com.gyf.barlibrary 2.3.x, not served): c(Activity) = with, a(int) = statusBarColor,
// a(boolean, float) = statusBarDarkFont, b(boolean, float) = navigationBarDarkIcon, g() = init, a() = destroy.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = -1;
    private boolean darkFont;
    private boolean darkNavigationIcon;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar c(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar a(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    /**
     * statusAlpha is ignored here, while the library uses it to darken the bar where dark
     * status-bar text is unsupported.
     */
    public ImmersionBar a(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar b(boolean isDarkIcon, float navigationAlpha) {
        darkNavigationIcon = isDarkIcon;
        return this;
    }

    public void g() {
        Window window = activity.getWindow();
        if (statusBarColor != -1) {
            window.setStatusBarColor(statusBarColor);
        }
        int flags = window.getDecorView().getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (darkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (darkNavigationIcon) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void a() {
        // Nothing is held per activity, so there is nothing to release.
    }
}
