/*
 * Shows one event's rules, details and crew members. The header view built in initView holds the
 * event info; initData puts it on top of a two-column crew grid with load-more paging and also
 * sets up the rule list inside the header. setEventBean stores the event and bindEventData fills
 * the header and asks the presenter for the first crew page, which comes back through showCrewList
 * or showError. The number of extra crew pages already loaded is kept as a tag on rvRuleCrewList
 * and shared by refresh, load-more and showCrewList. If setEventBean runs before initData,
 * bindEventData skips its work and initData binds the event instead.
 */
package com.cq.xiangwan.fragment.xwevent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.analytics.android.api.CountEvent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.team.PreviewGroupActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventLocationActivity;
import com.cq.xiangwan.xwevent.adapter.CrewSingleAdapter;
import com.cq.xiangwan.xwevent.adapter.XWEventRuleAdapter;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserIntroductionBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.entity.xwevent.VoiceProgressBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xwevent.XWEventRuleValueBean;
import com.cq.xiangwan.mvp.fragment.contract.XWEventRuleContract;
import com.cq.xiangwan.mvp.fragment.presenter.XWEventRulePresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.LocationManager;
import com.cq.xiangwan.support.util.ChipFactory;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.GridSpacingDecoration;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class XWEventRuleFragment extends MVPBaseFragment<XWEventRuleContract.View, XWEventRulePresenter> implements XWEventRuleContract.View {

    SwipeRefreshLayout srlRuleCrewList;

    RecyclerView rvRuleCrewList;

    private CrewSingleAdapter crewAdapter;
    private XWEventRuleAdapter ruleListAdapter;
    private XWEventBean event;
    /**
     * When true, the creator panel is not clickable and its arrow is hidden; initListener reads it
     * once, so set it before the listeners are attached.
     */
    private boolean readOnly;

    // View

    private TextView titleView;
    private ImageView voiceIcon;
    private ProgressBar voiceProgress;
    private LinearLayout typeTagLayout;
    private TextView dateView;
    private TextView crewNumView;
    private LinearLayout locationLayout;
    private TextView locationView;
    private RecyclerView ruleList;
    private TextView crewTitleView;

    private RoundImageView creatorHeadIcon;
    private RelativeLayout creatorInfoLayout;
    private TextView creatorNameView;
    private TextView creatorIntroduceView;
    private ImageView creatorGenderIcon;

    private ImageView arrowIcon;
    private View headerView;
    private View lineView;

    private RelativeLayout circlePanel;
    private ImageView circleHeadIcon;
    private TextView circleName;
    private TextView circleIntroduction;
    private ChipGroup circleTypeGroup;

    // Inner functions

    private String buildConditionText(XWEventBean event) {
        // Builds up to three lines: gender, age range and any extra condition. For example, gender
        // 1, ages 18 to 30 and no extra condition give the male text, a newline, then "18~30" plus
        // the age unit.
        StringBuilder builder = new StringBuilder();
        switch (event.getGender()) {
            case 0:
                builder.append(AppUtils.getString(R.string.xw_event_female));
                break;
            case 1:
                builder.append(AppUtils.getString(R.string.xw_event_male));
                break;
            // Any gender value other than 0 or 1 means no gender limit.
            default:
                builder.append(AppUtils.getString(R.string.xw_event_no_gender));
                break;
        }
        builder.append("\n");
        // A maximum age of 0 means no age limit, whatever the minimum age is.
        if (event.getMaxAge() == 0) {
            builder.append(AppUtils.getString(R.string.xw_event_no_age));
        } else {
            builder.append(event.getMinAge());
            builder.append("~");
            builder.append(event.getMaxAge());
            builder.append(AppUtils.getString(R.string.xw_event_age_unit));
        }
        if (!TextUtils.isEmpty(event.getOtherCondition())) {
            builder.append("\n");
            builder.append(event.getOtherCondition());
        }
        return builder.toString();
    }

    private List<XWEventRuleValueBean> buildRuleValues(XWEventBean event) {
        // Always yields four rows in this order: cost, end date, quota and entry requirements.
        List<XWEventRuleValueBean> ruleValueBeans = new ArrayList<>();
        double fee = event.getFee();
        // An exact fee of 0 shows the free text; any other amount, such as 25.5, goes through the
        // money formatter.
        if (fee == 0) {
            ruleValueBeans.add(new XWEventRuleValueBean(AppUtils.getString(R.string.xw_event_costs),
                    AppUtils.getString(R.string.xw_event_free)));
        } else {
            ruleValueBeans.add(new XWEventRuleValueBean(AppUtils.getString(R.string.xw_event_costs),
                    NumberFormatUtils.formatMoney(fee)));
        }
        ruleValueBeans.add(new XWEventRuleValueBean(AppUtils.getString(R.string.xw_event_end_date),
                DateUtils.formatChineseYearMonthDayTime(event.getEndDate())));
        ruleValueBeans.add(new XWEventRuleValueBean(AppUtils.getString(R.string.xw_event_quota),
                event.getMaxCrew() + AppUtils.getString(R.string.xw_event_crew_unit)));
        // An event tied to a circle shows the circle's name as its requirement and uses the
        // three-argument constructor with 1. Other events show the text from buildConditionText.
        if (event.getCircle() != null) {
            ruleValueBeans.add(new XWEventRuleValueBean(AppUtils.getString(R.string.xw_event_entry_requirements),
                    event.getCircle().getName(), 1));
        } else {
            ruleValueBeans.add(new XWEventRuleValueBean(AppUtils.getString(R.string.xw_event_entry_requirements),
                    buildConditionText(event)));
        }
        return ruleValueBeans;
    }

    private void showTypeTags(List<String> tags) {
        // Clears the old tags so that binding again does not add duplicates.
        if (typeTagLayout.getChildCount() > 0) {
            typeTagLayout.removeAllViews();
        }
        for (String text : tags) {
            // Null or empty entries are skipped, so an event with no subcategory shows only its
            // other tags.
            if (!TextUtils.isEmpty(text)) {
                TextView tagTextView = new TextView(getHostActivity());
                tagTextView.setText(text);
                tagTextView.setTextColor(AppUtils.getColor(R.color.appSupplementDark));
                tagTextView.setBackgroundResource(R.drawable.shape_item_type_corner_6dp);
                tagTextView.setGravity(Gravity.CENTER);
                int paddingH = AppUtils.getDimensionPixelSize(R.dimen.qb_px_8);
                tagTextView.setPadding(paddingH, 0, paddingH, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.getDimensionPixelSize(R.dimen.qb_px_22));
                // The gap after each tag equals its horizontal padding, both taken from qb_px_8.
                params.rightMargin = paddingH;
                tagTextView.setLayoutParams(params);
                typeTagLayout.addView(tagTextView);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindEventData() {
        // crewAdapter is still null before initData has run; the header views and adapters are not
        // ready then, so the whole bind waits for initData.
        if (crewAdapter != null) {
            ruleListAdapter.setNewData(buildRuleValues(event));

            voiceIcon.setVisibility(TextUtils.isEmpty(event.getVoiceUrl()) ? View.GONE : View.VISIBLE);
            titleView.setText(event.getTitle());

            // Tags appear in category, subcategory, type order.
            List<String> typeTags = Arrays.asList(event.getCategory(), event.getSubCategory(), event.getType());
            showTypeTags(typeTags);

            CircleActivityBean circle = event.getCircle();
            // Events with a circle show the circle panel instead of the creator panel. This is
            // also what makes the circle panel clickable, since it is hidden otherwise.
            if (circle != null) {
                creatorInfoLayout.setVisibility(View.GONE);
                circlePanel.setVisibility(View.VISIBLE);
                ImageLoader.load(circle.getImage()).into(circleHeadIcon);
                circleName.setText(circle.getName());
                circleIntroduction.setText(circle.getIntroduction());
                List<String> circleTags = circle.getCategories();
                // Chips are removed first so that binding again does not stack circle tags; the
                // loop index is passed to each chip.
                circleTypeGroup.removeAllViews();
                if (!RegexUtils.isListEmpty(circleTags)) {
                    for (int i = 0; i < circleTags.size(); i++) {
                        circleTypeGroup.addView(ChipFactory.createSmallChip(getHostActivity(), i, circleTags.get(i)));
                    }
                }
            } else {
                creatorInfoLayout.setVisibility(View.VISIBLE);
                circlePanel.setVisibility(View.GONE);

                UserIntroductionBean creator = event.getCreator();
                if (creator != null) {
                    ImageLoader.load(creator.getImage()).into(creatorHeadIcon);
                    creatorNameView.setText(creator.getName());
                    creatorIntroduceView.setText(creator.getIntroduction());
                    // Gender 0 uses the female icon and any other value the male icon, but -1
                    // hides the icon altogether.
                    creatorGenderIcon.setImageResource(creator.getGender() == 0 ?
                            R.mipmap.public_female : R.mipmap.public_male);
                    creatorGenderIcon.setVisibility(creator.getGender() == -1 ?
                            View.GONE : View.VISIBLE);
                }
            }
            crewNumView.setText(String.format(AppUtils.getString(R.string.xw_event_crew_num),
                    event.getCrewCount(), event.getMaxCrew()));
            dateView.setText(DateUtils.formatMonthDayTimeRelative(event.getDate()));

            LocationBean location = event.getLocation();
            // The distance is measured in a straight line from LocationManager.defaultLatLng to
            // the event's coordinates.
            LatLng startPoint = LocationManager.defaultLatLng;
            LatLng endPoint = new LatLng(location.getLatitude(), location.getLongitude());
            float distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
            String distanceText = location.getLongAddress() + " " + NumberFormatUtils.formatDistance(distance);
            SpannableString distanceString = new SpannableString(distanceText);
            // Only the distance part is colored. It starts one character past the address to skip
            // the space; for example, address "ABC" gives a span from index 4 to the end.
            distanceString.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.appSupplementDark)),
                    location.getLongAddress().length() + 1, distanceString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            locationView.setText(distanceString);

            // Each bind reloads the crew list from its first page.
            presenter.loadCrewList(RequestCrewBean.getAll(event.getActivityId()));

            // Clears the creator click listener here too, since setReadOnly may be called after
            // initListener has already attached it.
            if (readOnly) {
                arrowIcon.setVisibility(View.GONE);
                creatorInfoLayout.setOnClickListener(null);
            }
        }
    }

    // API functions

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setEventBean(XWEventBean event) {
        this.event = event;
        bindEventData();
    }

    // Function callback

    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback when the page leaves the foreground.
        AudioPlayer.pausePlayback();
    }

    @Override
    protected void initListener() {
        locationLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("XWEVENT_DATA", event);
            navigateWithBundle(XWEventLocationActivity.class, bundle);
        });
        srlRuleCrewList.setOnRefreshListener(() -> {
            // Reload the event detail and restart crew paging
            EventBusHelper.postMessage("REFRESH_ACTIVITY_DETAIL");
            rvRuleCrewList.setTag(R.id.rvRuleCrewList, 0);
        });
        voiceIcon.setOnClickListener(view -> {
            if (event != null) {
                String voiceUrl = event.getVoiceUrl();
                if (!TextUtils.isEmpty(voiceUrl)) {
                    AudioPlayer.play(ApiUrls.resolveFileUrl(voiceUrl), (VoiceProgressBean progressBean) -> {
                        // The bar hides once the progress reaches the clip length and stays
                        // visible while playing.
                        voiceProgress.setVisibility(progressBean.getProgress() >= progressBean.getVoiceLength() ?
                                View.GONE : View.VISIBLE);
                        voiceProgress.setMax(progressBean.getVoiceLength());
                        voiceProgress.setProgress(progressBean.getProgress());
                    });
                }
            }
        });
        crewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps within 500 ms of a scroll, so a fling that ends on an item does not
            // open it.
            if (ThrottleUtils.isRecentScroll(500)) {
                return;
            }
            CrewBean item = crewAdapter.getItem(position);
            if (item != null) {
                String userId = item.getUserId();
                // 判断是否跳转
                UserBean currentUser = CacheManager.getInstance().getCurrentUser();
                // Tapping your own crew entry opens the main screen on home page 3; anyone else's
                // opens their user page.
                if (currentUser != null && currentUser.getId().equals(userId)) {
                    extras.putInt("HOME_PAGE", 3);
                    navigateWithBundle(MainActivity.class, extras);
                } else {
                    extras.putString("USER_ID", userId);
                    navigateWithBundle(UserHomeActivity.class, extras);
                }
            }
        });
        crewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ThrottleUtils.isRecentScroll(500)) {
                return;
            }
            CrewBean item = crewAdapter.getItem(position);
            // Only crew entries with a group id lead anywhere; the group title is the group name
            // plus the team suffix.
            if (item != null && !TextUtils.isEmpty(item.getGroupId())) {
                // 跳转群聊页面
                String groupId = item.getGroupId();
                String groupName = item.getGroupName() + AppUtils.getString(R.string.team_manager_team_name);
                extras.putString("GROUP_ID", groupId);
                extras.putString("TITLE", groupName);
                navigateWithBundle(PreviewGroupActivity.class, extras);
            }
        });
        // In read-only mode no creator listener is attached at all.
        if (!readOnly) {
            creatorInfoLayout.setOnClickListener(view -> {
                if (ThrottleUtils.isRecentScroll(500)) {
                    return;
                }
                // A circle event may have no creator; taps are ignored then.
                if (event.getCreator() == null) {
                    return;
                }
                // 判断是否跳转
                UserBean user = CacheManager.getInstance().getCurrentUser();
                if (user != null && user.getId().equals(event.getCreator().getId())) {
                    extras.putInt("HOME_PAGE", 3);
                    navigateWithBundle(MainActivity.class, extras);
                } else {
                    extras.putString("USER_ID", event.getCreator().getId());
                    navigateWithBundle(UserHomeActivity.class, extras);
                }
            });
        }
        // Reached only while the panel is visible, which bindEventData allows only when the event
        // has a circle.
        circlePanel.setOnClickListener(view -> {
            extras.putString("KEY_ID", event.getCircle().getId());
            navigateWithBundle(CircleHomeActivity.class, extras);
        });
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        AnalyticsHelper.reportEvent(new CountEvent("XW017"));
        // Views are looked up in the inflated header, not the fragment layout, because the header
        // is later added to the crew adapter. The listeners and initData both need these fields
        // filled first.
        srlRuleCrewList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));

        // Inflated with no parent because the adapter attaches it as a header row.
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_header_fragment_rule, null, false);
        titleView = headerView.findViewById(R.id.tvRuleTitle);
        voiceIcon = headerView.findViewById(R.id.ivRuleVoice);
        voiceProgress = headerView.findViewById(R.id.pbVoiceProgress);
        typeTagLayout = headerView.findViewById(R.id.llRuleTypeGroup);
        creatorHeadIcon = headerView.findViewById(R.id.ivRuleCreatorHeadIcon);
        creatorNameView = headerView.findViewById(R.id.tvRuleCreatorName);
        creatorIntroduceView = headerView.findViewById(R.id.tvRuleCreatorIntroduce);
        creatorGenderIcon = headerView.findViewById(R.id.ivRuleCreatorGender);
        dateView = headerView.findViewById(R.id.tvRuleDate);
        crewNumView = headerView.findViewById(R.id.tvRuleCrewNum);
        locationLayout = headerView.findViewById(R.id.llRuleLocation);
        locationView = headerView.findViewById(R.id.tvRuleLocation);
        ruleList = headerView.findViewById(R.id.rvRuleList);
        creatorInfoLayout = headerView.findViewById(R.id.llRuleCreatorInfo);
        crewTitleView = headerView.findViewById(R.id.tvRuleCrewTitle);
        lineView = headerView.findViewById(R.id.lineView);

        circlePanel = headerView.findViewById(R.id.rlCirclePanel);
        circleHeadIcon = headerView.findViewById(R.id.ivCircleHeadIcon);
        circleName = headerView.findViewById(R.id.tvCircleName);
        circleIntroduction = headerView.findViewById(R.id.tvCircleIntroduction);
        circleTypeGroup = headerView.findViewById(R.id.cgCircleType);

        arrowIcon = headerView.findViewById(R.id.ivArrow);
    }

    @Override
    public void initData() {
        crewAdapter = new CrewSingleAdapter();
        // Two crew members per row; the decoration uses the same column count of 2.
        rvRuleCrewList.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        crewAdapter.bindToRecyclerView(rvRuleCrewList);
        int interval = AppUtils.getDimensionPixelSize(R.dimen.qb_px_10);
        int edg = AppUtils.getDimensionPixelSize(R.dimen.qb_px_6);
        rvRuleCrewList.addItemDecoration(new GridSpacingDecoration(2, interval, 1, edg));
        // The header holding the event info becomes the first row of the crew grid, so the whole
        // page scrolls as one list.
        crewAdapter.addHeaderView(headerView);
        crewAdapter.setLoadMoreView(new SpaceLoadMoreView());
        // Keeps the event header visible even when the crew list is empty.
        crewAdapter.setHeaderFooterEmpty(true, true);
        // The page tag starts at 0 and counts further pages already loaded.
        rvRuleCrewList.setTag(R.id.rvRuleCrewList, 0);
        crewAdapter.setOnLoadMoreListener(() -> {
            // Requests the next page; the tag advances when that page arrives. For example, tag 0
            // requests page 1 and the tag becomes 1 once it is shown.
            int currentPage = (int) rvRuleCrewList.getTag(R.id.rvRuleCrewList);
            // The event is read when the request fires, so load-more depends on an event having
            // been set by then.
            presenter.loadCrewList(RequestCrewBean.getAll(event.getActivityId(), currentPage + 1));
        }, rvRuleCrewList);

        ruleListAdapter = new XWEventRuleAdapter();
        ruleList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        ruleList.addItemDecoration(new DividerDecoration(false));
        // The rule list sits inside the scrolling crew list's header, so its own nested scrolling
        // is turned off to leave scrolling to the outer list.
        ruleList.setNestedScrollingEnabled(false);
        ruleListAdapter.bindToRecyclerView(ruleList);

        // For jump type 0 the crew section title and divider are hidden and pull-to-refresh is
        // disabled; this is checked only if the event is already known here.
        if (event != null && event.getJumpType() == 0) {
            lineView.setVisibility(View.GONE);
            crewTitleView.setVisibility(View.GONE);
            srlRuleCrewList.setEnabled(false);
        }

        crewAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) this.getHostActivity(),
                R.string.empty_act_rule_list));

        if (event != null) {
            bindEventData();
        }
    }

    @Override
    public void showCrewList(boolean accept, boolean lastPage, List<CrewBean> crew) {
        // Load-more and refresh spinners are stopped first, whatever the result.
        crewAdapter.loadMoreComplete();
        srlRuleCrewList.setRefreshing(false);
        // A response that is not accepted replaces the list, which is how the first page and
        // refreshes arrive. An accepted one appends and advances the page tag; for example, tag 1
        // becomes 2 after page 2 is added.
        if (!accept) {
            crewAdapter.setNewData(crew);
        } else {
            crewAdapter.addData(crew);
            rvRuleCrewList.setTag(R.id.rvRuleCrewList, (int) rvRuleCrewList.getTag(R.id.rvRuleCrewList) + 1);
        }
        if (lastPage) {
            // Marks the end so that load-more stops asking for more pages.
            crewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String message) {
        // On failure only the spinners stop; the list keeps what it already shows.
        crewAdapter.loadMoreComplete();
        srlRuleCrewList.setRefreshing(false);
    }

    /**
     * Sticky delivery hands the latest EventEntity to this method when it subscribes, on the main
     * thread. The method then reloads the first crew page if the presenter and an event are both
     * present.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(EventEntity e) {
        if (presenter != null && event != null) {
            presenter.loadCrewList(RequestCrewBean.getAll(event.getActivityId()));
        }
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_xw_rule;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xwevent_rule;
    }
}
