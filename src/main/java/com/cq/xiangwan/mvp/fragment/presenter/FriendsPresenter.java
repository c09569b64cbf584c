/*
 * Loads one page of friends through FriendsModel and passes it, with its paging flags, to
 * FriendsContract.View.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.FriendsModel;
import com.cq.xiangwan.entity.common.RequestFriendsBean;
import com.cq.xiangwan.entity.common.ResultFriendsBean;
import com.cq.xiangwan.mvp.fragment.contract.FriendsContract;

public class FriendsPresenter extends BasePresenterImpl<FriendsContract.View>
        implements FriendsContract.Presenter {
    private FriendsModel model;

    public FriendsPresenter() {
        model = new FriendsModel();
    }

    /**
     * request is final because the callback reads its pageNum after the response arrives.
     */
    public void loadFriends(final RequestFriendsBean request) {
        model.getFriends(request, new HttpCallback<ResultFriendsBean>() {
            @Override
            public void onSuccess(ResultFriendsBean result) {
                if (view != null) {
                    // The argument order differs from the other list presenters: the last-page
                    // flag comes first and the load-more flag, taken from the request's pageNum,
                    // comes second. currPage 2 of totalPage 3, or totalCount 4 under pageSize 10,
                    // marks the last page.
                    view.showFriendList(result.getCurrPage() >= result.getTotalPage() - 1
                                    || result.getTotalCount() < result.getPageSize(),
                            request.getPageNum() > 0, result.getList());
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
