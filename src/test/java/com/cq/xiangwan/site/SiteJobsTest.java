package com.cq.xiangwan.site;

import static com.cq.xiangwan.site.SiteFlow.account;
import static com.cq.xiangwan.site.SiteFlow.call;
import static com.cq.xiangwan.site.SiteFlow.data;
import static com.cq.xiangwan.site.SiteFlow.idle;
import static com.cq.xiangwan.site.SiteFlow.login;
import static com.cq.xiangwan.site.SiteFlow.next;
import static com.cq.xiangwan.site.SiteFlow.postSite;
import static com.cq.xiangwan.site.SiteFlow.site;
import static com.cq.xiangwan.site.SiteFlow.start;
import static com.cq.xiangwan.site.SiteFlow.tapRow;
import static com.cq.xiangwan.site.SiteFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteAdapter;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The site jobs J23, J41–J46, each run through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    @Before
    public void setUp() throws Exception {
        SiteFlow.reset();
    }

    private static int indexOf(List<XWEventSiteBean> rows, String id) {
        for (int i = 0; i < rows.size(); i++) if (id.equals(rows.get(i).getId())) return i;
        return -1;
    }

    @Test
    public void browseFeedShowsPostedSiteAndOpensItsDetail() throws Exception { // J23
        String[] poster = account("现场作者");
        String id = postSite(poster[1], null, "周末徒步的照片", 2);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 1));
        RecyclerView feed = main.findViewById(R.id.rvXWEventSite);
        XWEventSiteAdapter adapter = (XWEventSiteAdapter) feed.getAdapter();
        waitFor("the feed", () -> indexOf(adapter.getData(), id) >= 0);
        int row = indexOf(adapter.getData(), id) + adapter.getHeaderLayoutCount();
        XWEventSiteBean shown = adapter.getData().get(row - adapter.getHeaderLayoutCount());
        assertEquals("现场作者", shown.getCreator().getName());
        assertEquals(2, shown.getPictures().size());
        tapRow(feed, row, R.id.tvSiteReviewContent);
        XWEventSiteDetailActivity detail = next(main, XWEventSiteDetailActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("NO_OPEN_REVIEW", false));
    }
}
