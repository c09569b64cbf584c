/*
 * Shows one user's activities as a paged list, with voice playback and links to circle, creator
 * and detail pages. readArgumentsAndLoad reads the user from the "USER_DATA" argument and requests
 * the first page. Scrolling to the end requests the next page, and results arrive in
 * showEventList, which replaces the rows for a first page and appends them otherwise. The current
 * page index is kept as a tag on the RecyclerView and shared by the load-more, refresh, reload and
 * error paths: fresh loads reset it to 0, load-more advances it, and a failed load-more steps it
 * back. Pausing releases the audio player.
 */
package com.cq.xiangwan.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.xwevent.adapter.XWEventAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.UserXWEventContract;
import com.cq.xiangwan.mvp.fragment.presenter.UserXWEventPresenter;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.Collection;
import java.util.List;

public class UserXWEventFragment extends MVPBaseFragment<UserXWEventContract.View, UserXWEventPresenter> implements UserXWEventContract.View {


    RecyclerView rvXWEventList;
    SwipeRefreshLayout srfXWEventList;

    private XWEventAdapter eventAdapter;
    /**
     * Optional; when set, stopRefreshing is called after each result and each error.
     */
    private UserHomeActivity.RefreshStopListener dataLoadedListener;

    private UserOtherBean user;

    /**
     * Set when a load-more request goes out and cleared by its result or error, so showError knows
     * whether to roll back the page index.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_xwevent;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_user_event;
    }

    @Override
    protected void initData() {
        // The pull gesture is turned off here, so the refresh listener in initListener fires only
        // if the layout is enabled again.
        srfXWEventList.setEnabled(false);
        srfXWEventList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        eventAdapter = new XWEventAdapter();
        rvXWEventList.setLayoutManager(layoutManager);
        // A blank view of qb_px_8 height added as a header gives a gap above the first item; it
        // counts toward getHeaderLayoutCount, which the voice callback adds to positions.
        View decorView = new View(getHostActivity());
        decorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize(R.dimen.qb_px_8)));
        eventAdapter.addHeaderView(decorView);
        eventAdapter.bindToRecyclerView(rvXWEventList);
        eventAdapter.setLoadMoreView(new SpaceLoadMoreView());
        eventAdapter.setOnLoadMoreListener(() -> {
            // The tag holds the index of the last page shown. Example: with the tag at 0, this
            // requests page 1 and sets the tag to 1; if that request fails, showError sets it back
            // to 0.
            int page = (int) rvXWEventList.getTag(R.id.rvSearchResultList);
            if (user != null && presenter != null) {
                loadingMore = true;
                presenter.loadActivities(RequestMyActivitysBean.getInstance(user.getId(), page + 1));
            }
            rvXWEventList.setTag(R.id.rvSearchResultList, page + 1);
        }, rvXWEventList);
        // Header and footer stay visible while the empty view is shown, so the loading layout sits
        // below the spacer.
        eventAdapter.setHeaderFooterEmpty(true, true);
        eventAdapter.setEmptyView(R.layout.layout_loading_view);
        // the current page index is kept as a tag on the list
        rvXWEventList.setTag(R.id.rvSearchResultList, 0);
    }

    @Override
    protected void initListener() {
        // A row tap opens the detail page with a fresh bundle holding the activity id and its data
        // position.
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            XWEventBean event = eventAdapter.getItem(position);
            if (event != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ACTIVITY_ID", event.getActivityId());
                bundle.putInt("POSITION", position);
                navigateWithBundle(XWEventDetailActivity.class, bundle);
            }
        });
        eventAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }
            XWEventBean event = eventAdapter.getItem(position);
            if (event != null) {
                switch (view.getId()) {
                    // Opens the detail page and asks it, through "OPEN_ENTER_DIALOG", to show the
                    // enter dialog.
                    case R.id.btAddEnter:
                        extras.putBoolean("OPEN_ENTER_DIALOG", true);
                        extras.putInt("POSITION", position);
                        extras.putString("ACTIVITY_ID", event.getActivityId());
                        navigateWithBundle(XWEventDetailActivity.class, extras);
                        break;
                    case R.id.ivXWEventVoice:
                        // The adapter position is the callback position plus eventAdapter.getHeaderLayoutCount().
                        // bean is passed as the notifyItemChanged payload, so only a partial
                        // rebind is requested.
                        AudioPlayer.playOrDownload(position, ApiUrls.resolveFileUrl(event.getVoiceUrl()), bean -> eventAdapter.notifyItemChanged(bean.getPosition() + eventAdapter.getHeaderLayoutCount(), bean));
                        break;
                    // An activity tied to a circle opens that circle's page. Otherwise the
                    // creator's page opens: MainActivity on home page 3 when the creator is the
                    // signed-in user, and UserHomeActivity for anyone else.
                    case R.id.ivXWEventHeadIcon:
                        if (event.getCircle() != null) {
                            extras.putString("KEY_ID", event.getCircle().getId());
                            navigateWithBundle(CircleHomeActivity.class, extras);
                        } else {
                            UserBean currentUser = CacheManager.getInstance().getCurrentUser();
                            if (currentUser != null && currentUser.getId().equals(event.getCreator().getId())) {
                                extras.putInt("HOME_PAGE", 3);
                                navigateWithBundle(MainActivity.class, extras);
                            } else {
                                extras.putString("USER_ID", event.getCreator().getId());
                                navigateWithBundle(UserHomeActivity.class, extras);
                            }
                        }
                        break;
                    // Both crew views lead to the detail page as a row tap does, but through the
                    // shared extras bundle.
                    case R.id.sivXWEventCrew:
                    case R.id.sivXWEventCrewBig:
                        extras.putInt("POSITION", position);
                        extras.putString("ACTIVITY_ID", event.getActivityId());
                        navigateWithBundle(XWEventDetailActivity.class, extras);
                        break;
                }
            }
        });
        srfXWEventList.setOnRefreshListener(() -> {
            // The tag is reset before the request, so later load-more calls count up from 0 again.
            rvXWEventList.setTag(R.id.rvSearchResultList, 0);
            if (user != null && presenter != null) {
                presenter.loadActivities(RequestMyActivitysBean.getInstance(user.getId()));
            }
        });
    }

    public void setDataLoadedListener(UserHomeActivity.RefreshStopListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    /**
     * If there are arguments without "USER_DATA", user becomes null; if there are no arguments,
     * any earlier user is kept. No request is sent while user or presenter is null.
     */
    public void readArgumentsAndLoad() {
        Bundle args = getArguments();
        if (args != null) {
            user = args.getParcelable("USER_DATA");
        }
        if (user != null && presenter != null) {
            presenter.loadActivities(RequestMyActivitysBean.getInstance(user.getId()));
        }
    }

