/*
 * Shows one circle's activities as a paged, swipe-refreshable list and lets users open, edit,
 * republish, delete or cancel them. initData creates the adapter, reads the circle id and list
 * type from the arguments and starts the first load. initListener then wires paging, refresh and
 * clicks onto that adapter, so it relies on initData having run. The current page lives as a tag
 * on the RecyclerView: it is reset to 0 on each fresh load and advanced on load-more. Menu actions
 * reach the presenter through handleMenuAction, and its callbacks update the list and broadcast
 * refresh messages to other screens.
 */
package com.cq.xiangwan.fragment.circle;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.adapter.EventManageAdapter;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.CircleActContract;
import com.cq.xiangwan.mvp.fragment.presenter.CircleActPresenter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.util.analytics.StatisticsUtils;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.util.user.UserManager;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 圈子
 */
public class CircleActFragment extends MVPBaseFragment<CircleActContract.View, CircleActPresenter> implements CircleActContract.View {

    /**
     * Package-visible because CircleActFragment_ViewBinding assigns both views directly from the
     * layout.
     */
    SwipeRefreshLayout srlCircleAct;
    RecyclerView rvCircleAct;

    private EventManageAdapter adapter;

    /**
     * Both come from the fragment arguments in initData and are sent with every list request;
     * circleId stays null if no arguments were given.
     */
    private String circleId;
    private int listType;

    /**
     * Reacts only to the REFRESH_CIRCLE_ACT_LIST tag: it shows the refresh spinner, resets the
     * page tag to 0 and reloads without a page number; other tags are ignored.
     */
    @Override
    protected void onStringEvent(String mStringTag) {
        if ("REFRESH_CIRCLE_ACT_LIST".equals(mStringTag)) {
            srlCircleAct.setRefreshing(true);
            rvCircleAct.setTag(R.id.rvCircleAct, 0);
            presenter.loadActivities(RequestCircleActBean.getListPageManage(circleId, listType));
        }
    }

    /**
     * 是否当前用户
     */
    public boolean isCurrentUser(String userId) {
        // Returns false when nobody is logged in; otherwise userId must be non-null, because
        // equals is called on it.
        UserBean loginBean = UserManager.getInstance().getLoginUser();
        if (loginBean != null) {
            return userId.equals(loginBean.getId());
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_act;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_circle_act;
    }

    @Override
    protected void initData() {
        /** 配置RecyclerView的LayoutManager */
        rvCircleAct.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        /** 初始化列表适配器 */
        adapter = new EventManageAdapter();
        // The adapter is bound to the RecyclerView before its header, load-more and empty views
        // are attached.
        adapter.bindToRecyclerView(rvCircleAct);

        // A spacer header sized by the qb_px_8 dimension sits above the first row.
        View view = EmptyStateViews.createPlaceholderView((BaseActivity) getHostActivity(),
                AppUtils.getDimensionPixelSize(R.dimen.qb_px_8));
        adapter.addHeaderView(view);

        /** 配置加载更多视图 */
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // The loading layout serves as the empty view until the first response, when showEventList
        // or showToast replaces it.
        adapter.setEmptyView(R.layout.layout_loading_view);

        /** 记录页面页码 */
        rvCircleAct.setTag(R.id.rvCircleAct, 0);


        // circleId comes from KEY_ID and the list type from POSITION, which defaults to 0. Without
        // arguments no request is made and the loading view stays.
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleId = bundle.getString("KEY_ID");
            listType = bundle.getInt("POSITION", 0);
            presenter.loadActivities(RequestCircleActBean.getListPageManage(circleId, listType));
        }
    }

