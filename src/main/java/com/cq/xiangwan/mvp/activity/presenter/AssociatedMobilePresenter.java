/*
 * Runs the mobile-number check through ContentApi and reports only the response's status code to
 * the view, not a payload.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.ContentApi;
import com.cq.xiangwan.mvp.activity.contract.AssociatedMobileContract;

public class AssociatedMobilePresenter extends BasePresenterImpl<AssociatedMobileContract.View>
        implements AssociatedMobileContract.Presenter {
    private ContentApi associatedMobileModel =new ContentApi();

    public void bindMobile(String accountId) {
        // The account id is sent as the content key.
        associatedMobileModel.getContent(accountId, new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                if(view!=null) view.showBindResult(result.getCode());
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null) view.showMobileError(errorMessrage);
            }
        });
    }
}
