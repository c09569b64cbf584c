/*
 * Fetches all circle categories with a parameterless GET to circleCategoryUrl() and hands the
 * parsed CircleCategoryBean to the callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.publics.CircleCategoryBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCategoryContract;

public class CircleCategoryModel implements CircleCategoryContract {
    @Override
    public void getCircleCategories(HttpCallback<CircleCategoryBean> circleCategoryBeanHttpCallback) {
        HttpManager.getInstance().get(CircleCategoryBean.class, ApiUrls.circleCategoryUrl(), circleCategoryBeanHttpCallback);
    }
}
