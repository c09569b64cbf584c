/*
 * Lists the people and groups waiting to join one crew in a two-column paged grid, and lets a
 * manager approve or reject a selection of them. Pages arrive through showAuditList,
 * showToast(String) resets the loading UI and offers a retry, and setLoadingState reloads from
 * page 0 and notifies other screens. The selection is held in selectedCrews and selectedPositions,
 * which the item checkboxes, the select-all box and refreshSelectAllState keep in step. The page
 * number lives in a tag on the RecyclerView. A full reload carries the current selection over to
 * new items that have the same id.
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
import com.cq.xiangwan.mvp.fragment.contract.ToBeAuditedContract;
import com.cq.xiangwan.mvp.fragment.presenter.ToBeAuditedPresenter;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ToBeAuditedFragment extends MVPBaseFragment<ToBeAuditedContract.View, ToBeAuditedPresenter> implements ToBeAuditedContract.View {
    /**
     * These fields are package-private so that ToBeAuditedFragment_ViewBinding can assign them.
     */
    RecyclerView rvCrewAudited;
    CheckBox cbSelectAll;
    Button btAuditedFailed;
    Button btAuditedSuccess;
    SwipeRefreshLayout srlCrewAudited;
    RelativeLayout rlManagerBar;
    private ManagerCrewAdapter adapter;
    private String crewId;
    private Set<ManagerCrewBean> selectedCrews = new HashSet<>();
    /**
     * Adapter positions ticked by hand, re-applied after every load. They are cleared before a
     * verification and when select-all is unticked.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * True while changes to cbSelectAll come from the user. refreshSelectAllState sets it false
     * while it updates the box, so the box's listener skips rebuilding the selection.
     */
    private boolean ignoreSelectionChange = true;

    /**
     * Enables both buttons only when the selection is non-empty, and ticks select-all once the
     * selected count reaches the loaded count. For example, 5 of 5 selected ticks the box, while 2
     * of 5 clears it.
     */
    private void refreshSelectAllState() {
        ignoreSelectionChange = false;
        if (selectedCrews.size() > 0) {
            btAuditedFailed.setEnabled(true);
            btAuditedSuccess.setEnabled(true);

            int size = adapter.getData().size();
            if (selectedCrews.size() >= size) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        } else {
            cbSelectAll.setChecked(false);
            btAuditedFailed.setEnabled(false);
            btAuditedSuccess.setEnabled(false);
        }
        ignoreSelectionChange = true;
    }

    /**
     * Puts person ids (type 0) into crewIds and all other ids into groupIds, and isAccept chooses
     * between approving and rejecting. As a side effect, the selection is cleared.
     */
    private RequestVerifyCrewBean buildVerifyRequest(boolean isAccept) {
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

        return new RequestVerifyCrewBean(crewId, isAccept, crewIds, groupIds);
    }

    @Override
    public void showError(String msg) {
        // Shows only a toast; the list, the spinner and the load-more state are left unchanged.
        showToast(msg, BaseActivity.ToastType.SHORT_FAILED);
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
        // If the crew id arrives after the adapter exists but while it reports no items, the first
        // load is started here.
        if (adapter != null && adapter.getItemCount() == 0) {
            presenter.loadCrewList(RequestCrewBean.getAudited(crewId));
        }
    }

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
    public void showAuditList(boolean isLoadMore, boolean isLastPage, List<ManagerCrewBean> list) {
        adapter.loadMoreComplete();

        // An empty page clears the selection. If select-all was ticked, unticking it runs the
        // box's listener, which also unticks the loaded items and clears the remembered positions.
        if (RegexUtils.isListEmpty(list)) {
            cbSelectAll.setChecked(false);
            selectedCrews.clear();
        }

        if (!RegexUtils.isListEmpty(list)) {
            // While select-all stays ticked, the items on the new page are ticked and added to the
            // selection.
            if (cbSelectAll.isChecked()) {
                for (ManagerCrewBean bean : list) {
                    bean.setCheck(true);
                    selectedCrews.add(bean);
                }
            }
        }

        if (!isLoadMore) {
            srlCrewAudited.setRefreshing(false);

            // buildVerifyRequest is used here only to collect the ids of the current selection,
            // and it empties the set. New items whose id matches either list are ticked and
            // reselected. For example, with A and G selected, a refresh returning A, B and G
            // reselects A and G and leaves B unticked.
            RequestVerifyCrewBean verifyBody = buildVerifyRequest(false);
            if (list != null) {
                for (ManagerCrewBean crewBean : list) {
                    String crewId = crewBean.getCrewId();
                    if (verifyBody.getCrewIds().contains(crewId) || verifyBody.getGroupIds().contains(crewId)) {
                        crewBean.setCheck(true);
                        selectedCrews.add(crewBean);
                    }
                }
            }

            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        if (isLastPage) {
            adapter.loadMoreEnd();
        }

        // Re-ticks the items at remembered positions. A position with no item throws from
        // requireNonNull, which is caught inside the loop.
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
        // nothing-to-audit text.
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_no_to_be_audited));
    }

    /**
     * Stops every loading indicator and swaps the empty view for a network error view. That view's
     * retry resets the page to 0 and reloads.
     */
    @Override
    public void showToast(String msg) {
        hideLoading();
        adapter.loadMoreComplete();
        srlCrewAudited.setRefreshing(false);

        adapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
            showLoading();
            rvCrewAudited.setTag(R.id.rvCrewAudited, 0);
            presenter.loadCrewList(RequestCrewBean.getAudited(crewId));
        }));
    }

    @Override
    protected void initListener() {
        srlCrewAudited.setOnRefreshListener(() -> {
            rvCrewAudited.setTag(R.id.rvCrewAudited, 0);
            presenter.loadCrewList(RequestCrewBean.getAudited(crewId));
        });
        // Requests the page after the one stored in the tag, then stores the new page number.
        adapter.setOnLoadMoreListener(() -> {
            int page = (int) rvCrewAudited.getTag(R.id.rvCrewAudited);
            presenter.loadCrewList(RequestCrewBean.getAudited(crewId, page + 1));
            rvCrewAudited.setTag(R.id.rvCrewAudited, page + 1);
        }, rvCrewAudited);
        // Keeps the item's checked flag and both selection sets in step with one checkbox, then
        // re-derives the select-all box and the button states.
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
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps within 500 ms of a scroll are ignored.
            if (ThrottleUtils.isRecentScroll(500L)) {
                return;
            }

            ManagerCrewBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            // Type 0 opens a person: the current user's own entry goes to MainActivity with
            // HOME_PAGE 3, and others go to their profile. Type 1 opens a group preview.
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

        // Acts only on user changes. Ticking selects every loaded item; unticking drops the whole
        // selection and the remembered positions.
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
        // The reject and approve buttons send the same selection, with isAccept set to false and
        // true respectively.
        btAuditedFailed.setOnClickListener(v -> {
            selectedPositions.clear();
            showLoading();
            presenter.verifyCrew(buildVerifyRequest(false));
        });
        btAuditedSuccess.setOnClickListener(v -> {
            selectedPositions.clear();
            showLoading();
            presenter.verifyCrew(buildVerifyRequest(true));
        });
    }

    @Override
    protected void initData() {
        srlCrewAudited.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        rvCrewAudited.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        int padding = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int headH = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        // The decoration uses the same two columns as the layout manager, with the header height
        // as top spacing.
        rvCrewAudited.addItemDecoration(new GridSpacingDecoration(2, padding, 1, headH));

        adapter = new ManagerCrewAdapter();
        //加个topView
        View top = new View(getHostActivity());
        top.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headH));
        // A blank header of height headH adds space above the grid.
        adapter.addHeaderView(top);
        adapter.bindToRecyclerView(rvCrewAudited);
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        // The first load is requested here. The page tag that load-more reads is set to 0 at the
        // end of this method.
        presenter.loadCrewList(RequestCrewBean.getAudited(crewId));
        adapter.setEmptyView(R.layout.layout_loading_view);

        rvCrewAudited.setTag(R.id.rvCrewAudited, 0);
    }

    @Override
    public void setLoadingState(boolean isAgree) {
        // isAgree chooses the toast. On approval, the REFRESH_ACT_CREW_LIST event makes
        // AddedCrewFragment reload its list.
        if (isAgree) {
            showToastRes(R.string.team_manager_pass_toast, BaseActivity.ToastType.SHORT_SUCCESS);
            EventBusHelper.postMessage("REFRESH_ACT_CREW_LIST");
        } else {
            showToastRes(R.string.team_manager_refuse_toast, BaseActivity.ToastType.SHORT_SUCCESS);
        }
        // Both outcomes show the spinner, reload from page 0, post further refresh events and
        // refetch group info.
        srlCrewAudited.setRefreshing(true);
        rvCrewAudited.setTag(R.id.rvCrewAudited, 0);
        presenter.loadCrewList(RequestCrewBean.getAudited(crewId));
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        EventBusHelper.postMessage("REFRESH_ACT_LIST");
        RongMessageHelper.fetchGroupInfo(false, false);
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_to_be_audited;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_be_audited;
    }
}
