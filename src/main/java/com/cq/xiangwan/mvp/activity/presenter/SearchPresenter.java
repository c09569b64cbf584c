/*
 * Runs paged searches and loads hot search words through a SearchApi, passing results to the
 * attached SearchContract.View. Hot words are written to the CacheManager on each successful load.
 * When that load fails, the cached list is shown instead, so the view still gets a list.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.SearchApi;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.search.RequestHotWordBean;
import com.cq.xiangwan.entity.search.RequestSearchBean;
import com.cq.xiangwan.mvp.activity.contract.SearchContract;
import com.cq.xiangwan.user.CacheManager;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {

    private SearchApi model;

    public SearchPresenter() {
        model = new SearchApi();
    }

    public void search(RequestSearchBean bean) {
        model.search(bean, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean bean) {
                if (view != null) {
                    // The first flag marks the last page, treating currPage as zero-based. With
                    // currPage 2 and totalPage 3, 2 >= 2 gives true. With totalCount 5 and
                    // pageSize 10, the flag is also true on page 0. The second flag is true for
                    // any page after page 0.
                    view.showSearchResults(bean.getCurrPage() >= bean.getTotalPage() - 1
                            || bean.getTotalCount() < bean.getPageSize(), bean.getCurrPage() > 0, bean.getList());
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showSearchError(errorStr);
                }
            }
        });
    }

    public void loadHotWords() {
        model.getHotWords(new HttpCallback<RequestHotWordBean>() {
            @Override
            public void onSuccess(RequestHotWordBean data) {
                // The cache is written before the view check, so it is updated even when no view
                // is attached.
                CacheManager.getInstance().saveHotSearch(data.getList());
                if (view != null) {
                    view.showHistory(data.getList());
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    // Failure falls back to the cached list, which may be older than the server's;
                    // the error text is never shown.
                    view.showHistory(CacheManager.getInstance().getSearchOrHotList(2));
                }
            }
        });
    }
}
