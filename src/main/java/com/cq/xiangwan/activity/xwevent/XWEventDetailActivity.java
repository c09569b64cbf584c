/*
 * Shows one event's detail page: it loads the event for the ACTIVITY_ID extra through the
 * presenter, and each load callback stores the bean in event and redraws the three tab fragments,
 * the quota text and the enter button. The enter button and the share menu both check login first.
 * When logged out, they open the login screen and leave the action in AppUtils.pendingTask.
 * Entering goes through tryEnter, which chooses between joining a circle, a popup and a direct
 * presenter call. The presenter answers through the View callbacks below, and several of them
 * reload the detail so the button state is rebuilt. Most handlers read event, so they assume a
 * detail load has completed.
 */
package com.cq.xiangwan.activity.xwevent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.activity.enter.EnterSuccessActivity;
import com.cq.xiangwan.activity.enter.TeamEnterSettingActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.qrscan.QRScanActivity;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.RequestHelper;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.media.VideoManager;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xwevent.UpdateXWEventListBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.xwevent.XWEventDetailFragment;
import com.cq.xiangwan.fragment.xwevent.XWEventRuleFragment;
import com.cq.xiangwan.fragment.xwevent.XWEventSiteFragment;
import com.cq.xiangwan.mvp.activity.contract.XWDetailContract;
import com.cq.xiangwan.mvp.activity.presenter.XWDetailPresenter;
import com.cq.xiangwan.widget.popupwindow.EnterMultipleXWEventPopupWindow;
import com.cq.xiangwan.widget.popupwindow.EnterXwEventPopupWindow;
import com.cq.xiangwan.widget.popupwindow.ReportPopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class XWEventDetailActivity extends MVPBaseActivity<XWDetailContract.View, XWDetailPresenter>
		implements XWDetailContract.View {
	/**
	 * Pager holding the rule, detail and site tabs in that order; it is also bound to the title
	 * bar tabs.
	 */
	@BindView(R.id.vpXWEventDetail)
	ViewPager         vpXWEventDetail;
	@BindView(R.id.tvQuota)
	TextView          tvQuota;
	/**
	 * Enter button whose label and enabled state createToastView recomputes on every detail load.
	 */
	@BindView(R.id.btImmediatelyEnter)
	Button            btImmediatelyEnter;
	private XWEventRuleFragment  ruleFragment;
	private XWEventDetailFragment detailFragment;
	private XWEventSiteFragment  siteFragment;
	/**
	 * Last loaded event; null until onEventDetailLoaded runs, and replaced on each reload.
	 */
	private XWEventBean          event;
	/**
	 * Id from the ACTIVITY_ID extra, reused for reloads and for the browse analytics event.
	 */
	private String activityId;

	@Override
	protected void initViews() {
		ruleFragment = new XWEventRuleFragment();
		detailFragment = new XWEventDetailFragment();
		siteFragment = new XWEventSiteFragment();
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		adapter.addFragment(ruleFragment, R.string.xw_event_rule_title);
		adapter.addFragment(detailFragment, R.string.xw_event_detail_title);
		adapter.addFragment(siteFragment, R.string.xw_event_site_fragment_title);
		vpXWEventDetail.setAdapter(adapter);
		getTitleBar().bindViewPager(vpXWEventDetail);
		getTitleBar().getRightMenu().setIconRes(R.mipmap.public_share_more);
		// The loading view is hidden in onEventDetailLoaded once the detail arrives.
		showLoading();
		activityId = getIntent().getStringExtra("ACTIVITY_ID");
		presenter.loadEventDetail(activityId);
	}

	@SuppressLint("SetTextI18n")
	private void createToastView() {
		ruleFragment.setEventBean(event);
		detailFragment.showContent(event.getContent());
		siteFragment.setEventAndLoad(event);
		// The heavier fragment setup runs only on the first load, 500 ms later; reloads only give
		// the fragments the new bean.
		if (firstLoad) {
			AppUtils.postToMainDelayed(() -> {
				ruleFragment.bindEventData();
				detailFragment.createMatchParams();
				siteFragment.loadSiteList();
			}, 500);
		}
		int crewCount = event.getCrewCount();
		int maxCrew = event.getMaxCrew();
		long rest = event.getEndDate() - System.currentTimeMillis();
		String rightMenu;
		boolean needEnabled = true;
		rightMenu = AppUtils.getString(R.string.xw_event_immediately_enter);
		CircleActivityBean circleActivity;
		UserBean currentUser = CacheManager.getInstance().getCurrentUser();
		// An empty id when no user is cached, so the creator comparisons below just fail instead
		// of calling getId on null.
		String currentUserId = currentUser == null ? "" : currentUser.getId();
		circleActivity = event.getCircle();
		if (circleActivity != null) {
			if (circleActivity.getJoinState() == 1) {
				rightMenu = AppUtils.getString(R.string.xw_event_circle_apply);
				needEnabled = false;
			} else if (circleActivity.getJoinState() == 3) {
				rightMenu = AppUtils.getString(R.string.xw_event_immediately_enter);
				needEnabled = true;
			} else if (circleActivity.getJoinState() == 4) {
				needEnabled = false;
			} else if (circleActivity.getJoinState() == 0) {
				rightMenu = AppUtils.getString(R.string.xw_event_circle_apply_circle);
			} else if (circleActivity.getJoinState() == 2) { //当前用户已加入，检查是否报名了这个活动
				// Join state 2 with role -1 keeps the default label and an enabled button.
				if (circleActivity.getCircleRole() != -1) {
					//若该用户已报名该活动且不是创建者，则不可再报名
					if (event.isAttend()) {
						// The creator keeps an enabled button even after attending; tryEnter then
						// refuses them with a dialog.
						if (!event.getCreator().getId().equals(currentUserId)) {
							rightMenu = AppUtils.getString(R.string.xw_event_entered);
							needEnabled = false;
						}
					} else {
						rightMenu = AppUtils.getString(R.string.xw_event_immediately_enter);
					}
				}
			}
		} else {
			if (event.isAttend()) { //若该用户已报名该活动且不是创建者，则不可再报名
				if (!event.getCreator().getId().equals(currentUserId)) {
					rightMenu = AppUtils.getString(R.string.xw_event_entered);
					needEnabled = false;
				}
			}
		}
		// Example: join state 0 on a full event keeps the apply-circle label, shows quota_max and
		// stays enabled, because only join state 0 escapes the disable in the full branch.
		if (event.getState() == 3
				|| event.getState() == -2) {
			needEnabled = false;
			String title = AppUtils.getString(R.string.xw_event_cancel);
			if (event.getState() == -2) {
				title = AppUtils.getString(R.string.xw_event_block);
			}
			DialogUtils.showWithIconRes(this, title, R.mipmap.public_release_fail,
					new DialogUtils.DialogCallback() {
						@Override
						public void onConfirm() {
							setResult(RESULT_OK);
							finishAfterTransition();
						}
					});
		} else if (event.getState() == 4) {
			tvQuota.setText(R.string.xw_event_end);
			needEnabled = false;
		} else if (event.getState() == 5) {
			needEnabled = false;
			tvQuota.setText(R.string.me_act_state_doing);
		} else if (crewCount < maxCrew) {
			// A passed end date or state 2 counts as closed even when places are left.
			if (System.currentTimeMillis() > event.getEndDate() || event.getState() == 2) {
				tvQuota.setText(R.string.xw_event_ending);
				if (circleActivity == null || circleActivity.getJoinState() != 0) {
					needEnabled = false;
				}
			} else if (rest < 24 * 3600 * 1000) {
				int hour = (int) (rest / 3600 / 1000);
				rest -= (hour * 3600 * 1000);
				int minute = (int) (rest / 1000 / 60);
				tvQuota.setText(AppUtils.getString(R.string.xw_event_closing) + "  " +
						String.format(AppUtils.getString(R.string.xw_event_closing_time), hour, minute));
			} else {
				// With more than a day left the free places are shown, e.g. maxCrew 20 and
				// crewCount 12 give 8.
				tvQuota.setText(String.format(AppUtils.getString(R.string.xw_event_quota_surplus),
						maxCrew - crewCount));
			}
		} else {
			tvQuota.setText(R.string.xw_event_quota_max);
			if (circleActivity == null || circleActivity.getJoinState() != 0) {
				needEnabled = false;
			}
		}
		firstLoad = false;
		btImmediatelyEnter.setEnabled(needEnabled);
		btImmediatelyEnter.setText(rightMenu);
	}

	/**
	 * True until the first createToastView call finishes.
	 */
	private boolean firstLoad = true;

	@Override
	public void onEnterEventSuccess() {
		hideLoading();
		Bundle bundle = new Bundle();
		bundle.putParcelable("XWEVENT_DATA", event);
		List<String> images = new ArrayList<>();
		UserBaseBean publisher = event.getCreator();
		for (CrewBean crewBean : event.getCrewList()) {
			UserBaseBean cqUser = crewBean.getCqUser();
			if (!cqUser.getId().equals(publisher.getId())) {
				images.add(cqUser.getImage());
			}
		}
		images.add(CacheManager.getInstance().getCurrentUser().getImage());
		event.setCrewImages(images);
		EventBus.getDefault().post(new UpdateXWEventListBean(getIntent().getIntExtra("POSITION", -1), event));
		// Request code 9 is matched in onActivityResult, which reloads the detail when that screen
		// returns.
		openActivityWithBundleForResult(EnterSuccessActivity.class, bundle, 9);
	}

	@Override
	public void onEventDetailFailed(String message) {
		DialogUtils.showWithIconRes(this, message, R.mipmap.public_release_fail,
				new DialogUtils.DialogCallback() {
					@Override
					public void onConfirm() {
						setResult(RESULT_OK);
						finishAfterTransition();
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xwevent_detail;
	}

	@Override
	public boolean isEventBusEnabled() {
		return true;
	}

	@Override
	public void onStringEvent(String msg) {
		// Any EventBus sender can force a reload with this string; delivery depends on
		// isEventBusEnabled returning true.
		if ("REFRESH_ACTIVITY_DETAIL".equals(msg)) {
			presenter.loadEventDetail(activityId);
		}
	}

	@Override
	protected boolean isPageStatisticsEnabled() {
		return true;
	}

	@Override
	protected int getPageName() {
		return R.string.activity_name_xw_event_detail;
	}

	@Override
	protected void  onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload runs for any result code, including a cancelled return.
		if (requestCode == 9) {
			presenter.loadEventDetail(event.getActivityId());
		}
	}

	@Override
	protected void initData() {
		btImmediatelyEnter.setOnClickListener(v -> onEnterClicked(v));
		getTitleBar().setOnRightMenuClickListener(v -> {
			SharePopupWindow window = SharePopupWindow.createReportWindow(this);
			window.setImageUrl(event.getCreator().getImage());
			window.setTitle2(event.getTitle());
			// The share card's second line joins the long address and the formatted event date
			// with CRLF.
			window.setRightMenu(event.getLocation().getLongAddress() + "\r\n" + DateUtils.formatChineseYearMonthDayTime(event.getDate()));
			window.setShareTarget(0, event.getActivityId());
			window.setOperationListener(item -> {
				// When logged out, the chosen share action is stored in AppUtils.pendingTask
				// instead of being run, and the login screen is opened.
				if (CacheManager.getInstance().needsLogout()) {
					openActivity(LoginActivity.class);
					AppUtils.pendingTask = () -> {
						onShareAction(item);
					};
					return;
				}
				onShareAction(item);
			});
			window.show();
		});
	}

	private void onEnterClicked(View view) {
		// fetchByType runs on every click, before the login check.
		RequestHelper.fetchByType(25);
		if (CacheManager.getInstance().needsLogout()) {
			openActivity(LoginActivity.class);
			// When the pending task runs, it waits 500 ms before retrying tryEnter with the same
			// view.
			AppUtils.pendingTask = () -> {
				AppUtils.postToMainDelayed(() -> {
					tryEnter(view);
				}, 500);
			};
			return;
		}
		tryEnter(view);
	}

	/**
	 * Creators are refused with a dialog. With a circle, members (join state not 0 or 3, and role
	 * not -1) go to presenter.cancelEvent unless they already attend, in which case nothing
	 * happens; everyone else is sent to joinCircle. Without a circle, attending users get a dialog
	 * and the rest get a popup chosen by getNeedVerify.
	 */
	private void tryEnter(View view) {
		UserBean currentUser = CacheManager.getInstance().getCurrentUser();
		if (currentUser != null && currentUser.getId().equals(event.getCreator().getId())) {
			DialogUtils.showCancellableWithIconRes(this,
					AppUtils.getString(R.string.qr_scan_enter_failed),
					AppUtils.getString(R.string.xw_event_publish_enter_tips),
					R.mipmap.public_release_fail);
			return;
		}
		CircleActivityBean circle = event.getCircle();
		if (circle != null) {
			if (circle.getJoinState() != 0 && circle.getCircleRole() != -1 &&
					circle.getJoinState() != 3) {
				if (!event.isAttend()) {
					showLoading();
					presenter.cancelEvent(event.getActivityId());
				}
			} else {
				showLoading();
				presenter.joinCircle(circle.getId());
			}
		} else {
			if (event.isAttend()) {
				DialogUtils.showCancellableWithIconRes(this,
						AppUtils.getString(R.string.qr_scan_enter_failed),
						AppUtils.getString(R.string.xw_event_entered_tips),
						R.mipmap.public_release_fail);
				return;
			}
			// needVerify 0 shows a single confirm popup, 1 shows the scan/single/team choice, and
			// any other value shows nothing.
			if (event.getNeedVerify() == 0) {
				EnterXwEventPopupWindow popupWindow = new EnterXwEventPopupWindow(this);
				popupWindow.setSubmitClickListener(v -> {
					showLoading();
					popupWindow.dismiss();
					presenter.cancelEvent(event.getActivityId());
				});
				popupWindow.show();
			} else if (event.getNeedVerify()  == 1) {
				new EnterMultipleXWEventPopupWindow(this, new EnterMultipleXWEventPopupWindow.OnEnterOptionListener() {
					@Override
					public void onScanTeamQrCode() {
						// The permission subscription is kept in disposable; QRScanActivity opens
						// only if the camera is granted, with the clicked view passed along.
						disposable = new RxPermissions(XWEventDetailActivity.this)
								.request(Manifest.permission.CAMERA)
								.subscribe(aBoolean -> {
									if (aBoolean) {
										openActivityWithView(QRScanActivity.class, view);
									}
								});
					}

					@Override
					public void onSubmitSingle() {
						showLoading();
						presenter.cancelEvent(event.getActivityId());
					}

					@Override
					public void onSubmitTeam() {
						// Loading is shown and hidden around starting TeamEnterSettingActivity,
						// which receives the event bean under XWEVENT_DATA.
						showLoading();
						Bundle bundle = new Bundle();
						bundle.putParcelable("XWEVENT_DATA", event);
						openActivityWithBundle(TeamEnterSettingActivity.class, bundle);
						hideLoading();
					}
				}).show();
			}
		}
	}

	@Override
	public void onJoinCircleSuccess(JoinCircleResult circleResult) {
		if (circleResult.getJoinState() == 1) {
			DialogUtils.showCancellableWithTitle(this, false,
					AppUtils.getString(R.string.circle_home_apply_success),
					AppUtils.getString(R.string.circle_home_apply_success_hint),
					null);
			hideLoading();
			btImmediatelyEnter.setEnabled(false);
			btImmediatelyEnter.setText(R.string.xw_event_circle_apply);
			tvQuota.setText(R.string.xw_event_circle_apply_hint);
		} else if (circleResult.getJoinState() == 2) {
			presenter.loadEventDetail(activityId);
			DialogUtils.showWithTitle(this,
					AppUtils.getString(R.string.circle_home_join_success),
					AppUtils.getString(R.string.circle_home_join_success_hint));
		}
	}

	@Override
	public void onJoinCircleFailed(String error) {
		hideLoading();
		DialogUtils.showCancellableWithIconRes(this,
				AppUtils.getString(R.string.xw_event_add_circle_error), error,
				R.mipmap.public_release_fail);
	}

	@Override
	public void onEnterEventFailed(String message) {
		hideLoading();
		DialogUtils.showCancellableWithIconRes(this, AppUtils.getString(R.string.qr_scan_enter_failed),
				message, R.mipmap.public_release_fail);
	}

	@Override
	public void onRelationUpdateFailed(String error) { }

	@Override
	public void onRelationUpdated(boolean isSuccess) { }

	/**
	 * position is the string resource id of the chosen menu item; ids other than the three cases
	 * are ignored.
	 */
	private void onShareAction(int position) {
		switch (position) {
			case R.string.share_shield:
				showLoading();
				presenter.updateRelation(RequestRelationBean.getBlock(
						event.getActivityId()));
				break;
			case R.string.share_report:
				new ReportPopupWindow(this, event.getActivityId(), 0).show();
				break;
			case R.string.share_cancel_shield:
				showLoading();
				presenter.updateRelation(
						RequestRelationBean.getUnBlock(event.getActivityId()));
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		VideoManager.getInstance().release();
	}

	@Override
	protected void logPageViewTime(long duration) {
		super.logPageViewTime(duration);
		if (event != null) {
			AnalyticsHelper.reportEvent(new BrowseEvent(activityId,
					event.getTitle(),
					AppUtils.getString(R.string.xw_event_name), duration));
		}
	}

	@Override
	public void onEventDetailLoaded(XWEventBean event) {
		hideLoading();
		this.event = event;
		createToastView();
	}
}
