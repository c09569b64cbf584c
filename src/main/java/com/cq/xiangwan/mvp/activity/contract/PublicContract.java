/*
 * Publishing contract. The presenter submits an event, or creates an activity with a request code.
 * The view receives the published event, a raw HttpResult tagged with a mode, a share error, or a
 * plain message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.entity.HttpResult;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

public interface PublicContract {

    interface View extends BaseView {
        void showPublicEvent(XWEventBean response);

        void showShareError(String info);

        /**
         * mode lets one callback serve several request kinds. The view has to branch on it to read
         * the HttpResult.
         */
        void showRequestResult(HttpResult response, int mode);

        void showMessage(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void submitEvent(XWEventBean event);

        /**
         * The requestCode given here is presumably what returns as mode in showRequestResult,
         * though the contract itself does not bind them.
         */
        void createActivity(CreateActivityBean activity, int requestCode);
    }
}
