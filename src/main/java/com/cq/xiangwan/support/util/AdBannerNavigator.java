/*
 * Turns an ad banner's link string into navigation. A prefix such as activityId: or userId: picks
 * an in-app screen, and the text after the prefix goes into that screen's Bundle. Other links
 * either open in ProtocolActivity or, for http links, go to the system viewer. The two shorter
 * overloads only supply defaults and delegate to the four-argument version, which does the work.
 */
package com.cq.xiangwan.support.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.competition.YouthDebateActivity;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.AdBannerBean;

public class AdBannerNavigator {
    /**
     * Defaults to opening unprefixed links in ProtocolActivity, and the next overload fixes
     * closeable to false.
     */
    public static void openBanner(BaseActivity activity, AdBannerBean bean) {
        openBanner(true, activity, bean);
    }

    /**
     * Keeps closeable false. Passing openInProtocol false sends http links to an external viewer
     * instead of ProtocolActivity.
     */
    public static void openBanner(boolean openInProtocol, BaseActivity activity, AdBannerBean bean) {
        openBanner(false, openInProtocol, activity, bean);
    }

    /**
     * A null bean or an empty link opens nothing. Prefixes are tested in the order below, and the
     * first match wins.
     */
    public static void openBanner(boolean closeable, boolean openInProtocol, BaseActivity activity, AdBannerBean bean) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            String linkUrl = bean.getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                if (linkUrl.startsWith("activityId:")) {//活动id
                    // replace strips every occurrence of the prefix text, not just the leading
                    // one; for example, activityId:42 gives the id 42.
                    bundle.putString("ACTIVITY_ID", linkUrl.replace("activityId:", ""));
                    activity.openActivityWithBundle(XWEventDetailActivity.class, bundle);
                } else if (linkUrl.startsWith("actLogId:")) {//活动记录id
                    // IntentRouter sets this same flag and key for its type 1, so both entry
                    // points open the site screen the same way.
                    bundle.putBoolean("NO_OPEN_REVIEW", true);
                    bundle.putString("XWEVENT_SITE_ID", linkUrl.replace("actLogId:", ""));
                    activity.openActivityWithBundle(XWEventSiteDetailActivity.class, bundle);
                } else if (linkUrl.startsWith("userId:")) {//用户Id
                    bundle.putString("USER_ID", linkUrl.replace("userId:", ""));
                    activity.openActivityWithBundle(UserHomeActivity.class, bundle);
                } else if (linkUrl.startsWith("circleId:")) {//圈子Id
                    bundle.putString("KEY_ID", linkUrl.replace("circleId:", ""));
                    activity.openActivityWithBundle(CircleHomeActivity.class, bundle);
                } else if (linkUrl.startsWith("debateId:")) {//青年辩论大赛
                    // debateId: opens the contest screen without a bundle, so anything after the
                    // prefix is ignored.
                    activity.openActivity(YouthDebateActivity.class);
                } else if (linkUrl.startsWith("debaterId:")) {//辩手Id
                    bundle.putString("KEY_ID", linkUrl.replace("debaterId:", ""));
                    // Unlike debateId:, this passes the id and a POSITION of 2 to the same screen.
                    bundle.putInt("POSITION", 2);
                    activity.openActivityWithBundle(YouthDebateActivity.class, bundle);
                } else if (openInProtocol) {
                    if (!TextUtils.isEmpty(bean.getText())) {
                        bundle.putString("TITLE", bean.getText());
                    }
                    bundle.putBoolean("KEY_BOOLEAN", closeable);
                    // closeable travels under KEY_BOOLEAN, and the link is passed through
                    // ApiUrls.resolveFileUrl before being stored.
                    bundle.putString("PROTOCOL_URL", ApiUrls.resolveFileUrl(linkUrl));
                    activity.openActivityWithBundle(ProtocolActivity.class, bundle);
                } else if (linkUrl.startsWith("http")) {
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    action.setData(Uri.parse(linkUrl));
                    activity.startActivity(action);
                }
            }
        }
    }
}