    @Override
    protected void initListener() {
        /** 配置加载更多回调 */
        adapter.setOnLoadMoreListener(() -> {
            // The tag holds the last page requested, and the cast assumes an int is already stored
            // there. Example: after a refresh the tag is 0, so this asks for page 1 and stores 1;
            // the next load-more asks for page 2.
            int page = (int) rvCircleAct.getTag(R.id.rvCircleAct);
            int pageNo = page + 1;
            presenter.loadActivities(RequestCircleActBean.getListPageManage(circleId, pageNo, listType));
            rvCircleAct.setTag(R.id.rvCircleAct, pageNo);
        }, rvCircleAct);

        // A pull-to-refresh starts over: the tag goes back to 0 and the request carries no page
        // number.
        srlCircleAct.setOnRefreshListener(() -> {
            rvCircleAct.setTag(R.id.rvCircleAct, 0);
            presenter.loadActivities(RequestCircleActBean.getListPageManage(circleId, listType));
        });
        // Drafts (state 0) open the editor only for their creator and do nothing for anyone else;
        // any other state opens the detail screen with the activity id and the row position.
        adapter.setOnItemClickListener((adapters, view, position) -> {
            StatisticsUtils.onEvent(21);

            XWEventBean eventBean = adapter.getItem(position);
            if (eventBean == null) return;
            Bundle mData = new Bundle();
            //草稿态
            if (eventBean.getState() == 0) {
                //判断是否为活动创建者
                String creatorId = eventBean.getCreator().getId();
                if (isCurrentUser(creatorId)) {
                    mData.putParcelable("KEY_BEAN", eventBean);
                    navigateWithBundle(PublicActivity.class, mData);
                }
            } else {
                mData.putString("ACTIVITY_ID", eventBean.getActivityId());
                mData.putInt("POSITION", position);
                navigateWithBundle(XWEventDetailActivity.class, mData);
            }
        });

        adapter.setOnItemChildClickListener((adapters, view, position) -> {
            // Taps within 500 ms of a scroll, as reported by ThrottleUtils.isRecentScroll, are
            // dropped.
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }

            // Only the operation panel view is handled. The popup is built from the row's state,
            // creator and attendance, and the chosen item is passed on together with the same
            // position.
            XWEventBean bean = adapter.getItem(position);
            if (bean == null) return;

            //菜单点击->显示菜单
            if (view.getId() == R.id.llOperatePanel) {
                ButtonListPopupWindow popupWindow = new ButtonListPopupWindow((BaseActivity) getHostActivity());
                popupWindow.setButtons(buildButtons(bean.getState(), bean.getCreator().getId(), bean.isAttend()));
                popupWindow.setOnButtonClickListener(menuId -> {
                    handleMenuAction(position, menuId, bean);
                });
                popupWindow.show();
            }
        });
    }

    /**
     * menuId is matched against the same string resource ids that buildButtons uses for its
     * buttons. The scroll check runs again at the moment the popup choice arrives.
     */
    private void handleMenuAction(int position, int menuId, XWEventBean bean) {
        if (ThrottleUtils.isRecentScroll(500L)) {
            return;
        }
        // extras is replaced on every call, so no keys from an earlier action are carried along.
        extras = new Bundle();
        switch (menuId) {
            case R.string.me_act_menu_enter_team:
                // With crew members, only states 1, 2 and 5 open the group chat, and any other
                // state returns silently; with no crew, a hint dialog is shown whatever the state.
                if (bean.getCrewCount() > 0) {
                    //查看聊天
                    if (bean.getState() != 1 &&
                            bean.getState() != 2 &&
                            bean.getState() != 5) {
                        return;
                    }
                    extras.putString("TITLE", bean.getTitle());
                    extras.putString("ACTIVITY_ID", bean.getActivityId());
                    navigateWithBundle(MessageActivity.class, extras);
                } else {
                    //进群提示
                    DialogUtils.showHintDialog((AppCompatActivity) getHostActivity(), AppUtils.getString(R.string.me_activity_no_publish));
                }
                break;
            // Opens the editor just as the modify and republish cases below do, and also logs the
            // bean as JSON at error level.
            case R.string.me_act_menu_modify_act:
                //修改活动
                extras.putParcelable("KEY_BEAN", bean);
                navigateWithBundle(PublicActivity.class, extras);
                Logger.logError(tag + "活动编辑1=" + (new Gson().toJson(bean)));
                break;
            // Publish, modify and republish share one branch by falling through: each opens the
            // editor with the bean.
            case R.string.me_act_menu_public:
                //发布活动
            case R.string.me_act_menu_modify:
            case R.string.me_act_menu_public_again:
                //重新发布
                extras.putParcelable("KEY_BEAN", bean);
                navigateWithBundle(PublicActivity.class, extras);
                break;
            // Nothing changes until the dialog is confirmed; then a loading indicator shows, and
            // the bean's state at that moment picks the presenter call.
            case R.string.me_act_menu_delete:
                //删除草稿
                String msg4DeleteHint = AppUtils.getString(R.string.circle_act_manage_delete_hint);
                // Drafts get their own hint text and are removed through removeActivity; other states
                // go through updateActivityStatus. Both calls pass the position.
                if (bean.getState() == 0) {
                    msg4DeleteHint = AppUtils.getString(R.string.circle_act_manage_delete_draft_hint);
                }
                DialogUtils.showConfirmDialog((AppCompatActivity) getHostActivity(), String.format(AppUtils.getString(R.string.me_delete_activity), bean.getTitle()), msg4DeleteHint, new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showLoading();
                        if (bean.getState() == 0) {
                            presenter.removeActivity(position, bean.getActivityId());
                        } else {
                            presenter.updateActivityStatus(position, bean.getActivityId());
                        }
                    }
                });
                break;
            // Cancelling passes only the activity id, unlike delete, which also passes the row
            // position.
            case R.string.me_act_menu_cancel_act:
                //取消活动
                DialogUtils.showConfirmDialog((AppCompatActivity) getHostActivity(), String.format(AppUtils.getString(R.string.me_cancel_activity), bean.getTitle()), AppUtils.getString(R.string.circle_act_manage_cancel_hint), new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showLoading();
                        presenter.deleteActivity(bean.getActivityId());
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Maps an activity state to popup buttons; states not listed give an empty list. Example:
     * state 2 for an attending creator yields enter team, modify and cancel; state 5 for the same
     * user yields only enter team and cancel.
     */
    private List<ButtonBean> buildButtons(int state, String creatorId, boolean isAttend) {
        List<ButtonBean> buttons = new ArrayList<>();
        UserBean loginBean = UserManager.getInstance().getLoginUser();
        switch (state) {
            // States -2, 3 and 4 all get the same republish and delete pair.
            case -2:
            case 3:
            case 4:
                //重新发布，删除
                buttons.add(ButtonBean.getBlue(R.string.me_act_menu_public_again));
                buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                break;
            case 1:
            case 2:
            case 5:
                //已报名，进群
                if (isAttend) {
                    buttons.add(ButtonBean.getBlue(R.string.me_act_menu_enter_team));
                }
                //创建人，编辑活动
                if (state != 5 &&
                        isCurrentUser(creatorId)) {
                    buttons.add(ButtonBean.getWhite(R.string.me_act_menu_modify));
                }
                //取消活动
                buttons.add(ButtonBean.getDelete(R.string.me_act_menu_cancel_act));
                break;
            // Drafts always offer delete, but only their creator also sees modify.
            case 0:
                //草稿：编辑活动，删除草稿
                if (isCurrentUser(creatorId)) {
                    buttons.add(ButtonBean.getWhite(R.string.me_act_menu_modify));
                }
                buttons.add(ButtonBean.getDelete(R.string.me_act_menu_delete));
                break;
            default:
                break;
        }
        return buttons;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void finishLoading() {
        // After an action completes, the list restarts from page 1 and other screens are told to
        // refresh, and the group info is fetched again.
        rvCircleAct.setTag(R.id.rvCircleAct, 0);
        presenter.loadActivities(RequestCircleActBean.getListPageManage(circleId, listType));
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_MAP");
        RongMessageHelper.fetchGroupInfo(false, false);
        EventBusHelper.postMessage("REFRESH_CIRCLE_ACT_LIST");
    }

    /**
     * Hides the loading indicator, removes the adapter row at the index the presenter reports, and
     * tells the activity-list and map screens to refresh.
     */
    @Override
    public void showTotalCount(int totalCount) {
        hideLoading();
        adapter.remove(totalCount);
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_MAP");
        EventBusHelper.postMessage("REFRESH_CIRCLE_ACT_LIST");
    }


    /**
     * Each response clears the load-more spinner. It also swaps the loading empty view for plain
     * empty text, so a later empty result shows that text instead of the spinner.
     */
    @Override
    public void showEventList(boolean fromRefresh, boolean canLoadMore, List<XWEventBean> list) {
        hideLoading();
        adapter.loadMoreComplete();
        // With fromRefresh false the list is replaced and the refresh spinner is stopped; with
        // true the rows are appended.
        if (!fromRefresh) {
            srlCircleAct.setRefreshing(false);
            adapter.setNewData(list);
        } else {
            // The cast selects the Collection overload of addData rather than setNewData's List one.
            adapter.addData(list);
        }
        if (canLoadMore) {
            adapter.loadMoreEnd();
        }
        View emptyViewText = EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_common);
        adapter.setEmptyView(emptyViewText);
    }

    /**
     * Handles failed loads: besides the toast, the empty view becomes a network-error view whose
     * retry resets the page tag and reloads from the start.
     */
    @Override
    public void showToast(String msg) {
        hideLoading();
        showFailToast(msg);
        View noNetView = EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            rvCircleAct.setTag(R.id.rvCircleAct, 0);
            presenter.loadActivities(RequestCircleActBean.getListPageManage(circleId, listType));
        });
        adapter.setEmptyView(noNetView);
    }

    /**
     * Unlike showToast, these two only show a toast and leave the current empty view in place.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void showNotice(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }
}
