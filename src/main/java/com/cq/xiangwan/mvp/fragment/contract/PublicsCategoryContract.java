/*
 * Declares one asynchronous call that fetches event categories.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;

/**
 * Data API of the event categories; PublicsCategoryApi reads the publish categories,
 * PublicsCategoryModel the activity categories.
 */
public interface PublicsCategoryContract {

    /**
     * Takes no arguments, and the whole category set comes back as one bean.
     */
    void getPublicsCategories(HttpCallback<PublicsCategoryBean> callback);
}
