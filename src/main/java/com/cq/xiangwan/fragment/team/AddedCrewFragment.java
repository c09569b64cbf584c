/*
 * Shows the accepted members of one crew, both people and groups, in a two-column paged grid, and
 * lets a manager select some of them and remove them. The presenter fills the list through
 * showCrewList, reports failures through showError, and calls finishRefresh, which reloads from
 * the start. The selection lives in selectedCrews and selectedPositions. The item checkboxes, the
 * select-all box and refreshSelectAllState keep these two sets in step. The current page number is
 * stored as a tag on the RecyclerView; every full reload resets it to 0 and each load-more
 * advances it. setCrewId should run before initData so that the first request carries the crew id.
 */
package com.cq.xiangwan.fragment.team;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.team.ManagerCrewAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.team.PreviewGroupActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.crew.ManagerCrewBean;
import com.cq.xiangwan.entity.crew.RequestVerifyCrewBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.AddedCrewContract;
import com.cq.xiangwan.mvp.fragment.presenter.AddedCrewPresenter;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AddedCrewFragment extends MVPBaseFragment<AddedCrewContract.View, AddedCrewPresenter> implements AddedCrewContract.View {

    /**
     * These fields are package-private so that AddedCrewFragment_ViewBinding can assign the
     * inflated views to them.
     */
    RecyclerView rvAddedCrew;
    Button btDeleteAddedCrew;
    CheckBox cbSelectAll;
    SwipeRefreshLayout srfAddedCrew;
    RelativeLayout rlManagerBar;
    private ManagerCrewAdapter adapter;
    private String crewId;
    /**
     * Items chosen for removal. buildVerifyRequest empties this set every time it builds a
     * request.
     */
    private Set<ManagerCrewBean> selectedCrews = new HashSet<>();
    /**
     * Adapter positions ticked by hand. They are re-applied to the items after each list load so
     * that ticks survive a reload, and they are cleared before a removal and when select-all is
     * unticked.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    /**
     * True while changes to cbSelectAll come from the user. refreshSelectAllState sets it false
     * while it sets the box itself, so the box's listener does not rebuild the selection in
     * response.
     */
    private boolean ignoreSelectionChange = true;

    /**
     * Splits the selection into person ids (type 0) and group ids (any other type) and builds a
     * request with the flag false. Because it clears selectedCrews, a second call in a row returns
     * empty lists.
     */
    private RequestVerifyCrewBean buildVerifyRequest() {
        List<String> crewIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        for (ManagerCrewBean bean : selectedCrews) {
            if (bean.getType() == 0) {
                crewIds.add(bean.getCrewId());
            } else {
                groupIds.add(bean.getCrewId());
            }
        }
        selectedCrews.clear();
        return new RequestVerifyCrewBean(crewId, false, crewIds, groupIds);
    }

    /**
     * Enables the remove button only when something is selected, and ticks select-all once the
     * selection covers every loaded item. With 4 items loaded, 4 selected ticks the box and 3
     * selected clears it.
     */
    private void refreshSelectAllState() {
        ignoreSelectionChange = false;
        if (selectedCrews.size() > 0) {
            btDeleteAddedCrew.setEnabled(true);

            int size = adapter.getData().size();
            if (selectedCrews.size() >= size) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        } else {
            cbSelectAll.setChecked(false);
            btDeleteAddedCrew.setEnabled(false);
        }
        ignoreSelectionChange = true;
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // A failed load-more had already advanced the page tag, so the tag is stepped back. For
        // example, a tag of 3 becomes 2, and the next load-more asks for page 3 again.
        if (adapter.isLoading()) rvAddedCrew.setTag(R.id.rvCrewAudited, (int) rvAddedCrew.getTag(R.id.rvCrewAudited) - 1);
        adapter.loadMoreComplete();
        srfAddedCrew.setRefreshing(false);

        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
        // The error view's retry action reloads from page 0 with the loading indicator shown.
        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvAddedCrew.setTag(R.id.rvCrewAudited, 0);
            presenter.loadAddedCrew(RequestCrewBean.getAdded(crewId));
        }));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onStringEvent(String data) {
        // ToBeAuditedFragment posts this event after members are approved, so this list reloads
        // from page 0 to include them.
        if ("REFRESH_ACT_CREW_LIST".equals(data)) {
            if (presenter != null) {
                rvAddedCrew.setTag(R.id.rvCrewAudited, 0);
                presenter.loadAddedCrew(RequestCrewBean.getAdded(crewId));
            }
        }
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
    }

    /**
     * Shows or hides the checkboxes and the bottom bar. The adapter is checked for null because it
     * is only created in initData.
     */
    public void setManagerMode(boolean isManagerMode) {
        if (adapter != null) {
            adapter.setShowCheckBox(isManagerMode);
        }
        if (isManagerMode) {
            rlManagerBar.setVisibility(View.VISIBLE);
        } else {
            rlManagerBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCrewList(boolean isLoadMore, boolean isLastPage, List<ManagerCrewBean> list) {
        adapter.loadMoreComplete();
        hideLoading();

        // While select-all is ticked, newly loaded items are also ticked and selected. A full
        // reload first drops the old selection, while a load-more adds to it.
        if (!RegexUtils.isListEmpty(list)) {
            if (cbSelectAll.isChecked()) {
                if (!isLoadMore) {
                    selectedCrews.clear();
                }
                for (ManagerCrewBean bean : list) {
                    bean.setCheck(true);
                    selectedCrews.add(bean);
                }
            }
        }

        if (!isLoadMore) {
            srfAddedCrew.setRefreshing(false);
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        if (isLastPage) {
            adapter.loadMoreEnd();
        }

        // Re-ticks the items at remembered positions. A position with no item makes requireNonNull
        // throw; the exception is caught inside the loop, so the remaining positions are still
        // handled.
        if (selectedPositions.size() > 0) {
            for (Integer position : selectedPositions) {
                try {
                    Objects.requireNonNull(adapter.getItem(position)).setCheck(true);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }

        // Replaces the loading placeholder set in initData, so an empty result shows the
        // no-members text.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(),
                R.string.empty_no_anyone_pass));
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    @Override
    public void finishRefresh() {
        showToastRes(R.string.team_manager_cancel_toast, BaseActivity.ToastType.SHORT_SUCCESS);
        rvAddedCrew.setTag(R.id.rvCrewAudited, 0);
        presenter.loadAddedCrew(RequestCrewBean.getAdded(crewId));
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        RongMessageHelper.fetchGroupInfo(false, false);
    }

    @Override
    protected void initListener() {
        srfAddedCrew.setOnRefreshListener(() -> {
            rvAddedCrew.setTag(R.id.rvCrewAudited, 0);
            presenter.loadAddedCrew(RequestCrewBean.getAdded(crewId));
        });
        // Reads the current page from the tag, requests the next page and stores the new number. A
        // missing tag makes the int cast throw on null, which is caught here.
        adapter.setOnLoadMoreListener(() -> {
            try {
                int page = (int) rvAddedCrew.getTag(R.id.rvCrewAudited);
                presenter.loadAddedCrew(RequestCrewBean.getAdded(crewId, page + 1));
                rvAddedCrew.setTag(R.id.rvCrewAudited, page + 1);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }, rvAddedCrew);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps within 500 ms of a scroll are ignored.
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }

            ManagerCrewBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            // Type 0 is a person: the current user's own entry opens MainActivity with HOME_PAGE
            // 3, and anyone else's opens that user's profile. Type 1 is a group, opened in a
            // preview titled with its name plus a string resource.
            if (item.getType() == 0) {
                String userId = item.getUserId();
                UserBean userBean = CacheManager.getInstance().getCurrentUser();

                if (userBean != null && userBean.getId().equals(userId)) {
                    bundle.putInt("HOME_PAGE", 3);
                    navigateWithBundle(MainActivity.class, bundle);
                } else {
                    bundle.putString("USER_ID", userId);
                    navigateWithBundle(UserHomeActivity.class, bundle);
                }
            } else if (item.getType() == 1) {
                String crewId = item.getCrewId();
                String title = item.getName() + AppUtils.getString(R.string.team_manager_team_name);

                bundle.putString("GROUP_ID", crewId);
                bundle.putString("TITLE", title);
                navigateWithBundle(PreviewGroupActivity.class, bundle);
            }
        });
        // Keeps the item's checked flag and both selection sets in step with one checkbox, then
        // re-derives the select-all box and the button state.
        adapter.setOnCheckChangeListener((position, isChecked) -> {
            ManagerCrewBean item = adapter.getItem(position);
            if (item != null) {
                item.setCheck(isChecked);
                if (isChecked) {
                    selectedCrews.add(item);
                    selectedPositions.add(position);
                } else {
                    selectedPositions.remove(position);
                    selectedCrews.remove(item);
                }
                adapter.getData().set(position, item);
            }

            refreshSelectAllState();
        });

        // Acts only on user changes. Ticking selects every loaded item; unticking drops the whole
        // selection, including remembered positions.
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreSelectionChange) {
                for (ManagerCrewBean crew : adapter.getData()) {
                    crew.setCheck(isChecked);
                }
                adapter.notifyDataSetChanged();

                selectedCrews.clear();
                if (isChecked) {
                    selectedCrews.addAll(adapter.getData());
                } else {
                    selectedPositions.clear();
                }
                refreshSelectAllState();
            }
        });

        // Sends the selection as a removal request. buildVerifyRequest empties selectedCrews, and
        // the positions are cleared here.
        btDeleteAddedCrew.setOnClickListener(v -> {
            selectedPositions.clear();
            showLoading();
            presenter.verifyCrew(buildVerifyRequest());
        });
    }

    @Override
    protected void initData() {
        srfAddedCrew.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        // Uses two columns. The spacing decoration gets the same column count, together with the
        // header height.
        rvAddedCrew.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));

        int padding = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int headH = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        rvAddedCrew.addItemDecoration(new GridSpacingDecoration(2, padding, 1, headH));

        adapter = new ManagerCrewAdapter();
        //加个topView
        View top = new View(getHostActivity());
        top.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headH));
        // The page tag must exist before the load-more listener casts it to int.
        rvAddedCrew.setTag(R.id.rvCrewAudited, 0);
        // A blank header of height headH adds spacing above the first row.
        adapter.addHeaderView(top);
        adapter.bindToRecyclerView(rvAddedCrew);
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // The loading layout serves as the empty view until showCrewList or showError replaces it.
        adapter.setEmptyView(R.layout.layout_loading_view);
        presenter.loadAddedCrew(RequestCrewBean.getAdded(crewId));
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_added_crew;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_crew;
    }
}
