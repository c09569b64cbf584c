/*
 * Runs the screen where a circle manager browses and searches the circle's members and pending
 * applicants on two tabs. initViews builds both fragments into the pager, reads the circle id from
 * the intent and asks the presenter to load the circle. showManageCircle receives the result,
 * rejects non-managers, hands id and role to both fragments once, and refreshes the tab counts.
 * Search text reaches both fragments through the search button, the enter or search key, the clear
 * icon, or emptying the field. Count-change events adjust one tab title at once, reload the circle
 * and post refresh strings.
 */
package com.cq.xiangwan.activity.circle;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.TabLayoutUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.RefreshCrewTagNumberBean;
import com.cq.xiangwan.fragment.circle.CircleCrewFragment;
import com.cq.xiangwan.fragment.circle.CircleCrewVerifyFragment;
import com.cq.xiangwan.mvp.activity.contract.CircleManageContract;
import com.cq.xiangwan.mvp.activity.presenter.CircleManagePresenter;
import com.cq.xiangwan.sharing.SimpleTextWatcher;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleCrewManageActivity extends MVPBaseActivity<CircleManageContract.View, CircleManagePresenter> implements CircleManageContract.View {

    /**
     * These view fields have no modifier so CircleCrewManageActivity_ViewBinding can assign them
     * directly.
     */
    TabLayout      tlCircleTab;
    LinearLayout   rlCircleCrewSearch;
    EditText       etSearch;
    ImageView      ivClear;
    TextView       tvSearch;
    ViewPager             vpCircleCrewManager;
    private CircleBean circle;
    private CircleCrewFragment         crewFragment;
    private CircleCrewVerifyFragment   verifyFragment;
    private String                     circleId;
    /**
     * Set by createContentParams so the fragments get the circle only on the first successful
     * load; later reloads only refresh counts and the footer.
     */
    private boolean                    loaded = false;

    /**
     * Last counts from the loaded circle, used as the base for the one-step change in
     * updateTagNum.
     */
    private int                        crewCount;
    private int                        toVerifyCount;

    /**
     * Needs circle to be non-null; it is only reached from showManageCircle after the role check.
     */
    private void createContentParams() {
        loaded = true;
        circleId = circle.getId();
        int role = circle.getCircleRole();
        if (crewFragment != null) {
            crewFragment.loadCrew(circleId, role);
        }
        if (verifyFragment != null) {
            verifyFragment.loadCrewList(circleId);
        }
    }

    /**
     * Assumes initViews has already created both fragments, since neither is null-checked here.
     */
    private void createToastView() {
        String search = etSearch.getText().toString();
        showLoading();
        crewFragment.searchCrew(search);
        verifyFragment.searchCrew(search);
    }

    /**
     * Index 1 uses the verify format and every other index the crew format, with num substituted
     * by String.format; a missing tab is skipped.
     */
    private void updateTabTitle(int index, int num) {
        TabLayout.Tab tab = tlCircleTab.getTabAt(index);
        if (tab != null) {
            String crew = AppUtils.getString(R.string.circle_crew_manager_crew);
            tab.setText(String.format(index == 1 ? AppUtils.getString(R.string.circle_crew_manager_verify) : crew, num));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_crew_manage;
    }

    @Override
    protected void initData() {
        tvSearch.setOnClickListener(view -> createToastView());
        ivClear.setOnClickListener(view -> {
            showLoading();
            etSearch.setText("");
            crewFragment.searchCrew("");
            verifyFragment.searchCrew("");
        });
        // Once the field is empty, whether erased by typing or by the clear icon, both lists are
        // reset to unfiltered results.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                boolean empty = editable.length() == 0;
                ivClear.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    crewFragment.searchCrew("");
                    verifyFragment.searchCrew("");
                }
            }
        });
        // Both key down and key up return true so the key is consumed, but only ACTION_UP
        // searches, so one press runs one search.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    createToastView();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initViews() {
        setTitleFromRes(R.string.circle_crew_manager_title);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        crewFragment = new CircleCrewFragment();
        verifyFragment = new CircleCrewVerifyFragment();
        adapter.addFragment(crewFragment, R.string.circle_crew_manager_crew_text);
        adapter.addFragment(verifyFragment, R.string.circle_crew_manager_verify_text);
        vpCircleCrewManager.setAdapter(adapter);
        TabLayoutUtils.setupTabsWithPager(tlCircleTab, vpCircleCrewManager);

        // A missing "POSITION" extra defaults to 0, which opens the members tab.
        circleId = getIntent().getStringExtra("KEY_ID");

        showLoading();
        presenter.loadCircle(circleId);
        int position = getIntent().getIntExtra("POSITION", 0);
        vpCircleCrewManager.setCurrentItem(position);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onStringEvent(String event) {
        if ("REFRESH_CIRCLE".equals(event)) {
            if (presenter != null) {
                presenter.loadCircle(circleId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTagNum(RefreshCrewTagNumberBean event) {
        // Example: index 0, crewCount 5, isAdd false gives 4 on the members tab; results below
        // zero are clamped to 0. The stored counts are not changed here, so the reload below
        // supplies the real figures.
        int originNumber = event.getIndex() == 0 ? crewCount : toVerifyCount;
        int nextNumber = event.isAdd() ? originNumber + 1 : originNumber - 1;
        if (nextNumber <= 0) {
            nextNumber = 0;
        }
        updateTabTitle(event.getIndex(), nextNumber);

        presenter.loadCircle(circleId);

        EventBusHelper.postMessage("REFRESH_CIRCLE");
        EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
    }

    /**
     * Hides the loading started by a search, the clear icon or a load before showing the error.
     */
    @Override
    public void showUpdateError(String error) {
        hideLoading();
        showShortFailedToast(error);
    }

    @Override
    public void showManageSuccess() {
        // empty
    }

    @Override
    public void showManageCircle(CircleBean circle) {
        // Only managers may stay on this page; everyone else gets a dialog that closes it
        if (circle == null || circle.getCircleRole() == 3 || circle.getCircleRole() == -1) {
            DialogUtils.showCancellable(this, false, AppUtils.getString(R.string.circle_crew_manager_no_manager), new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            return;
        }
        hideLoading();
        this.circle = circle;
        // Without this guard every reload would make both fragments load their lists again.
        if (!loaded) {
            createContentParams();
        }
        if (verifyFragment != null) {
            // True once male plus female members reach the maximum, e.g. 18 + 12 = 30 with a
            // maximum of 30.
            verifyFragment.updateEmptyFooter(circle.getCrewCountMale() + circle.getCrewCountFemale() >= circle.getMaxCount());
        }
        // These values replace any optimistic count shown by updateTagNum.
        crewCount = this.circle.getCrewCountFemale() + this.circle.getCrewCountMale();
        toVerifyCount = this.circle.getToVerifyCrewNum();
        updateTabTitle(0, crewCount);
        updateTabTitle(1, toVerifyCount);
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_circle_crew_manager;
    }

}
