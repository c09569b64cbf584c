/*
 * Builds placeholder views for lists: an empty-data view whose button action depends on an event
 * code, a text-only empty view, a verification view, a network-error view with a retry button, and
 * a blank spacer. Each view is inflated with the given activity, or with the application context
 * when the activity is null. Actions that need a signed-in user store their target in
 * AppUtils.pendingTask and open the login screen instead. The startActivity helpers fall back to
 * the top activity from ActivityStack when none is passed.
 */
package com.cq.xiangwan.widget.recycler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteBindActivity;
import com.cq.xiangwan.user.CacheManager;

public class EmptyStateViews {



    /**
     * Passes no runnable, so codes 2 and 5 open the event-site binding screen when clicked.
     */
    public static View createEmptyView(int event, BaseActivity activity, @StringRes int stringId) {
        return createEmptyViewWithAction(event, activity, stringId, null);
    }

    public static View createEmptyViewWithAction(int event, BaseActivity activity, @StringRes int stringId, Runnable actionRunnable) {
        // A null activity falls back to the application context for inflation; the activity is
        // still captured for the click handler below.
        View emptyView =(activity != null) ? AppUtils.inflateView(activity, R.layout.layout_null_data) : AppUtils.inflateView(AppUtils.getAppContext(), R.layout.layout_null_data);
        TextView nullTxt = (TextView) emptyView.findViewById(R.id.tvNullData);
        nullTxt.setText(stringId);
        Button nullBtn = (Button) emptyView.findViewById(R.id.btNullOperate);
        // The button is shown for every code. For a code outside 1 to 5 it keeps the layout's own
        // text and its click does nothing.
        nullBtn.setVisibility(View.VISIBLE);
        switch (event) {
            case 1:
            case 2:
                nullBtn.setText(R.string.empty_button_publish);
                break;
            case 3:
                nullBtn.setText(R.string.empty_button_find_act);
                break;
            case 4:
                nullBtn.setText(R.string.empty_button_find_user);
                break;
            case 5:
                nullBtn.setText(R.string.empty_button_go_publish);
                break;
        }
        // The event code is read again at click time to choose what happens; codes 3 and 4 skip
        // the login check.
        nullBtn.setOnClickListener(v -> {
            switch (event) {
                case 1:
                    // When needsLogout() holds, the intended target is stored in
                    // AppUtils.pendingTask and the login screen opens instead.
                    if (CacheManager.getInstance().needsLogout()) {
                        AppUtils.pendingTask = () -> startActivity(activity, PublicActivity.class);
                        startActivity(activity, LoginActivity.class);
                    } else {
                        startActivity(activity, PublicActivity.class);
                    }
                    break;
                case 2:
                case 5:
                    // Codes 2 and 5 follow the same login rule as code 1, but the stored task is
                    // actionRunnable when given, otherwise opening the binding screen. When logged
                    // in, the runnable is posted to the main thread rather than run inline.
                    if (CacheManager.getInstance().needsLogout()) {
                        if (null != actionRunnable)
                            AppUtils.pendingTask = actionRunnable;
                        else AppUtils.pendingTask = () -> startActivity(activity, XWEventSiteBindActivity.class);
                        startActivity(activity, LoginActivity.class);
                    } else if (null != actionRunnable)
                        AppUtils.postToMain(actionRunnable);
                    else startActivity(activity, XWEventSiteBindActivity.class);
                    break;
                case 3:
                    startActivity(activity, MainActivity.class);
                    break;
                case 4:
                    // Same target as code 3, but MainActivity receives HOME_PAGE = 1 in its intent
                    // extras.
                    Bundle bundle = new Bundle();
                    bundle.putInt("HOME_PAGE", 1);
                    startActivityWithExtras(activity, MainActivity.class, bundle);
                    break;
            }
        });
        return emptyView;
    }

