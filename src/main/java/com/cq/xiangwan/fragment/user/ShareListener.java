/*
 * Counts a successful share for one site row. When the share platform reports completion, it
 * raises the held item's share count by one. It then writes the item back into the fragment's
 * adapter at the position captured when the listener was created, so that row shows the new count.
 */
package com.cq.xiangwan.fragment.user;

import cn.sharesdk.framework.Platform;

import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.sharing.ShareCallbackAdapter;

import java.util.HashMap;

class ShareListener extends ShareCallbackAdapter {
    ShareListener(UserXWSiteFragment fragment, XWEventSiteBean item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    final UserXWSiteFragment fragment;
    final XWEventSiteBean item;
    final int position;

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        item.setShareCount(item.getShareCount() + 1);
        fragment.siteAdapter.setData(position, item);
    }
}
