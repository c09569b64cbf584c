/*
 * Declares activity search. The data calls search with a RequestSearchBean and load hot words, and
 * the View shows history tags, result pages of XWEventBean or an error. The Presenter adds no
 * methods beyond the base Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.search.RequestHotWordBean;
import com.cq.xiangwan.entity.search.RequestSearchBean;

import java.util.List;

/**
 * Activity search; the top-level methods are the data API that SearchApi implements.
 */
public interface SearchContract {

    void search(RequestSearchBean params, HttpCallback<ActivityListBean> callback);

    void getHotWords(HttpCallback<RequestHotWordBean> callback);

    interface View extends BaseView {
        void showHistory(List<String> tagList);

        /**
         * Each result page carries two flags next to the list: isLoadMore and canLoadMore.
         */
        void showSearchResults(boolean isLoadMore, boolean canLoadMore, List<XWEventBean> result);

        void showSearchError(String error);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
