/*
 * Loads and saves the privacy and safety switches through PrivateSafeModel. Loading shows the
 * settings and stores them in CacheManager, using an all-off bean when the server returns none.
 * Saving sends the whole bean and, when the reply comes, tells the view which row changed by its
 * index.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.PrivateSafeModel;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.setting.PrivateAndSafeBean;
import com.cq.xiangwan.mvp.activity.contract.PrivateAndSafeContract;

public class PrivateAndSafePresenter extends BasePresenterImpl<PrivateAndSafeContract.View> implements PrivateAndSafeContract.Presenter {
    private PrivateSafeModel privateSafeModel = new PrivateSafeModel();

    @Override
    public void savePrivateAndSafe(int index, boolean newStatus, PrivateAndSafeBean privateAndSafeBean) {
        // newStatus is not written into the bean here. Only the bean is sent, and newStatus is
        // used only on the error path.
        privateSafeModel.savePrivateAndSafe(privateAndSafeBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // On success the view gets back the bean that was sent, since the reply is a
                    // plain string.
                    view.showSettingItem(index, privateAndSafeBean);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    // On failure the view gets index and newStatus back with the message, so it
                    // can act on the switch it tried to change.
                    view.updateSettingResult(index, newStatus, message);
                }
            }
        });
    }

    @Override
    public void loadPrivateAndSafe() {
        privateSafeModel.getPrivateAndSafe(new HttpCallback<PrivateAndSafeBean>() {
            @Override
            public void onSuccess(PrivateAndSafeBean result) {
                if (view != null) {
                    if (result != null) {
                        view.showSettings(result);
                    } else {
                        // no settings stored yet: fall back to everything switched off
                        result = new PrivateAndSafeBean(false, false, false, false, false);
                        view.showSettings(result);
                    }
                    // The settings are saved in both branches, but only while the view is present.
                    // With no view, nothing is cached.
                    CacheManager.getInstance().savePrivateAndSafe(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showSettingError(message);
                }
            }
        });
    }
}
