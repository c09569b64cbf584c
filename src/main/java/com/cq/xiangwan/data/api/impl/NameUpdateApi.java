/*
 * Sends a new name as one name field in a PATCH to the user URL; CircleIntroApi and FileUploadApi
 * use the same URL and verb, each with only its own fields.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.mvp.activity.contract.NameUpdateContract;

import java.util.ArrayList;
import java.util.List;

public class NameUpdateApi implements NameUpdateContract {
    @Override
    public void updateName(String name, HttpCallback<String> callback) {
        List<NameValuePair> values = new ArrayList<>();
        // Only this one pair is sent, so no other user field is part of the request.
        values.add(new NameValuePair("name", name));
        HttpManager.getInstance().patch(String.class, ApiUrls.userUrl(), values, callback);
    }
}
