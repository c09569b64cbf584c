/*
 * Declares reading and saving the privacy settings as one PrivateAndSafeBean; saving reports back
 * only a String.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.setting.PrivateAndSafeBean;

/**
 * Data API of PrivateSafeModel (the privacy settings).
 */
public interface PrivateSafeContract {
    void getPrivateAndSafe(HttpCallback<PrivateAndSafeBean> callback);

    void savePrivateAndSafe(PrivateAndSafeBean safeBean, HttpCallback<String> stringHttpCallback);
}
