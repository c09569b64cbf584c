/*
 * The four tab fragments are created on first selection, cached in tabFragments, and swapped into
 * one container. selectTab is the single path for taps, intents, EventBus strings and logout. Like
 * the publish menu, it stores a task in AppUtils.pendingTask and opens the login screen when the
 * target needs a login. The message badge sums unread group and system conversations from the IM
 * client, and it is refreshed at start and on demand by event.
 */
package com.cq.xiangwan.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import android.widget.TextView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.entity.ButtonBean;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.popupwindow.ButtonListPopupWindow;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteBindActivity;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.model.fragment.ActivityFilterModel;
import com.cq.xiangwan.support.util.IntentRouter;
import com.cq.xiangwan.support.util.UpdateChecker;
import com.cq.xiangwan.widget.dialog.HomeBannerDialog;
import com.cq.xiangwan.fragment.main.FindFragment;
import com.cq.xiangwan.fragment.main.MapFragment;
import com.cq.xiangwan.fragment.main.MeFragment;
import com.cq.xiangwan.fragment.main.MessageListFragment;
import com.cq.xiangwan.user.CacheManager;

import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The home screen: four tabs (map, discover, messages, me) above a tab bar. The extra HOME_PAGE
 * selects discover (1), messages (2) or me (3); without it the map shows. MY_SITE_LIST opens me.
 */
public class MainActivity extends BaseActivity {

    private static final int TAB_MAP = 0;
    private static final int TAB_FIND = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_ME = 3;

    /**
     * Indexed by the TAB_ constants. An entry stays null until its tab is first selected and is
     * then reused, so fragment state survives tab changes.
     */
    private final Fragment[] tabFragments = new Fragment[4];
    private View[] tabViews;
    private View tabBar;
    private View meBadge;
    private TextView tvUnreadNum;
    /**
     * Holds the most recently built publish popup so the DISMISS_PUBLISH_DIALOG event can close
     * it.
     */
    private ButtonListPopupWindow publishMenu;
    /**
     * Stays -1 until the first selectTab that passes the login check; a login-gated request leaves
     * it unchanged.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_main;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    // NETWORK_CONNECTED reaches the message list through this screen.
    @Override
    protected boolean isNetworkListening() {
        return true;
    }

    @Override
    protected void initViews() {
        tabBar = findViewById(R.id.llMainTabBar);
        meBadge = findViewById(R.id.tvMeBadge);
        tvUnreadNum = findViewById(R.id.tvUnreadNum);
        tabViews = new View[]{findViewById(R.id.rlTabMap), findViewById(R.id.rlTabFind),
                findViewById(R.id.rlTabMessage), findViewById(R.id.rlTabMe)};
        for (int i = 0; i < tabViews.length; i++) {
            // Lambdas need an effectively final variable, so each listener captures its own copy
            // of the index.
            int tab = i;
            tabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        findViewById(R.id.rlTabPublish).setOnClickListener(v -> showPublishMenu());
        // The tab comes first, since showMySites acts only once the me fragment exists.
        selectTab(getTabOf(getIntent()));
        showMySites(getIntent());
        refreshUnreadNum();
        // The update prompt comes first; once it is skipped or ignored, the home banner.
        new UpdateChecker(this, this::showHomeBanner).checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shared content copied to the clipboard (an IntentParamsBean) opens its screen.
        IntentRouter.routeClipboardIntent(this);
    }

    /** Publish an event or a site; both need a logged-in user. */
    private void showPublishMenu() {
        publishMenu = new ButtonListPopupWindow(this);
        publishMenu.setButtons(Arrays.asList(ButtonBean.getBlue(R.string.activity_name_publish),
                ButtonBean.getBlue(R.string.activity_name_publish_site)));
        publishMenu.setOnButtonClickListener(which -> {
            // The clicked id decides: the publish-event id opens PublicActivity, and any other id
            // opens the site bind screen.
            Class<?> screen = which == R.string.activity_name_publish ? PublicActivity.class : XWEventSiteBindActivity.class;
            if (CacheManager.getInstance().needsLogout()) {
                // The stored task opens the chosen screen after login instead of now.
                AppUtils.pendingTask = () -> openActivity(screen);
                openActivity(LoginActivity.class);
            } else {
                openActivity(screen);
            }
        });
        publishMenu.show();
    }

    /** The first banner of the home popup list (banner type 3), if the server has one. */
    private void showHomeBanner() {
        new ActivityFilterModel().getBannerListByType(3, new HttpCallback<ResultBannerListBean>(false) {
            @Override
            public void onSuccess(ResultBannerListBean result) {
                // A null result, an empty list or a finishing activity shows nothing, since the
                // callback can arrive as the screen is closing.
                if (result != null && !RegexUtils.isListEmpty(result.getList()) && !isFinishing()) {
                    new HomeBannerDialog(MainActivity.this).bindBanner(result.getList().get(0)).show();
                }
            }
        });
    }

