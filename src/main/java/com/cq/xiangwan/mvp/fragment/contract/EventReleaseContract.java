/*
 * Declares the asynchronous calls for listing event sites, releasing a site and attaching pictures
 * or a video to it.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;

import java.util.List;

/**
 * Data API of releasing event sites with pictures or video (EventReleaseApi).
 */
public interface EventReleaseContract {

    /**
     * Paging comes from the shared PaginationRequestVo.
     */
    void queryEventSites(PaginationRequestVo paginationRequestVo, HttpCallback<ResultXWEventSiteBean> callback);

    /**
     * The boolean sits before the bean and picks between two submissions; its exact effect is not
     * defined here.
     */
    void submitReleaseSite(boolean isRelease, RequestReleaseSiteBean paramsBean, HttpCallback<String> callback);

    /**
     * There are two text-based release calls. The second adds an int type whose values are not
     * defined in this interface.
     */
    void releaseSite(String source, HttpCallback<String> callback);

    void releaseSiteWithText(int type, String source, HttpCallback<String> callback);

    /**
     * Pictures and video are attached by siteId, so the target site's id must already be known.
     */
    void uploadPictures(String siteId, List<PictureBean> pictures, HttpCallback<String> callback);

    /**
     * Takes one VideoBean, where uploadPictures takes a list.
     */
    void uploadVideo(String siteId, VideoBean vodVideo, HttpCallback<String> httpCallback);
}
