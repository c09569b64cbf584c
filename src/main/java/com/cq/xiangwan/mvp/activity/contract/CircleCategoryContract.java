package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.publics.CircleCategoryBean;

/**
 * Data API of the circle categories, implemented by CircleCategoryModel.
 */
public interface CircleCategoryContract {
    void getCircleCategories(HttpCallback<CircleCategoryBean> circleCategoryBeanHttpCallback);
}
