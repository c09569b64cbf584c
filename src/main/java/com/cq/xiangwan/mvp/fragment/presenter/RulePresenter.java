/*
 * Loads rule categories from PublicsCategoryApi and keeps a loading state around the request,
 * hiding it on both the success and error paths.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.PublicsCategoryApi;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.mvp.fragment.contract.RuleContract;

public class RulePresenter extends BasePresenterImpl<RuleContract.View> implements RuleContract.Presenter {

    private PublicsCategoryApi ruleModel = new PublicsCategoryApi();

    @Override
    public void loadRules() {
        // Runs before the request and without a null check, so loadRules requires an attached
        // view.
        view.showLoading();
        ruleModel.getPublicsCategories(new HttpCallback<PublicsCategoryBean>(false) {
            @Override
            public void onSuccess(PublicsCategoryBean result) {
                // hideLoading comes first on each path, so the loading state ends before the
                // categories or the error appear.
                if(view != null){
                    view.hideLoading();
                    view.showRuleCategory(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) {
                    view.hideLoading();
                    view.showError(msg);
                }
            }
        });
    }

}
