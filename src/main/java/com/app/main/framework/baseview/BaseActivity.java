/*
 * Wraps every subclass layout in a RelativeLayout that holds an optional status-bar spacer, an
 * optional title bar, the inflated content and a sliding in-app toast banner, and runs lifecycle
 * work shared by all pages. onCreate builds nothing unless BaseApplication.launchState is 1.
 * Otherwise it inflates through the overridden setContentView and runs the preInitViews,
 * initViews, initData and initListener hooks in that order. It then registers EventBus and network
 * listening when the matching flag methods return true. The other lifecycle methods undo that
 * work, time page views, report page statistics and hide the loading dialog, and subclasses change
 * behaviour by overriding the boolean flag methods.
 */
package com.app.main.framework.baseview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.app.main.framework.R;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.network.NetStateChangeReceiver;
import com.app.main.framework.network.NetStateListener;
import com.app.main.framework.network.NetworkState;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.view.titlebar.TitleBar;
import com.app.main.framework.view.titlebar.TitleBarManager;
import com.app.main.framework.widget.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, NetStateListener {

    /**
     * Layout resource inflated in onCreate; it goes through the overridden setContentView, which
     * wraps it before it reaches the window.
     */
    protected abstract int getLayoutId();

    /**
     * Shared intent and bundle instances that subclasses may fill; openActivityForResultWithView
     * copies its extras from this bundle field.
     */
    public Intent intent = new Intent();
    public Bundle bundle = new Bundle();

    /**
     * Wall-clock time of the last onResume in milliseconds; onPause subtracts it to get the view
     * time and then resets it to 0.
     */
    private long pageStartTime = 0;

    private TitleBar titleBar;
    private TextView toastText;
    /**
     * Simple class name with a run of '=' appended, logged in onCreate to show which screen was
     * created.
     */
    public final String tag = this.getClass().getSimpleName()+"================";

    private ObjectAnimator toastAnimator;
    View toastView;

    /**
     * Set to true when a toast starts its slide-in and back to false when its hide task runs.
     */
    boolean toastShowing = false;

    /**
     * Fragment last passed to switchFragment; it is hidden when a different fragment is switched
     * in.
     */
    protected Fragment currentFragment;
    protected LoadingDialog loadingDialog;

    protected RelativeLayout contentLayout;
    /**
     * Disposed in onDestroy if it is still active, so a subclass can keep one subscription here
     * and have it cancelled with the page.
     */
    protected Disposable disposable;

    /**
     * Hide runnable of the toast now showing, kept so that a newer toast can cancel it before
     * scheduling its own.
     */
    protected Runnable hideToastTask;

    public LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

    public BaseActivity() {
        new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    //设置页面统计收录的页面
    protected boolean isPageStatisticsEnabled() {
        // Off by default; when a subclass returns true, onStart and onStop report page start and
        // end to JAnalytics under the string resolved from getPageName.
        return false;
    }

    //记录页面名称
    protected abstract int getPageName();

    //页面浏览结束, pageStartTimestamp 为本次 onResume 的时间
    protected void onBrowseEnd(long pageStartTimestamp) {
    }

    //获取页面停留时间
    protected void logPageViewTime(long pageViewTime) {
        // pageViewTime arrives in seconds, because onPause divides the elapsed milliseconds by
        // 1000 before calling this.
        Logger.logInfo(this.getLocalClassName() + "-logPageViewTime:" + pageViewTime);
    }

    protected boolean isTitleBarBelowStatesBar() {
        // True places the content below the title bar in createContentParams; false places the
        // content directly below the status-bar spacer, where the title bar also sits, so the two
        // overlap.
        return true;
    };

    protected boolean hasTitleBar() {
        // With false no TitleBar is built and titleBar stays null, so setTitle and
        // setTitleBarVisible do nothing.
        return true;
    };

    protected boolean hasStatesBar() {
        // With false no status-bar spacer is added and the title bar is pinned to the top of the
        // wrapper.
        return true;
    };

    public TitleBar getTitleBar() {
        return titleBar;
    }

    //初始化view
    public void initTitleViews() {
        //状态栏占位view
        if (hasStatesBar()) {
            // Runs from wrapContent once contentLayout exists. The spacer is as tall as the status
            // bar and carries the base_states_bar id, so the title bar and content can be placed
            // BELOW it.
            statesBarView = new View(this);
            RelativeLayout.LayoutParams statesLayoutParams= new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight());
            statesBarView.setBackgroundColor(AppUtils.getColor(R.color.appWhite));
            statesBarView.setId(R.id.base_states_bar);
            contentLayout.addView(statesBarView, statesLayoutParams);
        }
        //titleBar
        if (hasTitleBar()) {
            titleBar = new TitleBarManager(this);
            // The back button goes through onBackPressed, so a subclass that overrides
            // onBackPressed also controls the title bar back action.
            titleBar.setOnBackClickListener(view -> {
                onBackPressed();
            });
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.getDimensionPixelSize(R.dimen.qb_px_44)
            );
            // The BELOW rule is added only when the spacer exists; without it the title bar sits
            // at the top of contentLayout.
            if (statesBarView != null) {
                barParams.addRule(RelativeLayout.BELOW, R.id.base_states_bar);
            }
            contentLayout.addView(titleBar.getView(), barParams);
            if(!isTitleBarDark()){
                titleBar.setLightStyle();
            }else{
                titleBar.setDarkStyle();
            }
        }
    }

    protected boolean isTitleBarDark() {
        return false;
    }

    protected boolean isStatusBarDark() {
        return false;
    }

    protected boolean isNavigationBarTinted() {
        return true;
    }

    protected String getStringOrNetworkError(String string) {
        // Null or empty text falls back to the network_error string; for example, a failed request
        // with an empty message shows the generic network error.
        if (!TextUtils.isEmpty(string)) {
            return string;
        } else {
            return AppUtils.getString(R.string.network_error);
        }
    }

    public void setTitleBarText(String title) {
        // Calls the title bar directly, so it needs hasTitleBar to have returned true when the
        // layout was built.
        titleBar.setText(title);
    }

    public void openActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    public void openActivityWithView(Class<?> c, View view){
        startActivity(new Intent(this, c));
    }

    public void openActivityWithBundleView(Class<?> c, Bundle bundle, View view) {
        Intent intent = new Intent(this, c);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityForResultWithView(Class<?> c, int requestCode, View view) {
        Intent intent = new Intent(this, c);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void openActivityWithBundle(Class<?> c, Bundle bundle) {
        Intent intent = new Intent(this, c);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> c, int requestCode) {
        Intent intent = new Intent(this, c);
        startActivityForResult(intent, requestCode);
    }

    public void openActivityWithBundleForResult(Class<?> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, c);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void setTitleWithColor(String title,int colorRes){
        titleBar.setText(title);
        titleBar.setTextColor(colorRes);
    }
    //需要在onCreate初始化布局之前调用
    protected void preInitViews() {

    }

    /**
     * Hooks run by onCreate in the order preInitViews, initViews, initData, initListener, after
     * the layout is set and ButterKnife has bound the views, so bound fields can be used inside
     * them.
     */
    protected void initViews() {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    public void showShortSuccessToast(String msg) {
        this.showToast(msg, ToastType.SHORT_SUCCESS);
    }

    public void showShortFailedToast(String msg) {
        this.showToast(msg, ToastType.SHORT_FAILED);
    }

    public void showSuccessToast(String msg) {
        this.showToast(msg, ToastType.SHORT_SUCCESS);
    }
    public void showToastRes(@StringRes int msg,ToastType toastType){
        // The string resource is resolved first; if it resolves to an empty string, showToast
        // returns without showing anything.
        this.showToast(AppUtils.getString(msg), toastType);
    }

    protected boolean shouldSkipPendingTask() {
        // Returning true keeps onResume from running and clearing AppUtils.pendingTask, so the
        // task waits for a later page.
        return false;
    }

    @SuppressLint("ResourceType")
    public void setTitleFromRes(@StringRes int title) {
        // Goes through setTitle(String), so it does nothing when there is no title bar.
        setTitle(getString(title));
    }

    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any launchState other than 1 hands the launch to the application's onIllegalLaunch and
        // finishes the activity before any layout, hook or registration below runs.
        if (BaseApplication.launchState != 1) {
            ((BaseApplication) AppUtils.getAppContext()).onIllegalLaunch();
            finish();
            return;
        }
        // Goes through the overridden setContentView, which inflates the layout and wraps it with
        // the spacer, title bar and toast view.
        setContentView(this.getLayoutId());
        // Binding comes after the wrapper is installed, so ButterKnife can find views inside the
        // inflated layout.
        ButterKnife.bind(this);

        // isStatusBarDark selects the appBlack resource with a false flag instead of appWhite with
        // true. isNavigationBarTinted selects the flag passed to b, and both branches then call g.
        ImmersionBar immersionBar = ImmersionBar.c(this);
        //设置状态栏颜色
        if (!isStatusBarDark()) {
            immersionBar.a(R.color.appWhite);
            immersionBar.a(true, 0.1f);
        }else{
            immersionBar.a(R.color.appBlack);
            immersionBar.a(false, 0.1f);
        }

        //设置底部导航条颜色
        if(isNavigationBarTinted()) {
            immersionBar.b(true, 0.1f);
            immersionBar.g();
        }else{
            immersionBar.b(false, 0.1f);
            immersionBar.g();
        }


        // Catching NullPointerException keeps the activity alive when a hook throws one, but the
        // hooks after the failing one are skipped.
        try {
            preInitViews();
            initViews();
            initData();
            initListener();
        } catch (NullPointerException er) {
            er.printStackTrace();
        }

        if (isEventBusEnabled()) {
            // Unregistering first keeps the same subscriber from being registered twice, which
            // EventBus rejects with an exception. Registering also delivers sticky String and
            // EventEntity events to the onEvent methods.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
        Logger.logError("当前组件："+tag);

        if (isNetworkListening()) {
            // Network listening is spread across the lifecycle, each step gated by
            // isNetworkListening: register here and unregister in onDestroy, addListener in
            // onResume and removeListener in onPause.
            NetStateChangeReceiver.register(this);
        }
    }

    protected boolean isNetworkListening() {
        return false;
    }

    @Override
    public void onNoNetwork() {
        Logger.logInfo("networkConnected = onNetDisconnected");
        // The posted String reaches onEvent(String), and from there onStringEvent, in every
        // activity registered with EventBus.
        EventBus.getDefault().post("NETWORK_DISCONNECT");
    }

    @Override
    public void onNetworkStateChanged(NetworkState networkState) {
        Logger.logInfo("networkConnected = onNetConnected");
        EventBus.getDefault().post("NETWORK_CONNECTED");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup mirrors onCreate: the loading dialog is hidden, EventBus and the network
        // receiver are unregistered under the same flags, and the stored disposable is disposed if
        // still active.
        hideLoading();
        ImmersionBar.c(this).a();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (isNetworkListening()) {
            NetStateChangeReceiver.unregister(this);
        }
    }

    /**
     * Sticky main-thread subscription: a String posted sticky before this activity registered is
     * still delivered once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String msg) {
        this.onStringEvent(msg);
    }

    //默认关闭,需要重写isEventBusEnabled返回true来侦听event
    public boolean isEventBusEnabled() {
        // Read in both onCreate and onDestroy, so an override should return the same value each
        // time.
        return false;
    }

    public void onStringEvent(String msg) { }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();
        SystemUtils.hideKeyboard(this);
        // Elapsed time is computed before pageStartTime is reset. For example, resumed at 10000
        // and paused at 25500 gives 15500 ms, logged as 15 seconds, and onBrowseEnd still receives
        // the resume time 10000.
        long pageViewTime = System.currentTimeMillis() - pageStartTime;
        this.logPageViewTime(pageViewTime / 1000);
        onBrowseEnd(pageStartTime);

        //重置计时器
        pageStartTime = 0;
        if (isNetworkListening()) {
            NetStateChangeReceiver.removeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        // The pending task runs only when this page does not skip it and HttpManager is in debug
        // mode. In that case the field is cleared even if it was already null, and loading is
        // hidden.
        if (!this.shouldSkipPendingTask() && HttpManager.getInstance().isDebug()) {
            if (AppUtils.pendingTask != null) {
                AppUtils.postToMain(AppUtils.pendingTask);
            }
            //清空属性
            AppUtils.pendingTask = null;
            this.hideLoading();
        }

        // When SystemUtils reports that the app is not in the foreground, the app_in_background
        // message is shown as a long system Toast.
        if (!SystemUtils.isAppOnForeground(this)) {
            Toast.makeText(this, AppUtils.getString(R.string.app_in_background), Toast.LENGTH_LONG).show();
        }
        if (isNetworkListening()) {
            NetStateChangeReceiver.addListener(this);
        }
    }

    /**
     * Pairs a display time in milliseconds with a colour resource. LONG types last 6000 ms and
     * SHORT types 3000 ms, while success, warning and failure map to appSuccess, appSupplement and
     * appFailed.
     */
    public enum ToastType {

        LONG_SUCCESS(6000, R.color.appSuccess),
        SHORT_SUCCESS(3000, R.color.appSuccess),
        LONG_WARMING(6000, R.color.appSupplement),
        SHORT_WARMING(3000, R.color.appSupplement),
        LONG_FAILED(6000, R.color.appFailed),
        SHORT_FAILED(3000, R.color.appFailed);
        long duration;
        int colorRes;

        ToastType(long d, int res) {
            duration = d;
            colorRes = res;
        }
    }

    /**
     * Created once and reused, so hideLoading can remove this same instance from the main handler.
     */
    private Runnable loadingTimeoutTask;

    @Override
    public void showLoading() {

        // The dialog is created lazily and reused across calls; every call shows it on the UI
        // thread.
        runOnUiThread(() -> {



            try {
                //显示loading
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                //显示loading最多20秒,超时后自动隐藏
                if (loadingTimeoutTask == null) loadingTimeoutTask = () -> hideLoading();
                // Schedules an automatic hide after 20 * 1000 = 20000 ms; each show posts the same
                // runnable again.
                AppUtils.postToMainDelayed(loadingTimeoutTask, 20 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SystemUtils.hideKeyboard(getActivity());
        });
    }

    @Override
    public void hideLoading() {
        // Removing the timeout first stops a queued auto-hide from firing after this call; the
        // dismiss itself waits 500 ms.
        AppUtils.removeFromMainHandler(loadingTimeoutTask);
        runOnUiThread(() -> AppUtils.postToMainDelayed(() -> {
            //隐藏loading
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500));
    }

    public void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisible(visible);
        }
    }

    public void setTitleBarColor(@ColorRes int titleBarColor) {
        // Needs a title bar; the colour resource is read as a ColorStateList and applied to it.
        ColorStateList colors = getResources().getColorStateList(titleBarColor);
        titleBar.setColorStateList(colors);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent and then calling setContentView(View) sends every layout
        // through wrapContent.
        setContentView(View.inflate(this, layoutResID, null));
    }

    protected View wrapContent(View view) {

        // Builds the wrapper in a fixed order. Title views come first because createContentParams
        // reads titleBar and statesBarView, then the content, then the toast view, which as the
        // last child draws above the rest.
        contentLayout = new RelativeLayout(this);
        contentLayout.setTransitionGroup(true);
        // Only a class whose simple name is SplashActivity leaves the wrapper background unset;
        // every other page gets white.
        if(!getClass().getSimpleName().equals("SplashActivity")){
            contentLayout.setBackgroundColor(Color.WHITE);
        }

        initTitleViews();
        contentLayout.addView(view, createContentParams());
        createToastView();


        return contentLayout;
    }

    private RelativeLayout.LayoutParams createContentParams() {

        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Content goes below the title bar when one exists and isTitleBarBelowStatesBar is true,
        // otherwise below the spacer if there is one, otherwise at the top. For example,
        // hasTitleBar false with hasStatesBar true puts it just under the spacer.
        if (titleBar != null && isTitleBarBelowStatesBar()) {
            contentLayoutParams.addRule(RelativeLayout.BELOW, titleBar.getId());
        } else if (statesBarView != null) {
            contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.base_states_bar);
        }
        return contentLayoutParams;
    }

    /**
     * Sticky main-thread subscription for EventEntity, forwarded to onEntityEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventEntity entity) {
        this.onEntityEvent(entity);
    }

    public void onEntityEvent(EventEntity entity) {

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContent(view));
    }

    public void showToast(String text, ToastType type) {

        // Null or empty text shows nothing and leaves any current hide task in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        AppUtils.postToMain(() -> {

            toastShowing = true;
            toastText.setText(text);
            toastText.requestLayout();
            toastView.setBackgroundColor(AppUtils.getColor(type.colorRes));
            if (toastAnimator == null) {
                // On first use the animator is a 500 ms translationY from 0 to the toast height.
                // Later calls only update those end values, since new text can change the height.
                toastAnimator = ObjectAnimator.ofFloat(toastView, "translationY", 0.0f, toastView.getHeight()).setDuration(500);
            } else {
                toastAnimator.setFloatValues(0.0f, toastView.getHeight());
            }
            // A listener is added only while the animator has none, so repeated toasts do not
            // stack listeners.
            if (toastAnimator.getListeners() == null) {
                toastAnimator.addListener(new ActivityAnimatorListener(this));
            }
            toastAnimator.start();
        });

        // Cancelling the earlier hide task gives each new toast its full duration; for example, a
        // SHORT toast shown 2 s after another still stays 3000 ms.
        if (hideToastTask != null) {
            AppUtils.removeFromMainHandler(hideToastTask);
        }

        // The hide task reverses the slide and sets the top margin to minus the toast height, so
        // the toast ends above the visible area.
        hideToastTask = () -> {
            toastShowing = false;
            RelativeLayout.LayoutParams toastLayoutParams = (RelativeLayout.LayoutParams) toastView.getLayoutParams();
            toastLayoutParams.topMargin = -toastView.getHeight();
            toastAnimator.reverse();
        };

        // The delay counts from this call, not from the end of the slide-in animation.
        AppUtils.postToMainDelayed(hideToastTask, type.duration);

    }

    private void createToastView() {
        toastView = AppUtils.inflateView(this, R.layout.layout_toast);
        toastText = (TextView) toastView.findViewById(R.id.tvToast);
        // The padding keeps the text below the status bar once the toast slides down.
        toastView.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        RelativeLayout.LayoutParams toastParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        toastParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The top margin is minus the sum of the status bar height and the qb_px_29 and textSize14
        // dimensions, which places the toast above the visible area until it animates.
        toastParams.topMargin = -(AppUtils.getStatusBarHeight() + AppUtils.getDimensionPixelSize(R.dimen.qb_px_29) + AppUtils.getDimensionPixelSize(R.dimen.textSize14));
        contentLayout.addView(toastView, toastParams);
    }

    private View statesBarView;

    public AppCompatActivity getActivity() {
        // Returns this activity, for use as a context inside lambdas such as the one in
        // showLoading.
        return this;
    }

    //切换到不同的fragment时,才手动调用旧fragment的onPause和新fragment的onStart
    public void switchFragment(@IdRes int id, Fragment fragment) {
        try {
            boolean executeResume = false;
            // executeResume is set only when a different fragment replaces a non-null current one,
            // so switching to the fragment already current makes no manual onPause or onStart
            // calls.
            if (currentFragment != null && currentFragment != fragment) {
                executeResume = true;
                currentFragment.onPause();
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null);
            // A fragment not yet added is added with its class name as tag while the current one
            // is hidden; an already added fragment is shown and the current one hidden.
            if (fragment != null && !fragment.isAdded()) {
                if (currentFragment != null) ft.hide(currentFragment);
                ft.add(id, fragment, fragment.getClass().getName());
            } else {
                if (fragment != null) {
                    ft.hide(currentFragment).show(fragment);
                }

            }
            // currentFragment is updated and its onStart called directly, both before the
            // transaction is committed.
            currentFragment = fragment;
            if (currentFragment != null && executeResume) {
                currentFragment.onStart();
            }
            // Every switch also goes onto the back stack, and commitAllowingStateLoss lets it
            // proceed even after state has been saved.
            ft.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Page start is reported under the resolved getPageName string; any exception from the
            // lookup or the report is only printed.
            if (isPageStatisticsEnabled()) {

                JAnalyticsInterface.onPageStart(this, AppUtils.getString(getPageName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also hides the loading dialog, then reports page end under the same name used in
        // onStart.
        hideLoading();
        try {
            if (isPageStatisticsEnabled()) {
                JAnalyticsInterface.onPageEnd(this, AppUtils.getString(getPageName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
