/*
 * Lists the current user's activities in a paged list under a blank spacer header. Each row offers
 * a popup menu built from the user's role, the activity's state and the user's own state.
 * MeXWEventPresenter loads pages and runs quitActivity, joinActivity and cancelActivity, then
 * answers through the contract methods here. Those methods update the adapter, post bus messages
 * such as REFRESH_ACT_LIST and notify the parent's RefreshCallback. The page number is kept as a
 * view tag on the list under R.id.rvSearchResultList. initData must run before initListener and
 * before any presenter answer, because it creates the adapter and reads the user.
 */
package com.cq.xiangwan.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.loadmore.EndLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.user.XWEventMeAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.team.TeamManagerActivity;
import com.cq.xiangwan.activity.team.TeamPreviewActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.main.MeFragment;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.mvp.fragment.contract.MeXWEventContract;
import com.cq.xiangwan.mvp.fragment.presenter.MeXWEventPresenter;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MeXWEventFragment extends MVPBaseFragment<MeXWEventContract.View, MeXWEventPresenter> implements MeXWEventContract.View {

    RecyclerView rvXWEventList;
    SwipeRefreshLayout srfXWEventList;
    private XWEventMeAdapter eventAdapter;
    /**
     * The cached current user, read once in initData; every list request is built from this user's
     * id.
     */
    private UserBean user;
    private MeFragment.RefreshCallback callback;

    @Override
    public void showError(String error) {

        hideLoading();
        showToast(error, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_me_xwevent;
    }

    @Override
    protected int getPageTitleRes() {

        return R.string.fragment_name_me_event;
    }

    @Override
    public boolean isEventBusEnabled() {

        return true;
    }

    @Override
    public void onStringEvent(String event) {

        // Restarts from page 0 and reloads, but only in debug mode and once both the presenter and
        // the user are available.
        if ("REFRESH_MY_ACT_LIST".equals(event) && HttpManager.getInstance().isDebug()
                && presenter != null && user != null) {
            rvXWEventList.setTag(R.id.rvSearchResultList, 0);
            presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        }
    }

    public void setCallback(MeFragment.RefreshCallback callback) {

        this.callback = callback;
    }

    @Override
    public void showEventCount(int position) {

        // Removes the row and posts REFRESH_ACT_LIST and REFRESH_MAP so that other bus subscribers
        // reload.
        hideLoading();
        eventAdapter.remove(position);
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_MAP");
    }

    @Override
    public void showToast(String msg) {

        hideLoading();
        // On failure, rolls back a failed load-more. Load-more stores page 3 before requesting it,
        // so a failure puts the tag back to 2 and the same page is requested next time; at page 0
        // nothing changes.
        int page = (int) rvXWEventList.getTag(R.id.rvSearchResultList);
        if (page > 0) rvXWEventList.setTag(R.id.rvSearchResultList, page - 1);
        eventAdapter.loadMoreComplete();
        srfXWEventList.setRefreshing(false);
        if (callback != null)
            callback.onRefreshDone();
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
        // Replaces the empty view with a network-error view whose retry shows loading and restarts
        // from page 0.
        eventAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView(((BaseActivity) getHostActivity()), () -> {
            showLoading();
            rvXWEventList.setTag(R.id.rvSearchResultList, 0);
            presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        }));
    }

    @Override
    public void showStatusCount(int position) {

        // Reads the bean before its row is removed, because afterwards the position points at a
        // different item. The cached crew entry for this activity and user is dropped, the list is
        // reloaded, REFRESH_ACT_LIST is posted and the chat group info is fetched again.
        XWEventBean eventBean = eventAdapter.getItem(position);
        if (eventBean != null) {
            CacheManager.getInstance().removeCrew(eventBean.getActivityId(), user.getId());
        }
        // 删除列表项
        eventAdapter.remove(position);
        presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        RongMessageHelper.fetchGroupInfo(false, false);
    }

    @Override
    public void showNotice(String msg) {

        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Code 19 returns from TeamPreviewActivity and always reloads. Code 22 returns from
        // XWEventDetailActivity and reloads only on RESULT_OK.
        if (requestCode == 19) {
            presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        } else if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Whenever the fragment pauses, playback is paused and the player released, so a voice
        // clip does not keep playing behind another screen.
        AudioPlayer.pausePlayback();
        AudioPlayer.releasePlayer();
    }

    @Override
    public void showWarning(String msg) {

        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    protected void initListener() {

        eventAdapter.setOnItemClickListener((adapter1, view, position) -> {
            XWEventBean eventBean = eventAdapter.getItem(position);
            if (eventBean != null) {
                // State 0 opens PublicActivity with the whole bean. Any other state opens the
                // detail page by activity id for result 22 and passes the clicked position.
                if (eventBean.getState() == 0) {
                    extras.putParcelable("KEY_BEAN", eventBean);
                    navigateWithBundle(PublicActivity.class, extras);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ACTIVITY_ID", eventBean.getActivityId());
                    bundle.putInt("POSITION", position);
                    navigateForResultWithBundle(XWEventDetailActivity.class, bundle, 22);
                }
            }
        });
        eventAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Child clicks are ignored while ThrottleUtils.isRecentScroll(500L) returns true.
            if (ThrottleUtils.isRecentScroll(500L)) return;

            XWEventBean eventBean = eventAdapter.getItem(position);
            // Uses a fresh bundle so that keys from an earlier navigation, such as KEY_BEAN or
            // POSITION, are not carried into this one.
            extras = new Bundle();
            if (eventBean != null) {
                switch (view.getId()) {
                    case R.id.llPublicState:
                        ButtonListPopupWindow buttonListPopupWindow = new ButtonListPopupWindow(((BaseActivity) getHostActivity()));
                        // The string resource id of the pressed button goes to handleMenuAction,
                        // together with this row's position and bean.
                        List<ButtonBean> buttonBeans = buildMenuButtons(eventBean.getMyRole(), eventBean.getState(), eventBean.getMyState());
                        buttonListPopupWindow.setButtons(buttonBeans);
                        buttonListPopupWindow.setOnButtonClickListener(res -> handleMenuAction(position, res, eventBean));
                        buttonListPopupWindow.show();
                        break;
                    case R.id.ivXWEventVoice:
                        // The click position is a data index, so the header count is added to
                        // reach the adapter row. With the one spacer header, item 0 is row 1.
                        AudioPlayer.playOrDownload(position,
                                ApiUrls.resolveFileUrl(eventBean.getVoiceUrl()),
                                progress -> eventAdapter.notifyItemChanged(position + eventAdapter.getHeaderLayoutCount(), progress));
                        break;
                    case R.id.ivXWEventHeadIcon:
                        if (eventBean.getCircle() != null) {
                            // 跳转到圈子主页
                            extras.putString("KEY_ID", eventBean.getCircle().getId());
                            navigateWithBundle(CircleHomeActivity.class, extras);
                        } else {
                            // 判断用户是否是我自己
                            UserBean meUser = CacheManager.getInstance().getCurrentUser();
                            // If the creator matches the cached current user, MainActivity opens
                            // on HOME_PAGE 3 instead of the user's public page. A null current
                            // user falls through to UserHomeActivity.
                            if (meUser != null && meUser.getId().equals(eventBean.getCreator().getId())) {
                                extras.putInt("HOME_PAGE", 3);
                                navigateWithBundle(MainActivity.class, extras);
                            } else {
                                extras.putString("USER_ID", eventBean.getCreator().getId());
                                navigateWithBundle(UserHomeActivity.class, extras);
                            }
                        }
                        break;
                    case R.id.sivXWEventCrew:
                        extras.putInt("POSITION", position);
                        extras.putString("ACTIVITY_ID", eventBean.getActivityId());
                        navigateWithBundle(XWEventDetailActivity.class, extras);
                        break;
                }
            }
        });
        srfXWEventList.setOnRefreshListener(() -> {
            rvXWEventList.setTag(R.id.rvSearchResultList, 0);
            presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        });
    }

    @Override
    protected void initData() {

        srfXWEventList.setEnabled(false);
        srfXWEventList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        eventAdapter = new XWEventMeAdapter();
        rvXWEventList.setLayoutManager(layoutManager);
        View emptyView = new View(getHostActivity());
        // The spacer header spans the full width and takes its height from the qb_px_8 dimension.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
        eventAdapter.addHeaderView(emptyView);
        eventAdapter.bindToRecyclerView(rvXWEventList);
        eventAdapter.setLoadMoreView(new EndLoadMoreView());
        user = CacheManager.getInstance().getCurrentUser();
        eventAdapter.setOnLoadMoreListener(() -> {
            // Requests the page after the stored one and then stores that number: a tag of 1
            // requests page 2 and becomes 2. The tag advances whether or not a request was sent.
            int tag = (int) rvXWEventList.getTag(R.id.rvSearchResultList);
            if (user != null && user.getId() != null) {
                presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId(), tag + 1));
            }
            rvXWEventList.setTag(R.id.rvSearchResultList, ++tag);
        }, rvXWEventList);
        // Keeps the header and footer visible while the empty view shows. The loading layout
        // serves as the empty view until the first answer replaces it.
        eventAdapter.setHeaderFooterEmpty(true, true);
        eventAdapter.setEmptyView(R.layout.layout_loading_view);
        // Has to be set before any load-more, because that listener casts the tag to int.
        rvXWEventList.setTag(R.id.rvSearchResultList, 0);
        // The first load happens only when the user has an id and debug mode is on.
        if (user != null && user.getId() != null && HttpManager.getInstance().isDebug()) {
            presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        }
    }

    @Override
    public void finishLoading() {

        // Reloads the list, tells bus subscribers to refresh the activity list and map, and
        // fetches the chat group info again.
        presenter.loadMyActivities(RequestMyActivitysBean.getInstance(user.getId()));
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_MAP");
        RongMessageHelper.fetchGroupInfo(false, false);
    }

    private void handleMenuAction(int position, int resId, XWEventBean eventBean) {

        // Repeats the scroll throttle and starts a fresh bundle for whatever screen the menu
        // opens.
        if (ThrottleUtils.isRecentScroll(500L)) return;
        extras = new Bundle();
        switch (resId) {
            // Each of the three destructive actions asks for confirmation with the activity title
            // in the message, and only on confirm shows loading and calls the presenter.
            // Cancel-activity calls quitActivity with just the id; cancel-enter calls joinActivity
            // and delete calls cancelActivity, both also passing the row position.
            case R.string.me_act_menu_cancel_act:
                // 取消活动
                DialogUtils.showTwoButtons(((AppCompatActivity) getHostActivity()), String.format(AppUtils.getString(R.string.me_cancel_activity), eventBean.getTitle()), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {

                        showLoading();
                        presenter.quitActivity(eventBean.getActivityId());
                    }
                });
                break;
            case R.string.me_act_menu_cancel_enter:
                // 取消报名
                DialogUtils.showTwoButtons(((AppCompatActivity) getHostActivity()), String.format(AppUtils.getString(R.string.me_cancel_enter), eventBean.getTitle()), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {

                        showLoading();
                        presenter.joinActivity(position, eventBean.getActivityId());
                    }
                });
                break;
            case R.string.me_act_menu_delete:
                // 删除
                DialogUtils.showTwoButtons(((AppCompatActivity) getHostActivity()), String.format(AppUtils.getString(R.string.me_delete_activity), eventBean.getTitle()), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {

                        showLoading();
                        presenter.cancelActivity(position, eventBean.getActivityId());
                    }
                });
                break;
            case R.string.me_act_menu_enter_team:
                // Entering the team chat needs at least one crew member, otherwise a notice is
                // shown. After that, states other than 1, 2 and 5 return silently. For example, a
                // state-1 activity with 4 crew opens MessageActivity with its title and id.
                if (eventBean.getCrewCount() <= 0) {
                    DialogUtils.show(((AppCompatActivity) getHostActivity()), AppUtils.getString(R.string.me_activity_no_publish));
                    return;
                }
                if (eventBean.getState() != 1 && eventBean.getState() != 2 && eventBean.getState() != 5) {
                    return;
                }
                extras.putString("TITLE", eventBean.getTitle());
                extras.putString("ACTIVITY_ID", eventBean.getActivityId());
                navigateWithBundle(MessageActivity.class, extras);
                break;
            // Modify, publish and publish-again all reopen PublicActivity with the full bean.
            case R.string.me_act_menu_modify:
            case R.string.me_act_menu_public:
            case R.string.me_act_menu_public_again:
                extras.putParcelable("KEY_BEAN", eventBean);
                navigateWithBundle(PublicActivity.class, extras);
                break;
            case R.string.me_act_menu_view_team:
                // 跳转到车队预览页面
                extras.putString("ACTIVITY_ID", eventBean.getActivityId());
                // Opened for result 19 so that onActivityResult reloads the list on return.
                navigateForResultWithBundle(TeamPreviewActivity.class, extras, 19);
                break;
            case R.string.me_act_menu_modify_act:
                // 编辑活动
                extras.putParcelable("KEY_BEAN", eventBean);
                navigateWithBundle(PublicActivity.class, extras);
                Logger.logError(tag + "活动编辑1=" + new Gson().toJson(eventBean));
                break;
            case R.string.me_act_menu_crew_manager:
                extras.putString("ACTIVITY_ID", eventBean.getActivityId());
                navigateWithBundle(TeamManagerActivity.class, extras);
                break;
        }
    }

    /**
     * 根据我的角色、活动状态和我的状态生成菜单按钮.
     *
     * @param myRole  我的角色
     * @param state   活动状态
     * @param myState 我的状态
     * @return 菜单按钮
     */
    private List<ButtonBean> buildMenuButtons(int myRole, int state, int myState) {

        List<ButtonBean> buttons = new ArrayList<>();
        // Returns the buttons in display order. State -2 gives delete, state 0 gives modify and
        // delete, and states 3 and 4 give delete, preceded by publish-again for role 0. For states
        // 1, 2 and 5, role 0 gets enter-team, crew-manager, modify-act and cancel-act, but state 5
        // drops the last two. Role 1 gets cancel-enter for own state 2, cancel-enter plus
        // enter-team for 3, and delete for 4 or 5. Roles 2 and 3 get view-team, plus enter-team
        // for 3 or delete for 4 or 5. Other combinations can yield an empty list.
        switch (state) {
            case -2:
                buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                break;
            case 0:
                buttons.add(ButtonBean.getWhite(R.string.me_act_menu_modify));
                buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                break;
            case 1:
            case 2:
            case 5:
                switch (myRole) {
                    case 0:
                        buttons.add(ButtonBean.getBlue(R.string.me_act_menu_enter_team));
                        buttons.add(ButtonBean.getWhite(R.string.me_act_menu_crew_manager));
                        if (state != 5) {
                            buttons.add(ButtonBean.getWhite(R.string.me_act_menu_modify_act));
                            buttons.add(ButtonBean.getDelete(R.string.me_act_menu_cancel_act));
                        }
                        break;
                    case 1:
                        if (myState == 2) {
                            buttons.add(ButtonBean.getDelete(R.string.me_act_menu_cancel_enter));
                        } else if (myState == 3) {
                            buttons.add(ButtonBean.getDelete(R.string.me_act_menu_cancel_enter));
                            buttons.add(ButtonBean.getBlue(R.string.me_act_menu_enter_team));
                        } else if (myState == 5 || myState == 4) {
                            buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                        }
                        break;
                    case 2:
                    case 3:
                        buttons.add(ButtonBean.getWhite(R.string.me_act_menu_view_team));
                        if (myState == 3) {
                            buttons.add(ButtonBean.getBlue(R.string.me_act_menu_enter_team));
                        } else if (myState == 5 || myState == 4) {
                            buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                        }
                        break;
                }
                break;
            case 3:
            case 4:
                if (myRole == 0) {
                    buttons.add(ButtonBean.getBlue(R.string.me_act_menu_public_again));
                }
                buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                break;
        }

        return buttons;
    }

    @Override
    public void showEventList(boolean hasMore, boolean refresh, List<XWEventBean> eventBeans) {

        hideLoading();
        eventAdapter.loadMoreComplete();
        hideLoading();
        if (callback != null)
            callback.onRefreshDone();
        // A refresh stops the spinner and replaces all data; otherwise the page is appended. The
        // callback has already been told in both cases.
        if (refresh) {
            srfXWEventList.setRefreshing(false);
            eventAdapter.replaceData(eventBeans);
        } else {
            eventAdapter.addData(eventBeans);
        }
        // When hasMore is true, loadMoreEnd is called, which shows the end view and stops further
        // load-more requests. When it is false, the list stays open for another page.
        if (hasMore) {
            eventAdapter.loadMoreEnd();
        }
        // Reinstalls the empty-state view after every answer, replacing the loading or
        // network-error view. It appears only while the data list is empty.
        eventAdapter.setEmptyView(EmptyStateViews.createEmptyView(3, (BaseActivity) getHostActivity(), R.string.empty_me_act_list));
    }
}
