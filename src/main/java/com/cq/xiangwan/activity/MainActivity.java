package com.cq.xiangwan.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.entity.EventEntity;
import com.app.main.framework.util.AppUtils2;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.fragment.main.FindFragment;
import com.cq.xiangwan.fragment.main.MapFragment;
import com.cq.xiangwan.fragment.main.MeFragment;
import com.cq.xiangwan.fragment.main.MessageListFragment;
import com.cq.xiangwan.user.CacheManager;

/**
 * The home screen: four tabs (map, discover, messages, me) above a tab bar. The extra HOME_PAGE
 * selects discover (1), messages (2) or me (3); without it the map shows. MY_SITE_LIST opens me.
 */
public class MainActivity extends BaseActivity {

    private static final int TAB_MAP = 0;
    private static final int TAB_FIND = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_ME = 3;

    private final Fragment[] tabFragments = new Fragment[4];
    private View[] tabViews;
    private View tabBar;
    private View meBadge;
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
        tabViews = new View[]{findViewById(R.id.rlTabMap), findViewById(R.id.rlTabFind),
                findViewById(R.id.rlTabMessage), findViewById(R.id.rlTabMe)};
        for (int i = 0; i < tabViews.length; i++) {
            int tab = i;
            tabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        selectTab(getTabOf(getIntent()));
        showMySites(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(getTabOf(intent));
        showMySites(intent);
    }

    /** From the site poster (MY_SITE_LIST): me opens on its sites list. */
    private void showMySites(Intent intent) {
        if (intent.getBooleanExtra("MY_SITE_LIST", false) && tabFragments[TAB_ME] instanceof MeFragment) {
            MeFragment me = (MeFragment) tabFragments[TAB_ME];
            AppUtils2.postToMain(() -> me.selectTab(1));
        }
    }

    private int getTabOf(Intent intent) {
        if (intent.getBooleanExtra("MY_SITE_LIST", false)) {
            return TAB_ME;
        }
        int page = intent.getIntExtra("HOME_PAGE", TAB_MAP);
        return page >= TAB_FIND && page <= TAB_ME ? page : TAB_MAP;
    }

    /**
     * Messages and me need a logged-in user: without one the login screen opens and the tab is
     * selected once the login is done.
     */
    public void selectTab(int tab) {
        if ((tab == TAB_MESSAGE || tab == TAB_ME) && CacheManager.getInstance().needsLogout()) {
            AppUtils2.pendingTask = () -> selectTab(tab);
            openActivity(LoginActivity.class);
            return;
        }
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == tab);
        }
        if (tab == TAB_ME) {
            meBadge.setVisibility(View.GONE);
        }
        currentTab = tab;
        if (tabFragments[tab] == null) {
            tabFragments[tab] = createTab(tab);
        }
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
                return MessageListFragment.newInstance3();
            case TAB_ME:
                return MeFragment.newInstance2();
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
            case "LOGOUT":
                meBadge.setVisibility(View.GONE);
                if (currentTab == TAB_MESSAGE || currentTab == TAB_ME) selectTab(TAB_MAP);
                break;
        }
    }

    @Override
    public void onEntityEvent(EventEntity entity) {
        // The map hides the tab bar while its event card panel is open ("1") and shows it again ("0").
        if ("TOGGLE_EVENT_DIALOG".equals(entity.getKey())) {
            tabBar.setVisibility("1".equals(entity.getValue()) ? View.GONE : View.VISIBLE);
        }
    }

    /** Back leaves the app in the background instead of popping the tab transactions. */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
