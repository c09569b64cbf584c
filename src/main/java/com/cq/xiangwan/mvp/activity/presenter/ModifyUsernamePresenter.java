/*
 * Submits a new nickname through NameUpdateApi and tells the view whether it succeeded. The
 * response body is not used, and on failure only the message is forwarded.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.NameUpdateApi;
import com.cq.xiangwan.mvp.activity.contract.ModifyUsernameContract;

public class ModifyUsernamePresenter extends BasePresenterImpl<ModifyUsernameContract.View> implements ModifyUsernameContract.Presenter {
    private NameUpdateApi nameUpdateApi = new NameUpdateApi();

    @Override
    public void updateName(String nickname) {
        nameUpdateApi.updateName(nickname, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.showUsernameSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showUsernameError(message);
                }
            }
        });
    }
}
