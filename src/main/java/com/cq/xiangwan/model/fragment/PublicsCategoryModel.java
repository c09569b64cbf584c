/*
 * Fetches activity categories with a parameterless GET to activityCategoryUrl(), unlike
 * ActivityFilterModel.getCategories, which reads the same bean type from
 * activityCategoryListUrl().
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.mvp.fragment.contract.PublicsCategoryContract;

public class PublicsCategoryModel implements PublicsCategoryContract {
    @Override
    public void getPublicsCategories(HttpCallback<PublicsCategoryBean> callback) {
        HttpManager.getInstance().get(PublicsCategoryBean.class, ApiUrls.activityCategoryUrl(), callback);
    }
}