    public static View createEmptyTextView(BaseActivity activity, @StringRes int stringId) {
        View emptyView = (activity != null) ? AppUtils.inflateView(activity, R.layout.layout_null_data) : AppUtils.inflateView(AppUtils.getAppContext(), R.layout.layout_null_data);
        TextView nullTxt = (TextView) emptyView.findViewById(R.id.tvNullData);
        nullTxt.setText(stringId);
        return emptyView;
    }

    /**
     * No text is set on the button here; a click posts clickTask to the main thread, and a null
     * task leaves the button inert.
     */
    public static View createVerifyView(BaseActivity activity, Runnable clickTask) {
        View verifyView = (null != activity) ? AppUtils.inflateView(activity, R.layout.layout_empty_circle_verify) : AppUtils.inflateView(AppUtils.getAppContext(), R.layout.layout_empty_circle_verify);
        Button verifyBtn = (Button) verifyView.findViewById(R.id.btNullOperate);
        verifyBtn.setOnClickListener(v2 -> {
            if (clickTask != null) AppUtils.postToMain(clickTask);
        });
        return verifyView;
    }

    /**
     * The refresh click posts task to the main thread; with a null task the button does nothing.
     */
    public static View createNetworkErrorView(BaseActivity activity, Runnable task) {
        View errorView = (activity != null) ? AppUtils.inflateView(activity, R.layout.layout_network_bad) : AppUtils.inflateView(AppUtils.getAppContext(), R.layout.layout_network_bad);
        Button networkErrView = (Button) errorView.findViewById(R.id.btRefresh);
        networkErrView.setOnClickListener(v -> {
            if (task != null) AppUtils.postToMain(task);
        });
        return errorView;
    }

    /**
     * Height is used as-is in pixels; the view has no content and fills the parent's width.
     */
    public static View createPlaceholderView(BaseActivity activity, int height) {
        View view = (null != activity) ? new View(activity) : new View(AppUtils.getAppContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static void startActivity(BaseActivity activity, Class<?> intentTo) {
        startActivityWithExtras(activity, intentTo, null);
    }

    /**
     * A passed activity wins; only when it is null is the top of ActivityStack used. Extras are
     * copied into the intent only when non-null.
     */
    public static void startActivityWithExtras(BaseActivity activity, Class<?> intentTo, Bundle extras) {
        AppCompatActivity topActivity = activity;
        if (null == topActivity) topActivity = ActivityStack.getTopActivity();
        Intent intent = new Intent(topActivity, intentTo);
        if (null != extras) intent.putExtras(extras);
        if (null != topActivity) topActivity.startActivity(intent);
    }

    /**
     * 先获取第一个和最后一个可见Item的下标，然后依次遍历可见Item，返回第一个上边界位于屏幕范围内的Item下标。
     */
    public static int findCenterItemPosition(LinearLayoutManager layoutManager) {
        // 找出所有可见的item的下标
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // If nothing is visible, both positions are -1 and the count is 1; getChildAt then returns
        // null and the method returns 0.
        int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;

        // Tops are checked in window coordinates against a band shifted up by 100 pixels, e.g.
        // with a 1920-pixel screen any top strictly between -100 and 1820 counts.
        int screenHeight = AppUtils.getScreenHeight();
        int resultPosition = 0;
        int[] location;
        // 遍历所有可见的Item，找出上边界在屏幕范围内的第一个Item下标。
        for (int i = 0; i < visibleItemCount; i++) {
            // Child index i is taken to be adapter position firstVisibleItemPosition + i, which
            // the result below relies on.
            View childAt = layoutManager.getChildAt(i);
            if (null == childAt) return 0;
            location = new int[2];
            childAt.getLocationInWindow(location);
            /*  top是子控件上边界在窗口中的纵坐标。  */
            int top = location[1];
            /*
             *  判断这个坐标是否在屏幕内，就是top不越过最上面的界限
             *  同时bottom不超过界限
             */
            if (top > 0 - 100 && top < (screenHeight - 100)) {
                // Converts the child index back to an adapter position; if no child qualifies, 0
                // is returned.
                resultPosition = i + firstVisibleItemPosition;
                break;
            }
        }
        return resultPosition;

    }
}
