/*
 * Counts a finished share for one event-site item by raising that item's share count by one. It
 * then pushes the same bean back into the owning fragment's list adapter at the item's position,
 * so the row shows the new count.
 */
package com.cq.xiangwan.fragment.find;

import cn.sharesdk.framework.Platform;

import com.cq.xiangwan.sharing.ShareCallbackAdapter;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.HashMap;

class ShareCallback extends ShareCallbackAdapter {

    private final SiteFragment fragment;
    private final XWEventSiteBean eventSite;
    private final int position;

    ShareCallback(SiteFragment fragment, XWEventSiteBean eventSite, int position) {
        this.fragment = fragment;
        this.eventSite = eventSite;
        this.position = position;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        eventSite.setShareCount(eventSite.getShareCount() + 1);
        // Writes back at the position captured when the callback was built, so the row must still
        // sit at that index when the share completes.
        fragment.siteAdapter.setData(position, eventSite);
    }
}
