/*
 * Declares the view and presenter pair for previewing and publishing an event. The presenter can
 * create, preview or submit, and the view gets an event, a raw HttpResult or text.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface PreViewContract {

    interface View extends BaseView {
        /**
         * Takes one bean, which the view shows whole.
         */
        void showEventPreview(XWEventBean xwEventBean);

        /**
         * Gets the whole HttpResult rather than a parsed bean, so interpreting it falls to the view.
         */
        void showResult(HttpResult httpResult);

        void showMessage(String s);

        void showToast(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * There are three entry points with different inputs: a bean, a String body and a
         * NameValuePair list.
         */
        void createActivity(CreateActivityBean paramsBean);

        /**
         * Takes the request body as a ready-made String, so the caller must build it.
         */
        void loadActivityPreview(String requestBody);

        /**
         * The parameter is named paramsBean but is a NameValuePair list, so the caller sets field
         * names and order.
         */
        void submitPublishForm(List<NameValuePair> paramsBean);
    }
}
