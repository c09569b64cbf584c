/*
 * Loads one page of event crew entries through CrewListApi and passes them to the view along with
 * two paging flags. Errors go to the view as a message. Each callback checks the view for null
 * before using it.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CrewListApi;
import com.cq.xiangwan.entity.xwevent.CrewListBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.activity.contract.MessageViewCrewContract;

public class MessageViewCrewPresenter extends BasePresenterImpl<MessageViewCrewContract.View> implements MessageViewCrewContract.Presenter {
    private CrewListApi crewListApi = new CrewListApi();

    @Override
    public void loadCrewMessages(RequestCrewBean request) {
        crewListApi.getEventCrewList(request, new HttpCallback<CrewListBean>() {
            @Override
            public void onSuccess(CrewListBean result) {
                if (view != null) {
                    // The first flag is false only for page 0. The second is true when currPage
                    // reaches totalPage - 1 or when the total is under one page. With totalPage 3
                    // and currPage 2, 2 >= 2 gives true. With totalCount 5 and pageSize 10 it is
                    // true on any page.
                    view.showCrewMessages(request.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1
                            || result.getTotalCount() < result.getPageSize(), result.getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showCrewMessageError(message);
                }
            }
        });
    }
}
