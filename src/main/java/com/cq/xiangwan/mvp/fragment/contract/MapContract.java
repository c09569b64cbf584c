/*
 * Declares the view and presenter pair for a map screen. It carries banners, categories, a paged
 * event list, activity markers with info for one marker, and four separate text channels.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.amap.api.maps.model.Marker;
import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface MapContract {

    /**
     * The widest view contract in this package: it combines banners, category data, an event list and
     * map markers.
     */
    interface View extends BaseView {
        /**
         * A position is sent with the banner list; the interface does not say what it indexes.
         */
        void showBanners(int position, List<AdBannerBean> list);

        /**
         * Takes one category bean, not a list.
         */
        void showCategory(PublicsCategoryBean publicsCategoryBean);

        /**
         * Messages, errors, warnings and toasts each have their own String method, so implementers
         * must handle all four.
         */
        void showMessage(String s);

        void showError(String s);

        void showWarning(String s);

        /**
         * Uses the same flag pair as the other paged lists.
         */
        void showEventList(boolean isRefresh, boolean isAll, List<XWEventBean> list);

        /**
         * The map Marker travels with the data, so the view need not look it up again.
         */
        void showActivityInfo(ActivityListBean activityListBean, Marker marker);

        void showToast(String s);

        /**
         * Takes the same ActivityListBean as showActivityInfo but no Marker, so it is not tied to
         * any existing marker.
         */
        void showActivityMarkers(ActivityListBean activityListBean);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
