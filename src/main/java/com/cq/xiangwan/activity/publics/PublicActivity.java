/*
 * Hosts a three-step event editor that swaps a rule, an instruction and an effect fragment into
 * flPublicContent, with the shared currentStep field choosing the step. The fragments report back
 * through ActivityActionCallback, and the activity turns these callbacks into submitEvent or
 * createActivity calls on PublicPresenter. Results come back through showPublicEvent, which
 * advances the step or completes a draft save, and through showRequestResult, which broadcasts
 * refresh messages and then either closes or opens PublicResultActivity. onFinished hands the bean
 * to PreViewDetailActivity, whose success broadcast later closes this screen through
 * onStringEvent.
 */
package com.cq.xiangwan.activity.publics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.RequestHelper;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.publics.EffectFragment;
import com.cq.xiangwan.fragment.publics.InstructFragment;
import com.cq.xiangwan.fragment.publics.RuleFragment;
import com.cq.xiangwan.mvp.activity.contract.PublicContract;
import com.cq.xiangwan.mvp.activity.presenter.PublicPresenter;
import com.cq.xiangwan.sharing.ActivityActionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 描述  新建活动1 2 3
 */
public class PublicActivity extends MVPBaseActivity<PublicContract.View, PublicPresenter>
        implements PublicContract.View, ActivityActionCallback {

    LinearLayout llRuleBg;
    TextView tvInstructStep;
    TextView tvInstructDes;
    LinearLayout llInstructBg;
    TextView tvEffectStep;
    TextView tvEffectDes;
    LinearLayout llEffectBg;
    FrameLayout flPublicContent;

    /**
     * Index of the visible step: 0 is rule, 1 is instruction, 2 is effect. It is set by
     * updateStepIndicator, decremented by onBackPressed and incremented by showPublicEvent.
     */
    private int currentStep = 0;
    /**
     * Set by the fragments through onChange. At step 0 it decides whether Back asks before
     * leaving.
     */
    private boolean hasChanges = false;
    /**
     * Starts as an empty bean so the fragments have something to bind when no "KEY_BEAN" extra is
     * given. It is replaced whenever a bean is bound or loaded.
     */
    private XWEventBean eventBean = new XWEventBean();
    private RuleFragment ruleFragment = null;
    private EffectFragment effectFragment = null;
    private InstructFragment instructFragment = null;
    private String circleId;
    private String circleName;

    /**
     * Raised when a draft save is chosen and cleared by the next showPublicEvent or
     * showShareError. While it is set, a successful submit counts as a draft save rather than a
     * step advance.
     */
    private boolean savingDraft = false;

    /**
     * Asks whether to continue editing or give up. Only the DialogCallback's onCancel path closes
     * the screen, and it does so without submitting the edits.
     */
    private void createContentParams() {
        List<String> dialogs = Arrays.asList(
                AppUtils.getString(R.string.dialog_continue),
                AppUtils.getString(R.string.dialog_give_up));
        DialogUtils.showItems(this, AppUtils.getString(R.string.dialog_give_up_public)
                , dialogs, new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finishAfterTransition();
                    }
                });
    }

    /**
     * Offers to save a draft. On the onCancel path the flag is raised before onRefresh submits, so
     * showPublicEvent knows not to advance the step; nothing happens when eventBean is null.
     */
    private void createToastView() {
        List<String> dialogs = Arrays.asList(
                AppUtils.getString(R.string.dialog_continue),
                AppUtils.getString(R.string.dialog_save));
        DialogUtils.showItems(this, AppUtils.getString(R.string.dialog_save_draft)
                , dialogs, new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        if (AppUtils.isNotNull(eventBean)) {
                            savingDraft = true;
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        // The gender default of -1 is set on the initial bean. A bean passed under "KEY_BEAN"
        // replaces it, so that default does not carry over.
        if (eventBean != null) {
            eventBean.setGender(-1);
        }
        if (AppUtils.isNotNull(bundle)) {
            XWEventBean bean = bundle.getParcelable("KEY_BEAN");
            circleId = bundle.getString("KEY_CIRCLE_ID");
            circleName = bundle.getString("KEY_CIRCLE_NAME");
            if (bean != null) {
                eventBean = bean;
            }
        }
        // Fragments are created only once, so when onNewIntent reruns initViews the same instances
        // are reused and rebound.
        if (ruleFragment == null) {
            ruleFragment = RuleFragment.newInstance();
        }
        if (instructFragment == null) {
            instructFragment = InstructFragment.newInstance();
        }
        if (effectFragment == null) {
            effectFragment = EffectFragment.newInstance();
        }
        ruleFragment.setListener(this);
        instructFragment.setListener(this);
        effectFragment.setListener(this);

        // A bean with state -2 is not bound. For states 3 and 4 the title action is hidden and
        // recolored, and the activity id and crew list are cleared before binding, so later
        // requests carry an empty id.
        if (eventBean.getState() != -2) {
            if (eventBean.getState() == 3
                    || eventBean.getState() == 4) {
                setTitleBarVisible(false);
                setTitleWithColor(AppUtils.getString(R.string.public_save_drafts), R.color.appLightGray);
                eventBean.setActivityId("").setCrewList(null);
            }
            this.bindEventBean(eventBean);
        }
        if (AppUtils.isStringNotEmpty(circleId)) {
            ruleFragment.setCircle(circleId, circleName);
        }
        // Every run of initViews starts the editor again from the rule step.
        showStep(0);
    }

    @Override
    protected void preInitViews() {
        super.preInitViews();
        setTitleFromRes(R.string.public_activity_title);
    }

    @Override
    public void onStringEvent(String action) {
        if ("PUBLISH_ACTIVITY_SUCCESS".equals(action)) {
            finishAfterTransition();
        }
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_publish;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showShareError(String info) {
        hideLoading();
        showShortFailedToast(info);
        savingDraft = false;
    }

    @Override
    public void showLoading(boolean isShowLoading) {
        // Does nothing for states 0, 1 and 2. For other states it toggles the title bar and
        // recolors the save-drafts text: black when true, light gray when false. Example:
        // initViews hides it for state 3, and onNewIntent's showLoading(true) shows it again.
        if (eventBean.getState() != 0 && eventBean.getState() != 1 && eventBean.getState() != 2) {
            setTitleBarVisible(isShowLoading);
            int color = isShowLoading ? R.color.appBlack : R.color.appLightGray;
            setTitleWithColor(AppUtils.getString(R.string.public_save_drafts), color);
        }
    }

    @Override
    public void onEventLoaded(XWEventBean response) {
        // Entries with empty text content are removed from a copy of the content list before the
        // bean is bound. For example, three blocks with one empty leave two. A null response
        // changes nothing.
        if (AppUtils.isNotNull(response)) {
            if (AppUtils.isListNotEmpty(response.getContent())) {
                List<ActContentBean> contentBeans = new ArrayList<>();
                contentBeans.addAll(response.getContent());
                Iterator<ActContentBean> iterator = contentBeans.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next().getContent())) {
                        iterator.remove();
                    }
                }
                response.setContent(contentBeans);
            }
            eventBean = response;
            bindEventBean(response);
        }
    }

    public void navigateToResult(XWEventBean bean) {
        // Hands the bean to PublicResultActivity under "KEY_BEAN", which reads it in preInitViews,
        // then closes the editor.
        bundle = new Bundle();
        bundle.putParcelable("KEY_BEAN", bean);
        openActivityWithBundle(PublicResultActivity.class, bundle);
        finish();
    }

    public void bindEventBean(XWEventBean bean) {
        // Null is ignored, so the current bean and the fragments stay as they were. Otherwise all
        // three fragments receive the same instance.
        if (bean == null) {
            return;
        }
        eventBean = bean;
        ruleFragment.setEventBean(bean);
        instructFragment.setEvent(bean);
        effectFragment.setEvent(bean);
    }

    @Override
    public void onTabSelected(int tab) {
        // Builds a create request for the current activity id, with the selected tab as its type.
        // The tab is also passed to the presenter as a separate argument.
        CreateActivityBean bean = new CreateActivityBean();
        bean.setActivityId(eventBean.getActivityId());
        bean.setType(String.valueOf(tab));
        presenter.createActivity(bean, tab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The instruction fragment sees every result before the base class handles it.
        instructFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back walks the steps in reverse, from 2 to 1 to 0, and leaves only at step 0. There it
        // asks first when onChange has reported edits; otherwise it reports the XW009 count event
        // and closes.
        if (currentStep == 0) {
            if (hasChanges) {
                createContentParams();
            } else {
                AnalyticsHelper.reportEvent(new CountEvent("XW009"));
                this.finishAfterTransition();
            }
        } else {
            currentStep--;
            showStep(currentStep);
        }
    }

    @Override
    public void onChange(boolean hasChange) {
        hasChanges = hasChange;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the bean and restarts at step 0 through initViews, then calls
        // showLoading(true) to show the save-drafts title action again.
        this.initViews();
        this.showLoading(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarLeft:
                onBackPressed();
                break;
            case R.id.tvTitleBarMoreText:
                createToastView();
                break;
        }
    }

    public void showStep(int step) {
        //视图状态
        updateStepIndicator(step);
        if (step == 0) {

            RequestHelper.fetchByType(28);
            switchFragment(R.id.flPublicContent, ruleFragment);
        } else if (step == 1) {

            RequestHelper.fetchByType(30);
            switchFragment(R.id.flPublicContent, instructFragment);
        } else if (step == 2) {

            RequestHelper.fetchByType(32);
            switchFragment(R.id.flPublicContent, effectFragment);
        }
    }

    public void updateStepIndicator(int step) {
        this.currentStep = step;
        // Instruction labels are enabled from step 1 onward, and effect labels only at step 2.
        tvInstructDes.setEnabled(!(step == 0));
        tvInstructStep.setEnabled(!(step == 0));
        tvEffectStep.setEnabled(step == 2);
        tvEffectDes.setEnabled(step == 2);

        // Earlier steps get the success color, the current step gets the step picture, and later
        // steps get light white. Example: step 1 draws rule as success, instruction as the picture
        // and effect as white. Any step other than 0 or 1 is drawn as step 2.
        if (step == 0) {

            llRuleBg.setBackgroundResource(R.mipmap.public_step_pic);
            llInstructBg.setBackgroundResource(R.color.appLightWhite);
            llEffectBg.setBackgroundResource(R.color.appLightWhite);
        } else if (1 == step) {

            llRuleBg.setBackgroundResource(R.color.appSuccess);
            llInstructBg.setBackgroundResource(R.mipmap.public_step_pic);
            llEffectBg.setBackgroundResource(R.color.appLightWhite);
        } else {

            llRuleBg.setBackgroundResource(R.color.appSuccess);
            llInstructBg.setBackgroundResource(R.color.appSuccess);
            llEffectBg.setBackgroundResource(R.mipmap.public_step_pic);
        }
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNotNull(eventBean)) {
            // The circle id from the intent, if any, is copied onto the bean before it is
            // submitted.
            if (AppUtils.isStringNotEmpty(circleId)) {
                eventBean.setCircleId(circleId);
            }
            presenter.submitEvent(eventBean);
        }
    }

    @Override
    public void onFinished() {
        bundle = new Bundle();
        // PreViewDetailActivity reads the bean under "XWEVENT_DATA". This screen stays open until
        // that activity broadcasts PUBLISH_ACTIVITY_SUCCESS.
        bundle.putParcelable("XWEVENT_DATA", eventBean);
        openActivityWithBundle(PreViewDetailActivity.class, bundle);
    }

    @Override
    public void showRequestResult(HttpResult response, int mode) {
        hideLoading();
        showSuccessToast(AppUtils.getString(R.string.public_activity_result));
        AnalyticsHelper.reportEvent(new CountEvent("XW008"));
        EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
        // PUBLISH_ACTIVITY_SUCCESS also reaches this activity's own onStringEvent, which calls
        // finishAfterTransition.
        EventBusHelper.postMessage("PUBLISH_ACTIVITY_SUCCESS");

        // Mode 0 closes the editor after asking the me tab and circle lists to refresh. Any other
        // mode opens the result screen with the returned bean.
        if (mode == 0) {
            EventBusHelper.postMessage("TO_ME_FRAGMENT");
            EventBusHelper.postMessage("REFRESH_CIRCLE_ACT_LIST");
            finishAfterTransition();
        } else {
            this.navigateToResult(((XWEventBean) response.getData()));
        }
    }

    @Override
    public void showPublicEvent(XWEventBean response) {
        if (AppUtils.isNotNull(response)) {
            this.bindEventBean(response);
            // After a draft save the flag is cleared and the effect fragment is told to go on.
            // Otherwise the step advances by one, for example from 0 to 1, and its fragment is
            // shown.
            if (savingDraft) {
                savingDraft = false;
                effectFragment.goNextPublic(true);
            } else {
                currentStep++;
                showStep(currentStep);
            }
        }
    }

    @Override
    public void showMessage(String s) {
        hideLoading();
        showShortFailedToast(s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public;
    }
}
