/*
 * Fetches the latest app release for the about screen and hands it to the view. One AppVersionApi,
 * created with the presenter, serves the call, and the result or the error message comes back
 * asynchronously through the callback.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.AppVersionApi;
import com.cq.xiangwan.entity.common.AppVersionBean;
import com.cq.xiangwan.mvp.activity.contract.AboutUsContract;

public class AboutUsPresenter extends BasePresenterImpl<AboutUsContract.View>
        implements AboutUsContract.Presenter{
    private AppVersionApi aboutUsModel=new AppVersionApi();

    public void loadAppVersion() {
        aboutUsModel.getAppVersion(new HttpCallback<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean result) {
                // The view is checked in each branch because the callback can arrive while no view
                // is set, and the result is then dropped.
                if(view!=null) view.showAppVersion(result);
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null) view.showAboutError(errorMessrage);
            }
        });
    }
}
