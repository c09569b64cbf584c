/*
 * Feeds the map view with five independent loads from ActivityFilterModel: a paged activity list,
 * the category tree, activities for map markers, a filtered set for one marker, and banners for a
 * given id. Every HttpCallback here is built with the same false argument. Each callback forwards
 * to MapContract.View only while a view is attached, and the captured marker or bannerId is echoed
 * back so each reply is matched to its request.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.amap.api.maps.model.Marker;
import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.ActivityFilterModel;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.RequestActListBean;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.map.MapListRequest;
import com.cq.xiangwan.entity.map.ScreenRequest;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.mvp.fragment.contract.MapContract;

public class MapPresenter extends BasePresenterImpl<MapContract.View>
        implements MapContract.Presenter {
    /**
     * Created once in the constructor and shared by all five request methods.
     */
    private ActivityFilterModel model;

    public MapPresenter() {
        model = new ActivityFilterModel();
    }

    public void loadActivities(RequestActListBean request) {
        // Both the view and the result are checked, so a null result produces no call to the view
        // at all rather than an error.
        model.getActivityListByRequest(request, new HttpCallback<ActivityListBean>(false) {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null && result != null) {
                    // Load-more when currPage > 0; last page when currPage reaches totalPage - 1 or
                    // the total is below one page.
                    view.showEventList(result.getCurrPage() > 0,
                            result.getCurrPage() >= result.getTotalPage() - 1
                                    || result.getTotalCount() < result.getPageSize(),
                            result.getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showToast(message);
                }
            }
        });
    }

    /**
     * The category bean goes to showCategory without any processing, and errors use showWarning.
     */
    public void loadMapCategories() {
        model.getCategories(new HttpCallback<PublicsCategoryBean>(false) {
            @Override
            public void onSuccess(PublicsCategoryBean result) {
                if (view != null) {
                    view.showCategory(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showWarning(message);
                }
            }
        });
    }

    /**
     * The whole ActivityListBean goes to showActivityMarkers. Unlike loadActivities, no paging
     * flags are derived and a null result is not filtered out here.
     */
    public void loadMapList(MapListRequest mapRequest) {
        model.getMapActivities(mapRequest, new HttpCallback<ActivityListBean>(false) {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null) {
                    view.showActivityMarkers(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showMessage(message);
                }
            }
        });
    }

    /**
     * marker is final and is handed back with the result, tying the filtered activities to the
     * marker the request was made for.
     */
    public void loadScreenedActivities(ScreenRequest screenRequest, final Marker marker) {
        model.filterActivities(screenRequest, new HttpCallback<ActivityListBean>(false) {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null) {
                    view.showActivityInfo(result, marker);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }

    /**
     * bannerId is echoed in every outcome so the view can match the reply to its request. A null
     * result and a failed call both lead to showBanners(bannerId, null), so a banner error never
     * reaches the view as a message.
     */
    public void loadBannersById(final int bannerId) {
        model.getBannerListByType(bannerId, new HttpCallback<ResultBannerListBean>(false) {
            @Override
            public void onSuccess(ResultBannerListBean result) {
                if (view != null) {
                    if (result != null) {
                        view.showBanners(bannerId, result.getList());
                    } else {
                        view.showBanners(bannerId, null);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showBanners(bannerId, null);
                }
            }
        });
    }
}
