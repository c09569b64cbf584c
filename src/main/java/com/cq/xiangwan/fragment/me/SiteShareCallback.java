/*
 * Share-platform listener for one list row. It holds the fragment, the site and the row position
 * captured when sharing started.
 */
package com.cq.xiangwan.fragment.me;

import cn.sharesdk.framework.Platform;

import com.cq.xiangwan.sharing.ShareCallbackAdapter;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.HashMap;

class SiteShareCallback extends ShareCallbackAdapter {
    final MeXWSiteFragment fragment;
    final XWEventSiteBean site;
    final int position;

    SiteShareCallback(MeXWSiteFragment fragment, XWEventSiteBean site, int position) {
        super();
        this.fragment = fragment;
        this.site = site;
        this.position = position;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        site.setShareCount(site.getShareCount() + 1);
        fragment.adapter.setData(position, site);
    }
}
