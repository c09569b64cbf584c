/*
 * Loads the paged want-to-play list and the banner list through one WantToPlayModel and hands both
 * to the attached view.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.WantToPlayModel;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.find.RequestWantToPlayBean;
import com.cq.xiangwan.entity.find.Want2PlayResultBean;
import com.cq.xiangwan.mvp.fragment.contract.Want2PlayContract;

public class Want2PlayPresenter extends BasePresenterImpl<Want2PlayContract.View> implements Want2PlayContract.Presenter {

    private WantToPlayModel model = new WantToPlayModel();

    public void loadWantToPlay(RequestWantToPlayBean request) {
        model.submitWantToPlay(request, new HttpCallback<Want2PlayResultBean>() {
            @Override
            public void onSuccess(Want2PlayResultBean result) {
                if (view != null) {
                    // Arguments are no-more, load-more, rows, and the one-page test uses the
                    // request's pageSize. For example, pageSize 10 with totalCount 8 is no-more,
                    // as is currPage 4 of totalPage 5. A pageNum above 0 marks load-more.
                    view.showWantList(request.getPageSize() > result.getTotalCount() || result.getCurrPage() >= result.getTotalPage() - 1, request.getPageNum() > 0, result.getList());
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

    public void loadBanner() {
        model.getBannerList(new HttpCallback<ResultBannerListBean>() {
            @Override
            public void onSuccess(ResultBannerListBean result) {
                // The whole banner list goes to the view rather than only its first entry. A null
                // result skips the call.
                if (result != null && view != null) {
                    view.showBanners(result.getList());
                }
            }
        });
    }
}
