/*
 * Drives a team preview screen through one TeamApi. It loads an event, a group's details and its
 * crew, and it runs group actions: quitting an activity, dissolving or leaving a group, changing
 * the crew limit and kicking a member. Each method sends one request and reports either outcome to
 * the attached TeamPreviewContract.View. Every callback checks the view for null first. The
 * presenter keeps no state between calls, so the view must issue follow-up loads itself after an
 * action succeeds.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.TeamApi;
import com.cq.xiangwan.entity.common.RequestActivityIdBean;
import com.cq.xiangwan.entity.crew.GroupDetailBean;
import com.cq.xiangwan.entity.crew.RequestAboutGroupBean;
import com.cq.xiangwan.entity.crew.RequestKickCrewBean;
import com.cq.xiangwan.entity.crew.RequestModifyTeamMaxCrewBean;
import com.cq.xiangwan.entity.crew.ResultTeamCrewBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.TeamPreviewContract;

public class TeamPreviewPresenter extends BasePresenterImpl<TeamPreviewContract.View> implements TeamPreviewContract.Presenter {

    private TeamApi model;

    public TeamPreviewPresenter() {
        model = new TeamApi();
    }

    /**
     * Success goes to showEventUpdate and failure to showLeaveError, so the view must treat
     * showLeaveError as this load's error path.
     */
    public void loadEvent(String xwEventId) {
        model.getActivityById(xwEventId, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean data) {
                if (view != null) {
                    view.showEventUpdate(data);
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showLeaveError(errorStr);
                }
            }
        });
    }

    /**
     * Unlike loadEvent, this uses getEventDetail. Success goes to showEventDetail and errors to
     * showKickError.
     */
    public void refreshEvent(String xwEventId) {
        model.getEventDetail(xwEventId, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean data) {
                if (view != null) {
                    view.showEventDetail(data);
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showKickError(errorStr);
                }
            }
        });
    }

    /**
     * Looks the group up by group id. A null body on success is reported through showTransferError
     * with the generic network error string, so showGroupDetail never receives null.
     */
    public void loadTeamDetail(String xwGroupId) {
        model.getGroupDetail(xwGroupId, new HttpCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean data) {
                if (view != null) {
                    if (data != null) {
                        view.showGroupDetail(data);
                    } else {
                        view.showTransferError(AppUtils.getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showTransferError(errorStr);
                }
            }
        });
    }

    /**
     * Same handling as loadTeamDetail, but the group is found by event id through
     * getGroupDetailByActivity.
     */
    public void loadGroupDetail(String xwEventId) {
        model.getGroupDetailByActivity(xwEventId, new HttpCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean data) {
                if (view != null) {
                    if (data != null) {
                        view.showGroupDetail(data);
                    } else {
                        view.showTransferError(AppUtils.getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showTransferError(errorStr);
                }
            }
        });
    }

    /**
     * Crew is looked up by event id. Only the list from the response is passed on, through
     * showGroupCrew, and errors go to showPreviewError.
     */
    public void loadCrewList(String xwEventId) {
        model.getTeamCrewByActivity(xwEventId, new HttpCallback<ResultTeamCrewBean>() {
            @Override
            public void onSuccess(ResultTeamCrewBean data) {
                if (view != null) {
                    view.showGroupCrew(data.getList());
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showPreviewError(errorStr);
                }
            }
        });
    }

    /**
     * Same view calls as loadCrewList; only the lookup key differs, a group id sent to
     * getTeamCrewByGroup.
     */
    public void loadCrewMembers(String xwGroupId) {
        model.getTeamCrewByGroup(xwGroupId, new HttpCallback<ResultTeamCrewBean>() {
            @Override
            public void onSuccess(ResultTeamCrewBean data) {
                if (view != null) {
                    view.showGroupCrew(data.getList());
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showPreviewError(errorStr);
                }
            }
        });
    }

    /**
     * The bean is sent through model.joinActivity. The returned string is ignored, and success
     * only calls showPreviewLoading.
     */
    public void quitActivity(RequestActivityIdBean eventBean) {
        model.joinActivity(eventBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showPreviewLoading();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showInviteError(errorStr);
                }
            }
        });
    }

    /**
     * Sent through handleGroupRequest. Success calls showRefreshDone, and failure goes to
     * showJoinGroupError.
     */
    public void dissolveGroup(RequestAboutGroupBean bean) {
        model.handleGroupRequest(bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showRefreshDone();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showJoinGroupError(errorStr);
                }
            }
        });
    }

    /**
     * Success calls hideGroupLoading without passing the new limit on, so the view keeps whatever
     * value it sent.
     */
    public void modifyMaxCrew(RequestModifyTeamMaxCrewBean bean) {
        model.modifyTeamMaxCrew(bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.hideGroupLoading();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showMuteError(errorStr);
                }
            }
        });
    }

    /**
     * memberCount is not read from the response; the value the caller passes is echoed on success.
     * For example, kickCrew(4, bean) ends in showMemberCount(4), so the caller must pass the count
     * as it should be after the kick.
     */
    public void kickCrew(final int memberCount, RequestKickCrewBean bean) {
        model.kickCrew(bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showMemberCount(memberCount);
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showNoticeError(errorStr);
                }
            }
        });
    }

    /**
     * Sent through quitGroup. Success calls showPreviewEmpty, and failure goes to
     * showDismissError.
     */
    public void exitGroup(RequestAboutGroupBean bean) {
        model.quitGroup(bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showPreviewEmpty();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showDismissError(errorStr);
                }
            }
        });
    }
}
