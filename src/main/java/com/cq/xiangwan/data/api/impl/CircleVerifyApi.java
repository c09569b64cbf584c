/*
 * Serves circle verification records: a paged list, deletion of one record, and the current
 * creation state. The list passes a PaginationRequestVo to getWithParams, the delete posts the
 * bean's toString() as JSON, and the state request carries no parameters. Results arrive only
 * through the callbacks.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RequestDeleteVerifyCircleBean;
import com.cq.xiangwan.entity.circle.ResultCircleVerifyBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.activity.contract.CircleVerifyContract;

public class CircleVerifyApi implements CircleVerifyContract {
    @Override
    public void getVerifyList(PaginationRequestVo vo, HttpCallback<ResultCircleVerifyBean> callback) {
        HttpManager.getInstance().getWithParams(ResultCircleVerifyBean.class, ApiUrls.circleVerifyListUrl(), vo, callback);
    }

    @Override
    public void deleteVerifyCircle(RequestDeleteVerifyCircleBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleVerifyDeleteUrl(), bean.toString(), callback);
    }

    @Override
    public void getVerifyInfo(HttpCallback<CircleVerifyBean> callback) {
        // No id or parameter is sent with this request; only the URL from circleCreateStateUrl is
        // used.
        HttpManager.getInstance().get(CircleVerifyBean.class, ApiUrls.circleCreateStateUrl(), callback);
    }
}