    /** The unread count of group and system conversations on the messages tab. */
    private void refreshUnreadNum() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int unread = 0;
                if (conversations != null) {
                    // Adds up the unread counts of every returned conversation; a null list counts
                    // as 0.
                    for (Conversation conversation : conversations) unread += conversation.getUnreadMessageCount();
                }
                // Counts above 99 show "99+": 150 unread gives "99+", and 7 gives "7".
                tvUnreadNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
                // Hidden at zero, and also whenever no user is logged in, whatever the count.
                tvUnreadNum.setVisibility(unread > 0 && !CacheManager.getInstance().needsLogout() ? View.VISIBLE : View.GONE);
            }

            // An error changes nothing, so the badge keeps its last value.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, 0, 1000, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one the activity
        // started with.
        setIntent(intent);
        selectTab(getTabOf(intent));
        showMySites(intent);
    }

    /** From the site poster (MY_SITE_LIST): me opens on its sites list. */
    private void showMySites(Intent intent) {
        // Skipped when me was never created, for example when the login check stopped selectTab.
        if (intent.getBooleanExtra("MY_SITE_LIST", false) && tabFragments[TAB_ME] instanceof MeFragment) {
            MeFragment me = (MeFragment) tabFragments[TAB_ME];
            // Deferred to a later main-thread turn instead of called at once.
            AppUtils.postToMain(() -> me.selectTab(1));
        }
    }

    private int getTabOf(Intent intent) {
        // MY_SITE_LIST wins over HOME_PAGE.
        if (intent.getBooleanExtra("MY_SITE_LIST", false)) {
            return TAB_ME;
        }
        int page = intent.getIntExtra("HOME_PAGE", TAB_MAP);
        // Only 1 to 3 are taken: HOME_PAGE 2 opens messages, while 0, 5 or -1 all give the map.
        return page >= TAB_FIND && page <= TAB_ME ? page : TAB_MAP;
    }

    /**
     * Messages and me need a logged-in user: without one the login screen opens and the tab is
     * selected once the login is done.
     */
    public void selectTab(int tab) {
        // The stored task calls selectTab again, so the login check and all the steps below repeat
        // at that point.
        if ((tab == TAB_MESSAGE || tab == TAB_ME) && CacheManager.getInstance().needsLogout()) {
            AppUtils.pendingTask = () -> selectTab(tab);
            openActivity(LoginActivity.class);
            return;
        }
        for (int i = 0; i < tabViews.length; i++) {
            // Only the four tab views are marked; the publish button is not part of tabViews.
            tabViews[i].setSelected(i == tab);
        }
        if (tab == TAB_ME) {
            // Opening me clears the dot set by ME_NOTIFICATION.
            meBadge.setVisibility(View.GONE);
        }
        currentTab = tab;
        if (tabFragments[tab] == null) {
            tabFragments[tab] = createTab(tab);
        }
        // Guards the null returned by createTab's default case.
        if (tabFragments[tab] != null) {
            switchFragment(R.id.flMainContent, tabFragments[tab]);
        }
    }

    /** The fragment of each tab. */
    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_MAP:
                return MapFragment.newInstance();
            case TAB_FIND:
                return FindFragment.createMatchParams();
            case TAB_MESSAGE:
                return MessageListFragment.newInstance();
            case TAB_ME:
                return MeFragment.newInstance();
            default:
                return null;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onStringEvent(String msg) {
        switch (msg) {
            case "TO_MAP_FRAGMENT":
                selectTab(TAB_MAP);
                break;
            case "TO_FIND_FRAGMENT":
                selectTab(TAB_FIND);
                break;
            case "TO_ME_FRAGMENT":
                selectTab(TAB_ME);
                break;
            case "ME_NOTIFICATION":
                // A site upload finished or failed: a dot on me until it is opened.
                if (currentTab != TAB_ME) meBadge.setVisibility(View.VISIBLE);
                break;
            case "DISMISS_PUBLISH_DIALOG":
                if (publishMenu != null && publishMenu.isShowing()) publishMenu.dismiss();
                break;
            case "REFRESH_UNREAD_MESSAGE_NUM":
                refreshUnreadNum();
                break;
            case "REFRESH_MAP":
                // Reloads only when the map fragment exists and is attached, so an event that
                // arrives before the map was ever opened does nothing.
                if (tabFragments[TAB_MAP] instanceof MapFragment && tabFragments[TAB_MAP].isAdded()) {
                    ((MapFragment) tabFragments[TAB_MAP]).reloadMapData(true);
                }
                break;
            case "LOGOUT":
                meBadge.setVisibility(View.GONE);
                tvUnreadNum.setVisibility(View.GONE);
                // Leaves the tabs that need a login by moving to the map; selectTab(TAB_MAP) has
                // no login check.
                if (currentTab == TAB_MESSAGE || currentTab == TAB_ME) selectTab(TAB_MAP);
                break;
        }
    }

    @Override
    public void onEntityEvent(EventEntity entity) {
        // The map posts "0" as its event card panel opens and "1" as it closes; the tab bar hides meanwhile.
        if ("TOGGLE_EVENT_DIALOG".equals(entity.getKey())) {
            // Any value other than "0" shows the bar again.
            tabBar.setVisibility("0".equals(entity.getValue()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Back first closes the map's event panel; otherwise it leaves the app in the background
     * instead of popping the tab transactions.
     */
    @Override
    public void onBackPressed() {
        if (currentTab == TAB_MAP && tabFragments[TAB_MAP] instanceof MapFragment
                && ((MapFragment) tabFragments[TAB_MAP]).isShowingDialog()) {
            ((MapFragment) tabFragments[TAB_MAP]).switchShowType(0);
            return;
        }
        // moveTaskToBack keeps this activity and its fragments alive instead of finishing it.
        moveTaskToBack(true);
    }
}
