/*
 * Shows pending join requests for a circle with paging, pull-to-refresh and search, and lets the
 * viewer agree or refuse each one. The host passes the circle id via loadCrewList and the keyword
 * via searchCrew. The presenter answers through showVerifyList, updateVerifyStatus,
 * setVerifyResult and showError. As in the member list, the RecyclerView's tag holds the last
 * loaded page. Each decision posts RefreshCrewTagNumberBean events and refresh messages that other
 * screens, including the member list's updateTagNum, react to.
 */
package com.cq.xiangwan.fragment.circle;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter.CircleCrewVerifyAdapter;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RefreshCrewTagNumberBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.VerifyCrewBean;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.mvp.fragment.contract.CircleCrewVerifyContract;
import com.cq.xiangwan.mvp.fragment.presenter.CircleCrewVerifyPresenter;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleCrewVerifyFragment
  extends MVPBaseFragment<CircleCrewVerifyContract.View, CircleCrewVerifyPresenter>
  implements CircleCrewVerifyContract.View
{
  private CircleCrewVerifyAdapter adapter;
  /**
   * A header row added via addHeaderView with the circle_crew_manager_max text, built in initData
   * and toggled by updateEmptyFooter.
   */
  private TextView emptyFooter;
  private String keyword;
  private String circleId;
  RecyclerView rvCircleCrew;
  SwipeRefreshLayout srfCircleCrew;
  
  @Override
  public void showError(String paramString)
  {
    showFailToast(paramString);
  }
  
  /**
   * Stores the circle id and requests the list only if the presenter exists; keyword and page tag
   * are left unchanged.
   */
  public void loadCrewList(String paramString)
  {
    circleId = paramString;
    if (presenter != null) {
      ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(paramString));
    }
  }
  
  /**
   * Restarts at page 0 with the new keyword; null or empty falls back to the unfiltered request.
   */
  public void searchCrew(String paramString)
  {
    keyword = paramString;
    rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
    if (!TextUtils.isEmpty(paramString)) {
      ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(circleId, paramString));
    } else {
      ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(circleId));
    }
  }
  
  /**
   * true shows the header, false hides it. The count checks prevent a double add or removing an
   * absent header, assuming emptyFooter is the only header.
   */
  public void updateEmptyFooter(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (adapter.getHeaderLayoutCount() == 0) {
        adapter.addHeaderView(emptyFooter);
      }
    }
    else if (adapter.getHeaderLayoutCount() > 0) {
      adapter.removeHeaderView(emptyFooter);
    }
  }
  
  /**
   * Same contract as the member list: false replaces the data and stops the spinner, true appends,
   * and paramBoolean2 ends load-more. No loading empty view is set first here.
   */
  @Override
  public void showVerifyList(boolean paramBoolean1, boolean paramBoolean2, List<CircleVerifyBean> paramList)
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
  
  /**
   * paramInt2 is the popup decision, 0 agree and 1 refuse. The row is redrawn with it as a payload
   * rather than removed. Agree also posts an add event, and every decision posts a reduce event,
   * so agreeing can trigger two member-list reloads.
   */
  @Override
  public void updateVerifyStatus(int paramInt1, int paramInt2)
  {
    hideLoading();
    adapter.notifyItemChanged(paramInt1, Integer.valueOf(paramInt2));
    int i;
    if (paramInt2 == 0) {
      i = R.string.circle_crew_manager_agree;
    } else {
      i = R.string.circle_crew_manager_refuse;
    }
    showToastRes(i, BaseActivity.ToastType.SHORT_SUCCESS);
    if (paramInt2 == 0) {
      EventBus.getDefault().post(RefreshCrewTagNumberBean.getAdd(0));
    }
    EventBus.getDefault().post(RefreshCrewTagNumberBean.getReduce(1));
    EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
    EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
    EventBusHelper.postMessage("REFRESH_CIRCLE");
  }
  
  @Override
  public void setVerifyResult(int paramInt, String paramString, VerifyCrewBean paramVerifyCrewBean)
  {
    // Only codes 10 and 11 get a verify-now/later dialog titled with the message; every other code
    // shows a failure toast.
    if ((paramInt != 10) && (paramInt != 11))
    {
      showFailToast(paramString);
    }
    else
    {
      List localList = Arrays.asList(new String[] { AppUtils.getString(R.string.circle_crew_manager_verify_now), AppUtils.getString(R.string.circle_crew_manager_verify_later) });
      
      DialogUtils.showItems((AppCompatActivity)getHostActivity(), paramString, localList, new DialogUtils.DialogCallback()
      {
        @Override
        public void onConfirm()
        {
          // Confirming sets forceVerify to 1 on the same request and sends it again.
          CircleCrewVerifyFragment.this.showLoading();
          paramVerifyCrewBean.setForceVerify(1);
          CircleCrewVerifyFragment.this.presenter.verifyCrewMember(paramVerifyCrewBean);
        }
      });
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
    return R.string.fragment_name_circle_crew_verify;
  }
  
  @Override
  protected void initData()
  {
    emptyFooter = new TextView(getHostActivity());
    int i = -1;
    emptyFooter.setLayoutParams(new ViewGroup.LayoutParams(i, AppUtils.getDimensionPixelSize(R.dimen.qb_px_44)));
    emptyFooter.setTextColor(AppUtils.getColor(R.color.appFailed));
    emptyFooter.setText(R.string.circle_crew_manager_max);
    emptyFooter.setPadding(AppUtils.getDimensionPixelSize(R.dimen.qb_px_16), 0, 0, 0);
    emptyFooter.setGravity(8388627);
    rvCircleCrew.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    rvCircleCrew.addItemDecoration(new DividerDecoration());
    adapter = new CircleCrewVerifyAdapter();
    // The load-more end view shows the no_more text once the last page is reached.
    SpaceLoadMoreView localSpaceLoadMoreView = new SpaceLoadMoreView();
    localSpaceLoadMoreView.setText(AppUtils.getString(R.string.circle_crew_manager_no_more));
    adapter.setLoadMoreView(localSpaceLoadMoreView);
    adapter.bindToRecyclerView(rvCircleCrew);
    // the list's tag holds the index of the last loaded page
    rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
  }
  
  @Override
  protected void initListener()
  {
    adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
      if (view.getId() == R.id.ivMore) {
        CircleVerifyBean item = adapter.getItem(position);
        if (item != null) {
          ButtonListPopupWindow popupWindow = new ButtonListPopupWindow((BaseActivity)getHostActivity());
          popupWindow.setButtons(Arrays.asList(new ButtonBean[] { ButtonBean.getWhite(R.string.agree), ButtonBean.getDelete(R.string.refuse) }));
          // Every press shows loading first; agree sends decision 0 and refuse 1, matching
          // updateVerifyStatus's branches.
          popupWindow.setOnButtonClickListener(buttonRes -> {
            showLoading();
            if (buttonRes != R.string.agree) {
              if (buttonRes == R.string.refuse) {
                ((CircleCrewVerifyPresenter)presenter).verifyCrewMember(new VerifyCrewBean(0, position, 1, item.getId()));
              }
            } else {
              ((CircleCrewVerifyPresenter)presenter).verifyCrewMember(new VerifyCrewBean(0, position, 0, item.getId()));
            }
          });
          popupWindow.show();
        }
      }
    });
    // Requests the next page and stores it immediately: tag 2 requests page 3 and leaves 3.
    adapter.setOnLoadMoreListener(() -> {
      int page = (Integer)rvCircleCrew.getTag(R.id.rvCircleCrew);
      if (!TextUtils.isEmpty(keyword)) {
        ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(circleId, page + 1, keyword));
      } else {
        ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(circleId, page + 1));
      }
      rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(page + 1));
    }, rvCircleCrew);
    // Unlike the member list, refresh also posts REFRESH_CIRCLE before reloading the first page
    // with the current keyword.
    srfCircleCrew.setOnRefreshListener(() -> {
      rvCircleCrew.setTag(R.id.rvCircleCrew, Integer.valueOf(0));
      EventBusHelper.postMessage("REFRESH_CIRCLE");
      if (!TextUtils.isEmpty(keyword)) {
        ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(circleId, keyword));
      } else {
        ((CircleCrewVerifyPresenter)presenter).loadCrewVerifyList(new RequestCircleCrewListBean(circleId));
      }
    });
  }
}
