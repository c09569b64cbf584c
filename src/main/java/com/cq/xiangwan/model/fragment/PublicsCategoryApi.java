/*
 * Loads the public category list with one GET that takes no parameters, and decodes the reply into
 * PublicsCategoryBean for the given callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.mvp.fragment.contract.PublicsCategoryContract;

public class PublicsCategoryApi implements PublicsCategoryContract {

    @Override
    public void getPublicsCategories(HttpCallback<PublicsCategoryBean> httpCallback) {
        HttpManager.getInstance().get(PublicsCategoryBean.class, ApiUrls.getPublicsCategoryUrl(), httpCallback);
    }
}
