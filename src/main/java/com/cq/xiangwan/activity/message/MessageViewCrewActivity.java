/*
 * Lists the crew of one event, taken from the intent extra "XWEVENT_DATA", in a two-column grid
 * under a header describing that event. initViews builds the adapter, header and spacing and asks
 * the presenter for the audited crew. initData wires pull-to-refresh, item taps and the header
 * tap. The presenter answers through showCrewMessages or showCrewMessageError. The load-more page
 * number lives as a tag on the RecyclerView under R.id.rvRuleCrewList, so every path that loads or
 * fails has to keep that tag in step.
 */
package com.cq.xiangwan.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.xwevent.adapter.CrewSingleAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.team.PreviewGroupActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.MessageViewCrewContract;
import com.cq.xiangwan.mvp.activity.presenter.MessageViewCrewPresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;

import java.util.Collection;
import java.util.List;

public class MessageViewCrewActivity extends MVPBaseActivity<MessageViewCrewContract.View, MessageViewCrewPresenter> implements MessageViewCrewContract.View {

    RecyclerView rvMessageCrew;
    SwipeRefreshLayout srfMessageCrew;
    private CrewSingleAdapter adapter;
    /**
     * Read in initViews and used by initHeader, the load requests and the header click, so the
     * intent must carry it before any of them run.
     */
    private XWEventBean event;
    private LinearLayout actPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_view_crew;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_message_view_crew;
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.message_view_crew_title);
        event = getIntent().getParcelableExtra("XWEVENT_DATA");
        adapter = new CrewSingleAdapter();
        rvMessageCrew.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.bindToRecyclerView(rvMessageCrew);
        adapter.setLoadMoreView(new SpaceLoadMoreView());
        adapter.setHeaderFooterEmpty(true, true);
        // The page counter starts at 0. The first load-more requests page 1 of the full list
        // through getAll and leaves the tag at 1. The next requests page 2, and so on.
        rvMessageCrew.setTag(R.id.rvRuleCrewList, 0);
        adapter.setOnLoadMoreListener(() -> {
            // The tag is advanced as soon as the request is sent, not when it returns.
            // showCrewMessageError steps it back if that load-more fails.
            int page = (int) rvMessageCrew.getTag(R.id.rvRuleCrewList);
            presenter.loadCrewMessages(RequestCrewBean.getAll(event.getActivityId(), page + 1));
            rvMessageCrew.setTag(R.id.rvRuleCrewList, page + 1);
        }, rvMessageCrew);
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_act_rule_list));

        int crewGap = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int gap = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);

        // Must come after the adapter exists because the header is added to it, and before
        // initData because initData sets the click listener on actPanel.
        initHeader();
        rvMessageCrew.addItemDecoration(new GridSpacingDecoration(2, crewGap, 1, gap));
        // The spinner shown here is hidden again in both showCrewMessages and
        // showCrewMessageError.
        showLoading();
        presenter.loadCrewMessages(RequestCrewBean.getAudited(event.getActivityId()));
    }

    /**
     * Inflates the header, adds it to the adapter and fills title, category, formatted date and
     * long address from the event. It keeps actPanel for the click wiring in initData.
     */
    private void initHeader() {
        View headerView = AppUtils.inflateView(this, R.layout.item_message_crew_header);
        TextView tvActTitle = headerView.findViewById(R.id.tvActTitle);
        TextView tvActDate = headerView.findViewById(R.id.tvActDate);

        TextView tvActType = headerView.findViewById(R.id.tvActType);
        TextView tvActAddress = headerView.findViewById(R.id.tvActAddress);

        actPanel = headerView.findViewById(R.id.llActPanel);


        adapter.addHeaderView(headerView);

        tvActTitle.setText(event.getTitle());
        tvActType.setText(event.getCategory());
        tvActDate.setText(DateUtils.formatChineseYearMonthDayTime(event.getDate()));
        tvActAddress.setText(event.getLocation().getLongAddress());
    }

    @Override
    protected void initData() {
        // A refresh resets the page tag to 0 and reloads the audited list rather than a getAll
        // page, so a later load-more starts again from page 1.
        srfMessageCrew.setOnRefreshListener(() -> {
            rvMessageCrew.setTag(R.id.rvRuleCrewList, 0);
            presenter.loadCrewMessages(RequestCrewBean.getAudited(event.getActivityId()));
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Taps within 500 ms of a scroll are ignored so a fling does not open a page.
            if (ThrottleUtils.isRecentScroll(500)) return;

            CrewBean crewBean = this.adapter.getItem(position);
            if (crewBean != null) {
                Bundle bundle = new Bundle();
                String userId = crewBean.getUserId();
                UserBean userBean = CacheManager.getInstance().getCurrentUser();
                // Tapping one's own entry opens MainActivity on HOME_PAGE 3. Anyone else, or any
                // tap with no cached user, opens UserHomeActivity with that USER_ID.
                if (userBean != null && userBean.getId().equals(userId)) {
                    bundle.putInt("HOME_PAGE", 3);
                    openActivityWithBundle(MainActivity.class, bundle);
                } else {
                    bundle.putString("USER_ID", userId);
                    openActivityWithBundle(UserHomeActivity.class, bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (ThrottleUtils.isRecentScroll(500)) return;

            CrewBean crewBean = this.adapter.getItem(position);
            // Only entries with a non-empty group id open the group preview. Its title is the
            // group name followed by the team-name string resource.
            if (crewBean != null && !TextUtils.isEmpty(crewBean.getGroupId())) {
                Bundle bundle = new Bundle();
                String groupId = crewBean.getGroupId();
                String teamName = crewBean.getGroupName() + AppUtils.getString(R.string.team_manager_team_name);
                bundle.putString("GROUP_ID", groupId);
                bundle.putString("TITLE", teamName);
                openActivityWithBundle(PreviewGroupActivity.class, bundle);
            }
        });

        // The header panel opens the detail page of the same event by its activity id.
        actPanel.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_ID", event.getActivityId());
            openActivityWithBundle(XWEventDetailActivity.class, bundle);
        });
    }

    @Override
    public void showCrewMessages(boolean refresh, boolean needEnd, List<CrewBean> messageBeans) {
        // The loading view, load-more spinner and refresh indicator are all cleared before the
        // data is applied, so the screen never stays busy after a reply.
        hideLoading();
        adapter.loadMoreComplete();
        srfMessageCrew.setRefreshing(false);
        if (!refresh) {
            adapter.setNewData(messageBeans);
        } else {
            // The cast to a raw Collection picks addData rather than the setNewData the non-refresh
            // branch uses.
            adapter.addData(messageBeans);
        }
        // needEnd tells the adapter there are no more pages, so load-more stops firing until new
        // data is set.
        if (needEnd) adapter.loadMoreEnd();
    }

    @Override
    public void showCrewMessageError(String message) {
        hideLoading();
        // Only a failed load-more rolls the page back, and the check has to run before
        // loadMoreComplete ends the loading state. Example: the tag is 2 after requesting page 2.
        // On failure it drops to 1, so the next load-more asks for page 2 again.
        if (adapter.isLoading()) rvMessageCrew.setTag(R.id.rvRuleCrewList, (int) rvMessageCrew.getTag(R.id.rvRuleCrewList) - 1);
        adapter.loadMoreComplete();
        srfMessageCrew.setRefreshing(false);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Registers this screen with the event bus through the base activity.
        return true;
    }
}
