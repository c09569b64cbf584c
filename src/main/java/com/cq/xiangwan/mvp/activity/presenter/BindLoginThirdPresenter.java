/*
 * Drives the third-party bind screen through one ThirdLoginApi: signing in with a third-party
 * account, binding one, and checking which step to show for an account type. Login and bind share
 * a reporting path. On success the view gets the UserBean inside the UserInfoResultBean, and on
 * failure the message goes to showBindError. Each callback drops its result when no view is set.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.ThirdLoginApi;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.BindLoginThirdContract;

public class BindLoginThirdPresenter extends BasePresenterImpl<BindLoginThirdContract.View>
        implements BindLoginThirdContract.Presenter {
    private ThirdLoginApi bindLoginThirdModel =new ThirdLoginApi();

    public void loginThird(RequestThirdLoginBean requestUser) {
     bindLoginThirdModel.thirdPartyLogin(requestUser, new HttpCallback<UserInfoResultBean>() {
         @Override
         public void onSuccess(UserInfoResultBean result) {
             if(view!=null) view.showBindSuccess(result.getUser());
         }

         @Override
         public void onError(int errorCode, String errorMessrage) {
             if(view!=null) view.showBindError(errorMessrage);
         }
     });
    }

    public void bindThirdLogin(RequestThirdLoginBean requestUser) {
        bindLoginThirdModel.thirdPartyBind(requestUser, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if(view!=null)  view.showBindSuccess(result.getUser());
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null) view.showBindError(errorMessrage);
            }
        });
    }

    /**
     * The String the server returns is ignored. On success the view gets back the type that was
     * requested, so checkBindStatus(2) leads to showBindStep(2).
     */
    public void checkBindStatus(int type) {
        bindLoginThirdModel.fetchAccountType(type, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view!=null) view.showBindStep(type);
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
               // This error goes to showLoginError, not to showBindError like the other two calls.
               if(view!=null) view.showLoginError(errorMessrage);
            }
        });
    }
}
