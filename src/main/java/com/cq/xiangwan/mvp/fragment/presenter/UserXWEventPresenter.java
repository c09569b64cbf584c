/*
 * Requests the user's own activities page by page through MyActivityApi and passes them to the
 * view with paging flags computed from the reply.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.R;
import com.cq.xiangwan.model.fragment.MyActivityApi;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.mvp.fragment.contract.UserXWEventContract;

public class UserXWEventPresenter extends BasePresenterImpl<UserXWEventContract.View> implements UserXWEventContract.Presenter {
    private MyActivityApi model = new MyActivityApi();

    public void loadActivities(RequestMyActivitysBean request) {
        model.queryMyActivities(request, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null) {
                    if (result != null) {
                        // Arguments are no-more, then first-page, then rows, and both flags come
                        // from the reply rather than the request. For example, currPage 0,
                        // totalPage 3, totalCount 25 and pageSize 10 give false and true, while
                        // currPage 2 of 3 gives no-more true.
                        view.showEventList(result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize(), result.getCurrPage() == 0, result.getList());
                    } else {
                        // A null body is shown as a data-format error rather than an empty list.
                        view.showError(AppUtils.getString(R.string.data_format_error));
                    }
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
