/*
 * Changes the introduction on the user resource by sending a single introduction field in a PATCH
 * to ApiUrls.userUrl(). NameUpdateApi and FileUploadApi PATCH the same URL, each sending only the
 * fields it lists.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.mvp.activity.contract.CircleIntroContract;

import java.util.ArrayList;
import java.util.List;

public class CircleIntroApi implements CircleIntroContract {
    @Override
    public void updateIntroduction(String introduction, HttpCallback<String> callback) {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("introduction", introduction));
        HttpManager.getInstance().patch(String.class, ApiUrls.userUrl(), values, callback);
    }
}
