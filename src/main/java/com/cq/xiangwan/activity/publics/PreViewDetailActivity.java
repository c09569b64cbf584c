/*
 * Shows a read-only preview of a drafted event in two pager tabs, a rule fragment and a detail
 * fragment, and publishes it on request. The XWEventBean arrives under "XWEVENT_DATA" in initViews
 * and is pushed into the fragments on every onResume. Publishing starts at publishActivity, which
 * may first upload audio or load the activity, depending on the voice type. The showToast and
 * showEventPreview callbacks then continue to createContentParams, which sends the create request.
 * showResult ends the flow: it broadcasts success, opens PublicResultActivity with the returned
 * bean and closes this screen.
 */
package com.cq.xiangwan.activity.publics;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.xwevent.XWEventDetailFragment;
import com.cq.xiangwan.fragment.xwevent.XWEventRuleFragment;
import com.cq.xiangwan.mvp.fragment.contract.PreViewContract;
import com.cq.xiangwan.mvp.fragment.presenter.PreViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    预览详情
 */

public class PreViewDetailActivity extends MVPBaseActivity<PreViewContract.View, PreViewPresenter>
        implements PreViewContract.View {

    ViewPager vpXWEventDetail;
    private XWEventBean eventBean;
    private XWEventRuleFragment ruleFragment;
    private XWEventDetailFragment detailFragment;

    /**
     * Runs from onResume, so the bean is pushed again each time the screen returns. The rule tab
     * is set read-only so it cannot be edited from the preview.
     */
    private void refreshFragments() {
        ruleFragment.setEventBean(eventBean);
        ruleFragment.setReadOnly(true);
        detailFragment.showContent(eventBean.getContent());
    }

    private void publishActivity() {

        // Loading is hidden again by showMessage on failure or by showResult on success.
        showLoading();
        // 按语音类型：0 直接发布，1 先上传语音，2 先获取活动
        switch (eventBean.getVoiceType()) {
            case 0:
                createContentParams();
                break;
            case 1:
                createToastView();
                break;
            case 2:
                presenter.loadActivityPreview(eventBean.getActivityId());
                break;
            default:
                break;
        }
    }


    @Override
    protected void initViews() {

        // refreshFragments reads eventBean and both fragment fields, so they must be assigned here
        // before onResume runs.
        eventBean = getIntent().getParcelableExtra("XWEVENT_DATA");
        ruleFragment = new XWEventRuleFragment();
        detailFragment = new XWEventDetailFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ruleFragment, R.string.xw_event_rule_title);
        adapter.addFragment(detailFragment, R.string.xw_event_detail_title);
        vpXWEventDetail.setAdapter(adapter);
        getTitleBar().bindViewPager(vpXWEventDetail);

    }

    /**
     * 按活动状态创建发布参数
     */
    public void createContentParams() {

        // The request type comes from the event state: states -1, 0, 3 or 4 give 1, and states 1,
        // 2 or 5 give 2. Any other state keeps the default 1. Example: state 5 sends type "2", and
        // state 7 sends "1".
        int type = 1;
        if (eventBean.getState() == -1
                || eventBean.getState() == 0
                || eventBean.getState() == 3
                || eventBean.getState() == 4) {

            type = 1;
        } else if (eventBean.getState() == 1
                || eventBean.getState() == 2
                || eventBean.getState() == 5) {

            type = 2;
        }
        CreateActivityBean createActivityBean = new CreateActivityBean();
        createActivityBean.setActivityId(eventBean.getActivityId());
        createActivityBean.setType(String.valueOf(type));
        presenter.createActivity(createActivityBean);
    }


    /**
     * Posts the voice URL, activity id and duration as name/value pairs to submitPublishForm. The
     * duration is the numeric voice length turned into a string.
     */
    public void createToastView() {

        Logger.logError(tag + "uploadAudio1" +
                "==VoiceUrl=" + eventBean.getVoiceUrl() +
                ",Id=" + eventBean.getActivityId() +
                ",Length=" + eventBean.getVoiceLength());
        List<NameValuePair> netList = new ArrayList<>();
        netList.add(new NameValuePair("file", eventBean.getVoiceUrl(), true));
        netList.add(new NameValuePair("activityId", eventBean.getActivityId()));
        netList.add(new NameValuePair("duration", (eventBean.getVoiceLength() + "")));
        presenter.submitPublishForm(netList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_detail;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_preview_detail;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showEventPreview(XWEventBean response) {
        createContentParams();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        showShortFailedToast(message);
    }

    @Override
    public void showToast(String message) {
        // Ignores the message text and moves on to the create request, the same step that voice
        // type 0 takes directly.
        createContentParams();
    }

    @Override
    public void showResult(HttpResult response) {

        hideLoading();
        showShortSuccessToast(response.getMessage());
        // PublicActivity finishes when onStringEvent receives this string, so the editor behind
        // this preview closes as well.
        EventBusHelper.postMessage("PUBLISH_ACTIVITY_SUCCESS");
        bundle = new Bundle();
        // The response data is cast to XWEventBean, and PublicResultActivity reads it back under
        // the same "KEY_BEAN" key.
        bundle.putParcelable("KEY_BEAN", ((XWEventBean) response.getData()));
        openActivityWithBundle(PublicResultActivity.class, bundle);
        finish();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUpdate:
                // Hands the bean back to PublicActivity under "KEY_BEAN", which its initViews
                // reads to refill the editor, then closes the preview.
                bundle = new Bundle();
                bundle.putParcelable("KEY_BEAN", eventBean);
                openActivityWithBundle(PublicActivity.class, bundle);
                finishAfterTransition();
                break;

            case R.id.btnPublicActivity:
                publishActivity();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFragments();
    }
}
