/*
 * Counts a finished share. When the share completes, it adds one to the post's share count. It
 * then writes the post back into the fragment's adapter at the position captured when the popup
 * opened.
 */
package com.cq.xiangwan.fragment.xwevent;

import cn.sharesdk.framework.Platform;

import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.sharing.ShareCallbackAdapter;

import java.util.HashMap;

class SiteShareListener extends ShareCallbackAdapter {

    final XWEventSiteFragment fragment;
    final XWEventSiteBean bean;
    final int position;

    SiteShareListener(XWEventSiteFragment fragment, XWEventSiteBean bean, int i) {
        this.fragment = fragment;
        this.bean = bean;
        position = i;
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        bean.setShareCount(bean.getShareCount() + 1);
        // siteAdapter is package-private on the fragment, which lets this class reach it directly.
        fragment.siteAdapter.setData(position, bean);
    }
}
