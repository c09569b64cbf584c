package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;

/**
 * Data API of renaming the user (NameUpdateApi).
 */
public interface NameUpdateContract {

    void updateName(String name, HttpCallback<String> callback);
}
