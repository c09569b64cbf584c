/*
 * Base fragment that wraps the subclass layout in a FrameLayout, binds views with ButterKnife and
 * runs initView, initData and initListener once per instance. Loading indicators and toasts go to
 * the host activity, which must be a BaseActivity. Lifecycle callbacks drive optional EventBus
 * registration, JAnalytics page tracking, view-time logging, and disposal of a pending RxJava
 * Disposable on destroy. Navigation helpers build explicit Intents to a target Activity class,
 * optionally with a Bundle or a request code.
 */
package com.app.main.framework.baseview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Log marker made of the simple class name followed by a run of '=' characters, printed each
     * time onCreateView runs.
     */
    public final String tag = getClass().getSimpleName() + "================";
    public Bundle extras;
    public Bundle bundle = new Bundle();
    protected List<NameValuePair> params;
    public LinearLayoutManager layoutManager;
    protected Disposable disposable;
    /**
     * Wall-clock millis of the last onResume, or 0 when no view time is pending; onPause reads it
     * and then resets it.
     */
    private long pageStartTime;
    /**
     * Wrapper returned from every onCreateView call; the inflated layout sits inside it at full
     * size.
     */
    private FrameLayout rootLayout;
    /**
     * Stays non-null after the first onCreateView, which marks that inflation and the init hooks
     * have already run.
     */
    private View contentView;

    public BaseFragment() {
        super();
        new Intent();
        extras = new Bundle();
        params = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        pageStartTime = 0;
    }

    /**
     * 设置成全屏宽高
     */
    private FrameLayout.LayoutParams createMatchParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * 将填充的layout视图对象赋值给contentView对象
     */
    private void inflateContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's own layout params are not applied;
        // createMatchParams supplies match-parent params when it is added to rootLayout.
        contentView = inflater.inflate(getLayoutId(), null, false);
    }


    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * 错误提示框
     */
    protected void showFailToast(String text) {
        showToast(text, BaseActivity.ToastType.SHORT_FAILED);
    }

    /**
     * Error messages use the same short failed toast as showFailToast.
     */
    protected void showErrorMessage(String text) {
        showFailToast(text);
    }

    /**
     * Default false, so JAnalytics page start and end are reported only by subclasses that
     * override this and give a real getPageTitleRes.
     */
    protected boolean shouldTrackPage() {
        return false;
    }

    /**
     * String resource whose text names the page for JAnalytics; it is resolved only when
     * shouldTrackPage returns true.
     */
    protected abstract int getPageTitleRes();

    /**
     * 成功提示框
     */
    protected void showSuccessToast(String text) {
        showToast(text, BaseActivity.ToastType.SHORT_SUCCESS);
    }

    @Override
    public void hideLoading() {
        // The host is cast to BaseActivity, so the fragment must live in a BaseActivity; when
        // neither getActivity nor the activity stack gives one, the call is skipped.
        BaseActivity activity = getHostActivity();
        if (activity != null) activity.hideLoading();
    }

    @Override
    public void showLoading() {
        BaseActivity activity = getHostActivity();
        if (activity != null) activity.showLoading();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first call; a later call, such as when the fragment returns from
        // the back stack, reuses the same rootLayout and does not rerun initView, initData or
        // initListener.
        if (contentView == null) {
            rootLayout = new FrameLayout(Objects.requireNonNull(getActivity()));
            // Makes the wrapper frame move as one unit in activity and fragment transitions
            // instead of its children moving separately.
            rootLayout.setTransitionGroup(true);
            inflateContentView(inflater);
            rootLayout.addView(this.contentView, createMatchParams());

            // Binding comes before the init hooks so that fields bound by ButterKnife are set when
            // initView, initData and initListener run.
            ButterKnife.bind(this, contentView);
            initView();
            initData();
            initListener();

        }
        // Checked on every call, not only the first; because the subscribers are sticky,
        // registering at once delivers the latest sticky String or EventEntity on the main thread.
        if (isEventBusEnabled()) {
            // 先注销再注册，避免重复注册
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
        Logger.logError("当前组件：" + tag);
        return rootLayout;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the host to hide its loading indicator so that a spinner started from this fragment
        // is not left showing.
        hideLoading();
        // Ends any outstanding RxJava work held in disposable so that its callbacks do not reach a
        // destroyed fragment.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        // Unregisters in every case, matching the register done in onCreateView when the bus is
        // enabled.
        EventBus.getDefault().unregister(this);
        // When the host is not finishing, the fragment removes itself through the host's support
        // fragment manager, allowing state loss; if that throws it tries the child fragment
        // manager, and a second failure is only printed.
        if (!getHostActivity().isFinishing()) {
            try {
                getHostActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                try {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(this)
                            .commitAllowingStateLoss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 接收String事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String text) {
        // Forwards to onStringEvent, which does nothing unless a subclass overrides it.
        onStringEvent(text);
    }

    /**
     * 接受String事件
     */
    protected void onStringEvent(String text) {

    }

    /**
     * 接收EventEntity事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity event) {
        onEntityEvent(event);
    }

    /**
     * 接受实体事件
     */
    protected void onEntityEvent(EventEntity event) {

    }

    /**
     * 是否允许接收事件总线
     */
    public boolean isEventBusEnabled() {
        // Default false: the fragment never joins the bus and so never gets these events unless a
        // subclass returns true.
        return false;
    }

    @Override
    public void onPause() {
        // Logs only when the fragment is visible and onResume has set a start time. Example:
        // resumed at 10000 ms and paused at 73500 ms gives (73500 - 10000) / 1000 = 63 seconds,
        // with the remainder dropped by integer division.
        if (this.isVisible() && pageStartTime != 0) {
            long viewTime = (System.currentTimeMillis() - pageStartTime) / 1000;
            logPageViewTime(viewTime);
        }
        // Reset so that a pause without a new resume does not log again.
        pageStartTime = 0;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //需要由后台打到前台的页面，重新记录打开时间。
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page start and end are paired in onStart and onStop; a failure in the resource lookup or
        // in analytics is printed and does not break the lifecycle.
        try {
            if (shouldTrackPage())
                JAnalyticsInterface.onPageStart(getHostActivity(), AppUtils.getString(getPageTitleRes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (shouldTrackPage())
                JAnalyticsInterface.onPageEnd(getHostActivity(), AppUtils.getString(getPageTitleRes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends FragmentActivity> T getHostActivity() {
        FragmentActivity currentActivity = getActivity();
        // Falls back to the top of ActivityStack when detached. The unchecked cast is only checked
        // where the caller uses T, so a mismatched type fails there with ClassCastException.
        return (T) (currentActivity == null ? ActivityStack.getTopActivity() : currentActivity);
    }

    /**
     * 布局资源文件id
     *
     * @return 返回布局资源文件id
     */
    protected abstract int getLayoutId();

    /**
     * 设置视图监听
     */
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * Hook called from onPause with whole seconds; the default only writes an info log.
     */
    protected void logPageViewTime(long viewTime) {//统计页面打开时间

        Logger.logInfo(getClass().getName() + "-logPageViewTime" + ":" + viewTime);
    }

    public void showToast(String text, BaseActivity.ToastType type) {
        BaseActivity activity = getHostActivity();
        if (activity != null) activity.showToast(text, type);
    }

    /**
     * 显示文字提示框
     *
     * @param stringRes 需要显示的文字提示框
     * @param type      提示类型
     */
    public void showToastRes(@StringRes int stringRes, BaseActivity.ToastType type) {
        BaseActivity activity = getHostActivity();
        if (activity != null) activity.showToastRes(stringRes, type);
    }

    public void navigateTo(Class<?> targetClass) {
        // The target class must be an Activity; the intent uses getActivity() as its context.
        Intent intent = new Intent(getActivity(), targetClass);
        startActivity(intent);
    }

    /**
     * 跳转到目标Activity，view参数未使用
     *
     * @param targetClass 需要转到的目标Acitivity的class
     * @param view        未使用
     */
    public void navigateWithSharedView(Class<?> targetClass, View view) {
        Intent intent = new Intent(getActivity(), targetClass);
        startActivity(intent);
    }

    /**
     * Activity间不带动画的导航
     *
     * @param targetClass 需要转到的目标Acitivity的class
     * @param bundle      要传递的参数
     */
    public void navigateWithBundle(Class<?> targetClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetClass);
        // A null bundle sends the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);// 放入bundle数据
        }
        startActivity(intent);
    }

    public void navigateForResult(Class<?> targetClass, int requestCode) {
        Intent intent = new Intent(getActivity(), targetClass);
        // Uses the fragment's own startActivityForResult, so the result comes back through this
        // fragment's onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void navigateForResultWithBundle(Class<?> targetClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);// 放入bundle数据
        }
        startActivityForResult(intent, requestCode);
    }

}
