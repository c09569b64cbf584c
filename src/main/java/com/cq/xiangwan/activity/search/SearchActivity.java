/*
 * Drives a search screen that shows history and hot-keyword tags while typing and reveals a
 * two-tab result pager once a search runs. A search starts from the keyboard enter/search key, the
 * search button, a tag tap or a tab change. Each path goes through performSearch, which saves the
 * keyword to history slot 1 of CacheManager, sends it to the fragment of currentPage and refreshes
 * the history header. Hot keywords come from cache slot 2 at start and from the presenter through
 * showHistory. currentPage is written by the page listener and read by performSearch.
 */
package com.cq.xiangwan.activity.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.SystemUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.search.SearchHistoryAdapter;
import com.cq.xiangwan.entity.search.SearchHistoryBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.find.CircleSearchFragment;
import com.cq.xiangwan.fragment.find.SearchFragment;
import com.cq.xiangwan.sharing.PageChangeAdapter;
import com.cq.xiangwan.sharing.SimpleTextWatcher;
import com.cq.xiangwan.mvp.activity.contract.SearchContract;
import com.cq.xiangwan.mvp.activity.presenter.SearchPresenter;
import com.cq.xiangwan.animation.RevealAnimator;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.analytics.EditTextHelper;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import com.cq.xiangwan.widget.recycler.DividerDecoration;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View {

    ImageView ivBack;
    EditText etSearch;
    RecyclerView rvHistoryList;
    TextView tvSearch;
    ImageView ivClear;
    TabLayout tlTitleTab;
    ViewPager vpFindPage;
    LinearLayout llTabLayout;

    private SearchHistoryAdapter historyAdapter;
    /**
     * Index of the selected tab: 0 is searchFragment and 1 is circleSearchFragment, following the
     * order they are added in initViews.
     */
    private int currentPage = 0;

    /**
     * Kept as fields so performSearch and the page listener can call them directly; both are
     * created in initViews.
     */
    private SearchFragment searchFragment;
    private CircleSearchFragment circleSearchFragment;

    @Override
    protected void initData() {
        ivBack.setOnClickListener(v -> onBackPressed());

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables the search button and hides the clear icon. If results are
                // showing, it also toggles back to the tag list and reopens the keyboard.
                boolean visible = editable.length() > 0;
                tvSearch.setEnabled(visible);
                ivClear.setVisibility(visible ? View.VISIBLE : View.GONE);

                if (!visible && llTabLayout.getVisibility() == View.VISIBLE) {
                    RevealAnimator.toggleView(llTabLayout);
                    SystemUtils.showSoftInput(SearchActivity.this, etSearch);
                }

            }
        });

        //软键盘搜索事件
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // ENTER and SEARCH fall through to the same branch. A press that ThrottleUtils counts
            // as within 500 ms of the last is returned unconsumed and does not search.
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_SEARCH:
                    //点击过快处理
                    if (ThrottleUtils.isRecentScroll(500)) {
                        return false;
                    }
                    Logger.logError(tag + "initAction===555===");
                    //执行搜索
                    performSearch();
                    return true;
            }
            return false;
        });

        // setText("") also fires afterTextChanged above; this check then runs against whatever
        // visibility that left.
        ivClear.setOnClickListener(v -> {
            etSearch.setText("");

            if (llTabLayout.getVisibility() == View.VISIBLE) {
                RevealAnimator.toggleView(llTabLayout);
                SystemUtils.showSoftInput(SearchActivity.this, etSearch);
            }
        });

        tvSearch.setOnClickListener(v -> performSearch());

        // The clear button belongs to the history header, which createToastView and
        // refreshHistoryTag always place at index 0, so item 0 is removed whatever position was
        // clicked, and the stored history is wiped.
        historyAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> {

            switch (view.getId()) {
                case R.id.tvClearTag:
                    historyAdapter.remove(0);
                    CacheManager.getInstance().clearSearchHistory();
                    break;
                default:
                    break;
            }
        });

        // The tapped tag is written into the field through EditTextHelper.setLimitedText, so
        // performSearch reads it from there.
        historyAdapter.setOnTagClickListener((data, position) -> {
            EditTextHelper.setLimitedText(etSearch, data);
            performSearch();
        });
    }

    @Override
    protected void initViews() {
        historyAdapter = new SearchHistoryAdapter(this);
        rvHistoryList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter.bindToRecyclerView(rvHistoryList);
        // Shown when the list is empty, for example when neither history nor hot keywords are
        // cached.
        historyAdapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_search_history));

        rvHistoryList.addItemDecoration(new DividerDecoration());
        historyAdapter.addData(createToastView());

        // Starts disabled because the field is empty; the text watcher enables it.
        tvSearch.setEnabled(false);

        // The hot-word response arrives in showHistory.
        presenter.loadHotWords();

        searchFragment =new SearchFragment();
        circleSearchFragment =new CircleSearchFragment();

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(searchFragment, R.string.circle_home_search_title);
        tabPagerAdapter.addFragment(circleSearchFragment, R.string.circle_home_circle_title);
        vpFindPage.setAdapter(tabPagerAdapter);

        initViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.releasePlayer();
    }

    /**
     * 加载历史搜索
     */
    private List<SearchHistoryBean> createToastView() {
        List<SearchHistoryBean> list = new ArrayList<>();
        List<String> hotKeywords = CacheManager.getInstance().getSearchOrHotList(2);
        List<String> searchHistory = CacheManager.getInstance().getSearchOrHotList(1);

        if (!RegexUtils.isListEmpty(searchHistory)) {
            SearchHistoryBean headerBean = new SearchHistoryBean(AppUtils.getString(R.string.search_history), true, searchHistory);
            list.add(headerBean);
        }

        if (!RegexUtils.isListEmpty(hotKeywords)) {
            SearchHistoryBean hotBean = new SearchHistoryBean(AppUtils.getString(R.string.search_hot_keyword), hotKeywords);
            list.add(hotBean);
        }

        return list;
    }

    /**
     * 刷新tag标签
     */
    private void refreshHistoryTag() {
        SearchHistoryBean headerBean = historyAdapter.getItem(0);

        List<String> histories = CacheManager.getInstance().getSearchOrHotList(1);
        if (AppUtils.isListNotEmpty(histories)) {
            if (headerBean != null) {
                if (headerBean.getTagTitle().equals(AppUtils.getString(R.string.search_history))) {
                    headerBean.setTagList(histories);
                } else {
                    historyAdapter.addData(0, new SearchHistoryBean(AppUtils.getString(R.string.search_history), true, histories));
                }
                historyAdapter.notifyItemChanged(0);
            } else {
                historyAdapter.addData(0, new SearchHistoryBean(AppUtils.getString(R.string.search_history), true, histories));
            }
        }
    }

    /**
     * 配置ViewPage
     */
    private void initViewPager() {
        TabLayoutUtils.setupTabsWithPager(tlTitleTab, vpFindPage);
        // Fragment onStart/onPause are called by hand on each switch so only the visible tab is
        // active. The search is then re-run so the new tab shows results for the current text.
        vpFindPage.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                if (position == 0) {
                    searchFragment.onStart();
                    circleSearchFragment.onPause();
                } else {
                    searchFragment.onPause();
                    circleSearchFragment.onStart();
                }

                performSearch();
            }
        });
    }

    /**
     * 执行搜索
     */
    public void performSearch() {
        //隐藏候选项，显示搜索结果
        if (llTabLayout.getVisibility() == View.GONE || llTabLayout.getVisibility() == View.INVISIBLE) {
            RevealAnimator.toggleView(llTabLayout);

            SystemUtils.hideKeyboard(this, etSearch);
        }

        String keyword = etSearch.getText().toString().trim();
        //保存搜索
        CacheManager.getInstance().addSearchHistory(1, keyword);

        // Only pages 0 and 1 are searched; any other index still saves history and refreshes tags.
        if (currentPage==0){
            searchFragment.search(keyword);
        }else if (currentPage==1){
            circleSearchFragment.search(keyword);
        }
        // Runs after the save so the new keyword appears in the header.
        refreshHistoryTag();
    }

    @Override
    public void showHistory(List<String> tagList) {
        // Finds the hot-keyword item by title; with duplicates the last match wins. It is replaced
        // in place, or appended when absent. A null list skips that step, but the delayed history
        // refresh is still posted 500 ms later.
        if (tagList != null) {
            int index = -1;
            historyAdapter.getData();
            if (historyAdapter.getData().size() > 0) {
                for (SearchHistoryBean bean : historyAdapter.getData()) {
                    if (AppUtils.getString(R.string.search_hot_keyword).equals(bean.getTagTitle())) {
                        index = historyAdapter.getData().indexOf(bean);
                    }
                }
            }
            if (index == -1) {
                historyAdapter.addData(new SearchHistoryBean(AppUtils.getString(R.string.search_hot_keyword), tagList));
            } else {
                historyAdapter.setData(index, new SearchHistoryBean(AppUtils.getString(R.string.search_hot_keyword), tagList));
            }
        }
        AppUtils.postToMainDelayed(SearchActivity.this::refreshHistoryTag, 500);
    }

    @Override
    public void showSearchResults(boolean isLoadMore, boolean canLoadMore, List<XWEventBean> result) {

    }

    @Override
    public void showSearchError(String error) {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_search;
    }


}
