/*
 * Fetches the circle categories from CircleCategoryModel and passes either the result or the error
 * text to the view, provided a view is attached.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.CircleCategoryModel;
import com.cq.xiangwan.entity.publics.CircleCategoryBean;
import com.cq.xiangwan.mvp.activity.contract.CircleSelectTypeContract;

public class CircleSelectTypePresenter extends BasePresenterImpl<CircleSelectTypeContract.View> implements CircleSelectTypeContract.Presenter {

    private CircleCategoryModel model;

    public CircleSelectTypePresenter() {
        model = new CircleCategoryModel();
    }

    @Override
    public void loadCategories() {
        // Takes no arguments, so every call requests the full category set and hands the
        // CircleCategoryBean over unchanged.
        model.getCircleCategories(new HttpCallback<CircleCategoryBean>() {
            @Override
            public void onSuccess(CircleCategoryBean result) {
                if (view != null)
                    view.showCategories(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showCategoryLoadError(desc);
            }
        });
    }
}
