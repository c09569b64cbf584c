/*
 * Sends a password change request through ModifyPasswordApi and reports the outcome to the view.
 * The response string is ignored on success, and failures pass both the error code and the message
 * on.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.ModifyPasswordApi;
import com.cq.xiangwan.entity.setting.RequestModifyPassBean;
import com.cq.xiangwan.mvp.activity.contract.ModifyPasswordContract;

public class ModifyPasswordPresenter extends BasePresenterImpl<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {
    private ModifyPasswordApi modifyPasswordApi = new ModifyPasswordApi();

    @Override
    public void modifyPassword(RequestModifyPassBean modifyPassBean) {
        modifyPasswordApi.modifyPassword(modifyPassBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // Success carries no data to the view, and the returned string is not read.
                    view.showPasswordSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    // Unlike most other error paths in these presenters, the numeric code is
                    // passed on as well as the message.
                    view.showPasswordFailure(code, message);
                }
            }
        });
    }
}
