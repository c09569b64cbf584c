/*
 * Loads the circle list through CircleListModel and hands the page to CircleContract.View. When
 * the call fails or returns no body, it hands over an error text instead.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.constants.Constants;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.model.fragment.CircleListModel;
import com.cq.xiangwan.entity.circle.RequestCircleList;
import com.cq.xiangwan.entity.circle.ResultCircleList;
import com.cq.xiangwan.mvp.fragment.contract.CircleContract;

public class CirclePresenter extends BasePresenterImpl<CircleContract.View>
        implements CircleContract.Presenter {
    private CircleListModel model;

    public CirclePresenter() {
        model = new CircleListModel();
    }

    public void loadCircleList(RequestCircleList request) {
        model.getCircleList(request, new HttpCallback<ResultCircleList>() {
            @Override
            public void onSuccess(ResultCircleList result) {
                if (view != null) {
                    // A null result is treated as a format error, shown from the data_format_error
                    // string resource instead of reading page fields from it.
                    if (result != null) {
                        // The last-page test compares totalCount with Constants.DEFAULT_VALUE
                        // rather than with a page size from the response. With pages counted from
                        // 0, currPage 1 of totalPage 2 is last.
                        view.showActivityList(result.getCurrPage() > 0,
                                result.getCurrPage() >= result.getTotalPage() - 1
                                        || result.getTotalCount() < Constants.DEFAULT_VALUE,
                                result.getList());
                    } else {
                        view.showError(AppUtils.getString(R.string.data_format_error));
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }
}