    /**
     * Sends the same first-page request as a swipe refresh, for callers outside the gesture.
     */
    public void reloadEvents() {
        rvXWEventList.setTag(R.id.rvSearchResultList, 0);
        if (user != null && presenter != null) {
            presenter.loadActivities(RequestMyActivitysBean.getInstance(user.getId()));
        }
    }

    @Override
    public void showEventList(boolean isEndPage, boolean firstPage, List<XWEventBean> eventList) {
        // Cleared first, so a later error is not taken for a failed load-more.
        loadingMore = false;
        hideLoading();
        eventAdapter.loadMoreComplete();
        if (dataLoadedListener != null) {
            dataLoadedListener.stopRefreshing();
        }
        // A first page replaces all rows and ends any swipe refresh, while later pages are
        // appended; loadMoreEnd then stops load-more at the last page.
        if (firstPage) {
            srfXWEventList.setRefreshing(false);
            eventAdapter.replaceData(eventList);
        } else {
            eventAdapter.addData(eventList);
        }
        if (isEndPage) {
            eventAdapter.loadMoreEnd();
        }
        // Set after the data, so an empty first page shows this text instead of the loading
        // layout.
        eventAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_user_act_list));
    }

    @Override
    public void showError(String error) {
        // Only a failed load-more rolls the index back, and never below 0, so the next scroll asks
        // for the same page again; a failed first-page load leaves the tag unchanged.
        if (loadingMore) {
            loadingMore = false;
            int page = (int) rvXWEventList.getTag(R.id.rvSearchResultList);
            if (page > 0) {
                rvXWEventList.setTag(R.id.rvSearchResultList, page - 1);
            }
        }
        hideLoading();
        if (dataLoadedListener != null) {
            dataLoadedListener.stopRefreshing();
        }
        eventAdapter.loadMoreComplete();
        srfXWEventList.setRefreshing(false);
        // The retry view resets the index to 0 and repeats the first-page request.
        eventAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvXWEventList.setTag(R.id.rvSearchResultList, 0);
            if (user != null && presenter != null) {
                presenter.loadActivities(RequestMyActivitysBean.getInstance(user.getId()));
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.releasePlayer();
    }
}
