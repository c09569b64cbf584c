/*
 * Gathers the debate data calls in one interface. Every method is a default that throws
 * UnsupportedOperationException, so an implementer overrides only the calls it serves. A call to a
 * method it did not override compiles and then fails at runtime. Callers must therefore know which
 * implementation they hold before calling anything.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebateBaseListBean;
import com.cq.xiangwan.entity.debate.DebateListBean;
import com.cq.xiangwan.entity.debate.DebatePushListBean;
import com.cq.xiangwan.entity.debate.RequestVoteDebateBean;

/**
 * Data API of the debate tabs. DebateModel serves the debate list tab (list, banner type 4),
 * DebateApi the vote tab (base list, push list, vote, banner type 5); each serves only its own calls.
 */
public interface DebateContract {

    /**
     * Calling this on an implementation that does not override it throws at once, and the callback
     * is never invoked.
     */
    default void getDebateList(HttpCallback<DebateListBean> callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Has the same callback type as queryDebateBanners below. Calling the name the implementation
     * did not override throws, even though the signatures look interchangeable.
     */
    default void getDebateBannerList(HttpCallback<ResultBannerListBean> callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * The same throwing default applies to the three vote-tab calls that follow.
     */
    default void queryDebateBaseList(HttpCallback<DebateBaseListBean> httpCallback) {
        throw new UnsupportedOperationException();
    }

    default void queryDebatePushList(HttpCallback<DebatePushListBean> httpCallback) {
        throw new UnsupportedOperationException();
    }

    /**
     * The vote result is a raw String, so any status inside it has to be read by the caller.
     */
    default void submitDebateVote(RequestVoteDebateBean requestVoteDebateBean, HttpCallback<String> httpCallback) {
        throw new UnsupportedOperationException();
    }

    default void queryDebateBanners(HttpCallback<ResultBannerListBean> httpCallback) {
        throw new UnsupportedOperationException();
    }
}
