/*
 * Loads one page of crew members through CrewListModel and gives the rows to the view with paging
 * flags.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.CrewListModel;
import com.cq.xiangwan.entity.xwevent.CrewListBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.XWEventRuleContract;

public class XWEventRulePresenter extends BasePresenterImpl<XWEventRuleContract.View> implements XWEventRuleContract.Presenter {

    private CrewListModel model = new CrewListModel();

    public void loadCrewList(RequestCrewBean request) {
        model.getCrewList(request, new HttpCallback<CrewListBean>() {
            @Override
            public void onSuccess(CrewListBean result) {
                if (view != null) {
                    // Arguments are load-more, no-more, rows, with load-more from the request's
                    // pageNum and no-more from the reply. For example, pageNum 1 with currPage 1
                    // of totalPage 2 gives true, true. pageNum 0 with totalCount 30, pageSize 10
                    // and currPage 0 of 3 gives false, false.
                    view.showCrewList(request.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize(), result.getList());
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showError(des);
                }
            }
        });
    }
}
