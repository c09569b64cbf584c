/*
 * Shows a circle's member list with paging, pull-to-refresh and keyword search, and lets the
 * viewer change a member's role or remove them. The host passes the circle id and the viewer's
 * role through loadCrew and the keyword through searchCrew. Every load goes to the presenter,
 * which answers through the contract's show* callbacks. The RecyclerView's tag under
 * R.id.rvCircleCrew is the shared page counter: refresh, search and RefreshCrewTagNumberBean
 * events reset it to 0, and load-more advances it. Each row's popup actions come from buildButtons
 * and are sent with the row position so the reply can patch that row.
 */
package com.cq.xiangwan.fragment.circle;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.CircleCrewManagerAdapter;
import com.cq.xiangwan.entity.circle.RefreshCrewTagNumberBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewRoleBean;
import com.cq.xiangwan.entity.user.UserCircleBean;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.mvp.activity.contract.CircleCrewManageContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleCrewManagePresenter;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleCrewFragment
  extends MVPBaseFragment<CircleCrewManageContract.View, CircleCrewManagePresenter>
  implements CircleCrewManageContract.View
{
  private CircleCrewManagerAdapter adapter;
  /**
   * Viewer's own role, set by loadCrew; it picks the popup buttons, and the adapter receives
   * whatever value it holds when initData runs.
   */
  private int circleRole;
  private String circleId;
  /**
   * Current search text; null or empty means unfiltered, and refresh, load-more and the tag event
   * all reuse it so a search stays applied.
   */
  private String keyword;
  RecyclerView rvCircleCrew;
  SwipeRefreshLayout srfCircleCrew;
  
  /**
   * Picks actions from the viewer's role (circleRole) and the member's role (paramInt); set_normal
   * sends role 3, set_small_manager 2, set_second_manager 1. Viewer 0 gets the two roles the
   * member lacks plus kick (member 2 gives set_normal and set_second_manager); member 0 gives kick
   * only. Viewer 1 gets one role button plus kick for members 2 or 3. Viewer 2 gets kick for
   * member 3 only. Any other pair yields an empty list.
   */
  private List<ButtonBean> buildButtons(int paramInt)
  {
    ArrayList localArrayList = new ArrayList();
    int i = this.circleRole;
    if (i != 0)
    {
      if (i != 1)
      {
        if ((i == 2) && (paramInt == 3)) {
          localArrayList.add(ButtonBean.getDelete(R.string.circle_crew_manager_kick_crew));
        }
      }
      else if (paramInt == 2) {
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_normal));
        localArrayList.add(ButtonBean.getDelete(R.string.circle_crew_manager_kick_crew));
      } else if (paramInt == 3) {
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_small_manager));
        localArrayList.add(ButtonBean.getDelete(R.string.circle_crew_manager_kick_crew));
      }
    }
    else
    {
      if (paramInt == 1) {
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_normal));
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_small_manager));
      } else if (paramInt == 2) {
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_normal));
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_second_manager));
      } else if (paramInt == 3) {
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_small_manager));
        localArrayList.add(ButtonBean.getWhite(R.string.circle_crew_manager_set_second_manager));
      }
      localArrayList.add(ButtonBean.getDelete(R.string.circle_crew_manager_kick_crew));
    }
    return localArrayList;
  }
  
  @Override
  public boolean isEventBusEnabled()
  {
    return true;
  }
  
  @Override
  public void showManageError(String paramString)
  {
    showFailToast(paramString);
  }
  
  /**
   * Restarts at page 0 with the new keyword and uses circleId and presenter unchecked, so loadCrew
   * and presenter setup must come first.
   */
  public void searchCrew(String paramString)
  {
    keyword = paramString;
    rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
    if (!TextUtils.isEmpty(paramString)) {
      ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId, paramString));
    } else {
      ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId));
    }
  }
  
  /**
   * Stores circle and viewer role, then requests the list only if the presenter exists; the page
   * tag is not reset here.
   */
  public void loadCrew(String paramString, int paramInt)
  {
    circleRole = paramInt;
    circleId = paramString;
    if (presenter != null) {
      ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(paramString));
    }
  }
  
  /**
   * After a role change, patches the bean at that position with the new role and redraws only that
   * row instead of reloading. A null item skips the patch but still redraws. It then posts three
   * messages so other circle lists refresh.
   */
  @Override
  public void showCrewStatus(int paramInt1, int paramInt2)
  {
    hideLoading();
    showToastRes(R.string.circle_crew_manager_setting_success, BaseActivity.ToastType.SHORT_SUCCESS);
    UserCircleBean localUserCircleBean = (UserCircleBean)adapter.getItem(paramInt1);
    if (localUserCircleBean != null) {
      localUserCircleBean.setCircleRole(paramInt2);
    }
    adapter.notifyItemChanged(paramInt1);
    EventBusHelper.postMessage("REFRESH_CIRCLE");
    EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
    EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
  }
  
  /**
   * paramBoolean1 false replaces the data and stops the spinner; true appends. paramBoolean2 ends
   * load-more. Only here does the empty view switch from initData's loading layout to text.
   */
  @Override
  public void showManageCrewList(boolean paramBoolean1, boolean paramBoolean2, List<UserCircleBean> paramList)
  {
    hideLoading();
    adapter.loadMoreComplete();
    if (!paramBoolean1)
    {
      srfCircleCrew.setRefreshing(false);
      adapter.setNewData(paramList);
    }
    else
    {
      adapter.addData(paramList);
    }
    if (paramBoolean2) {
      adapter.loadMoreEnd();
    }
    adapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity)getHostActivity(), R.string.empty_common));
  }
  
  @Override
  public void showOperateError(String paramString)
  {
    hideLoading();
    showFailToast(paramString);
  }
  
  /**
   * Removes the row at paramInt and posts a reduce event. Because updateTagNum subscribes to that
   * event type, this fragment also reloads from page 0 if it is registered on the default bus.
   */
  @Override
  public void showPendingCount(int paramInt)
  {
    EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
    EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
    EventBusHelper.postMessage("REFRESH_CIRCLE");
    EventBus.getDefault().post(RefreshCrewTagNumberBean.getReduce(0));
    adapter.remove(paramInt);
  }
  
  @Override
  public void showQuitError(String paramString)
  {
    showFailToast(paramString);
  }
  
  /**
   * Ignores the event's content. Also fires for the verify fragment's posts, restarting at page 0
   * with the current keyword.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateTagNum(RefreshCrewTagNumberBean paramRefreshCrewTagNumberBean)
  {
    rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
    if (!TextUtils.isEmpty(keyword)) {
      ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId, keyword));
    } else {
      ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId));
    }
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_circle_crew;
  }
  
  @Override
  protected int getPageTitleRes()
  {
    return R.string.fragment_name_circle_crew;
  }
  
  @Override
  protected void initData()
  {
    rvCircleCrew.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    rvCircleCrew.addItemDecoration(new DividerDecoration());
    adapter = new CircleCrewManagerAdapter(circleRole);
    adapter.bindToRecyclerView(rvCircleCrew);
    adapter.setEmptyView(R.layout.layout_loading_view);
    adapter.setLoadMoreView(new SpaceLoadMoreView());
    // the list's tag holds the index of the last loaded page
    rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
  }
  
  @Override
  protected void initListener()
  {
    // Requests the page after the stored index and stores it at once, before any reply: tag 0
    // requests page 1 and leaves 1.
    adapter.setOnLoadMoreListener(() -> {
      int page = (Integer)rvCircleCrew.getTag(R.id.rvCircleCrew);
      if (!TextUtils.isEmpty(keyword)) {
        ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId, page + 1, keyword));
      } else {
        ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId, page + 1));
      }
      rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(page + 1));
    }, rvCircleCrew);
    // Reloads the first page with the current keyword; showManageCrewList stops the spinner.
    srfCircleCrew.setOnRefreshListener(() -> {
      rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
      if (!TextUtils.isEmpty(keyword)) {
        ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId, keyword));
      } else {
        ((CircleCrewManagePresenter)presenter).loadCrewList(new RequestCircleCrewListBean(circleId));
      }
    });
    // Only ivMore opens the popup. Its buttons follow the role stored in the bean, which
    // showCrewStatus keeps current.
    adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
      if (view.getId() == R.id.ivMore) {
        UserCircleBean item = adapter.getItem(position);
        if (item != null) {
          ButtonListPopupWindow popupWindow = new ButtonListPopupWindow((BaseActivity)getHostActivity());
          popupWindow.setButtons(buildButtons(item.getCircleRole()));
          popupWindow.setOnButtonClickListener(buttonRes -> {
            // Role buttons go straight to the presenter with the row position after showing
            // loading. Kick first asks for confirmation.
            if (buttonRes != R.string.circle_crew_manager_kick_crew) {
              if (buttonRes == R.string.circle_crew_manager_set_normal) {
                showLoading();
                ((CircleCrewManagePresenter)presenter).updateCrewRole(position, new RequestCircleCrewRoleBean(item.getCircleId(), 3, item.getUserId()));
              } else if (buttonRes == R.string.circle_crew_manager_set_second_manager) {
                showLoading();
                ((CircleCrewManagePresenter)presenter).updateCrewRole(position, new RequestCircleCrewRoleBean(item.getCircleId(), 1, item.getUserId()));
              } else if (buttonRes == R.string.circle_crew_manager_set_small_manager) {
                showLoading();
                ((CircleCrewManagePresenter)presenter).updateCrewRole(position, new RequestCircleCrewRoleBean(item.getCircleId(), 2, item.getUserId()));
              }
            } else {
              // The dialog uses ActivityStack's top activity; position and item are captured now
              // for KickCrewCallback.
              DialogUtils.showConfirmDialog(ActivityStack.getTopActivity(), AppUtils.getString(R.string.team_manager_delete_member_title),
                  AppUtils.getString(R.string.team_manager_delete_member_content), new KickCrewCallback(this, position, item));
            }
          });
          popupWindow.show();
        }
      }
    });
  }
}
