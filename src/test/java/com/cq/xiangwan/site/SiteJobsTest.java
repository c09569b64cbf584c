/*
 * Drives the site-post screens end to end under Robolectric. Each test seeds accounts, activities
 * and posts through the SiteFlow helpers, starts a screen, and waits with waitFor for the
 * asynchronous loads. It then taps views and checks two things: what the adapters and views show,
 * and what the server data reports through site, data or call. SiteFlow.reset runs before every
 * test, and each test then creates its own accounts and posts. Private helpers find a list once
 * its tab appears, turn a post id into a row, return the showing popup, lay a list out for
 * tapping, and build a picked photo or a short WAV body for upload.
 */
package com.cq.xiangwan.site;

import static com.cq.xiangwan.site.SiteFlow.account;
import static com.cq.xiangwan.site.SiteFlow.activity;
import static com.cq.xiangwan.site.SiteFlow.call;
import static com.cq.xiangwan.site.SiteFlow.data;
import static com.cq.xiangwan.site.SiteFlow.idle;
import static com.cq.xiangwan.site.SiteFlow.login;
import static com.cq.xiangwan.site.SiteFlow.next;
import static com.cq.xiangwan.site.SiteFlow.postSite;
import static com.cq.xiangwan.site.SiteFlow.site;
import static com.cq.xiangwan.site.SiteFlow.start;
import static com.cq.xiangwan.site.SiteFlow.tap;
import static com.cq.xiangwan.site.SiteFlow.tapRow;
import static com.cq.xiangwan.site.SiteFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventCreateReviewActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteBindActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteViewMediaActivity;
import com.cq.xiangwan.adapter.user.XWEventSiteMeAdapter;
import com.cq.xiangwan.adapter.xweventsite.XWEventHistoryAdapter;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteAdapter;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.google.gson.JsonObject;
import com.cq.xiangwan.adapter.xweventsite.XWEventSiteReviewItemAdapter;
import com.cq.xiangwan.user.CacheManager;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ThrottleUtils;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The site jobs J23, J41–J46, each run through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from whatever state reset leaves and adds
        // its own accounts, activities and posts after it.
        SiteFlow.reset();
    }

    /** The list of the Find tab's first site page, once the tabs have come. */
    private static RecyclerView feed(MainActivity main) {
        // The list view is absent until the tabs arrive, so this polls until it is in the
        // hierarchy; the lookup below then does not return null.
        waitFor("the site tabs", () -> main.findViewById(R.id.rvXWEventSite) != null);
        return main.findViewById(R.id.rvXWEventSite);
    }

    /** The event detail's sites tab: its list, once the tab shows. */
    private static RecyclerView sitesTab(XWEventDetailActivity detail) {
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.vpXWEventDetail)).setCurrentItem(2);
        // Index 2 selects the pager's third page; that page's list is created only after the pager
        // builds it, hence the wait before the lookup.
        waitFor("the sites tab", () -> detail.findViewById(R.id.rvXWEventSiteList) != null);
        return detail.findViewById(R.id.rvXWEventSiteList);
    }

    /**
     * A linear search by id that returns -1 when the id is absent. The waits use -1 to mean "not
     * loaded yet" or "filtered out". Callers add getHeaderLayoutCount to turn a data index into a
     * layout position; for example, data index 0 with one header becomes row 1.
     */
    private static int indexOf(List<XWEventSiteBean> rows, String id) {
        for (int i = 0; i < rows.size(); i++) if (id.equals(rows.get(i).getId())) return i;
        return -1;
    }

    @Test
    public void browseFeedFiltersByTypeAndOpensASiteDetail() throws Exception { // J23
        // account returns a pair: element 0 is what login takes, and element 1 is passed to the
        // data calls that act as that account.
        String[] poster = account("现场作者");
        // One post with no activity and two photos, and a second post bound to a hiking activity
        // with one photo; the filter must separate them.
        String id = postSite(poster[1], null, "周末的照片", 2);
        String hike = postSite(poster[1], activity(poster[1], "南山徒步"), "南山的照片", 1);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 1));
        RecyclerView feed = feed(main);
        XWEventSiteAdapter adapter = (XWEventSiteAdapter) feed.getAdapter();
        // Both posts must be present before filtering, so that the later disappearance of the
        // first is caused by the filter and not by a slow first load.
        waitFor("the feed", () -> indexOf(adapter.getData(), id) >= 0 && indexOf(adapter.getData(), hike) >= 0);
        XWEventSiteBean shown = adapter.getData().get(indexOf(adapter.getData(), id));
        assertEquals("现场作者", shown.getCreator().getName());
        assertEquals(2, shown.getPictures().size());

        // The loop below searches the popup's tags for the hiking label, so the cached type list
        // must already hold it before the popup opens.
        waitFor("the types", () -> CacheManager.getInstance().getActTypeList() != null && CacheManager.getInstance().getActTypeList().contains("徒步"));
        tap(main.findViewById(R.id.ivTitleFilter));
        View filter = popup().getContentView();
        ViewGroup tags = filter.findViewById(R.id.tflActivityType);
        // Each tag is a TextView; only the two matching labels are tapped once each, and every
        // other tag keeps its state.
        for (int i = 0; i < tags.getChildCount(); i++) {
            String tag = ((TextView) tags.getChildAt(i)).getText().toString();
            if (tag.equals("全部") || tag.equals("徒步")) tap(tags.getChildAt(i)); // "all" off, hiking on
        }
        tap(filter.findViewById(R.id.btSubmit));
        // Both conditions are needed: the activity-less post must be gone and the hike must still
        // be shown.
        waitFor("the filtered feed", () -> indexOf(adapter.getData(), id) < 0 && indexOf(adapter.getData(), hike) >= 0);
        for (XWEventSiteBean site : adapter.getData()) assertNotNull(site.getActivityId()); // the tests' activities are all hikes
        // The row is the hike's data index plus the header count; tapping its text view is what
        // opens the detail screen checked next.
        tapRow(feed, indexOf(adapter.getData(), hike) + adapter.getHeaderLayoutCount(), R.id.tvSiteReviewContent);
        XWEventSiteDetailActivity detail = next(main, XWEventSiteDetailActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("NO_OPEN_REVIEW", false));

        tap(main.findViewById(R.id.ivTitleFilter)); // only followed posters: not this one
        tap(popup().getContentView().findViewById(R.id.ivPublisherFollowed));
        tap(popup().getContentView().findViewById(R.id.btSubmit));
        // Only the hike's absence is checked, because the followed-only feed may well be empty.
        waitFor("the followed-only feed", () -> indexOf(adapter.getData(), hike) < 0);
        tap(main.findViewById(R.id.ivTitleFilter));
        tap(popup().getContentView().findViewById(R.id.btCancel)); // reset
        // Submitting after cancel applies the reset filter; the wait below only passes once the
        // activity-less post is back.
        tap(popup().getContentView().findViewById(R.id.btSubmit));
        waitFor("the whole feed again", () -> indexOf(adapter.getData(), id) >= 0);
    }

    /**
     * Robolectric records the latest popup window; requiring isShowing as well keeps an earlier,
     * dismissed popup from being returned while a new one is still opening.
     */
    static PopupWindow popup() {
        waitFor("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types a comment into the shown InputReviewPopupWindow and taps "release". */
    static void submitReview(String text) {
        // Waits for the comment popup first, because the text field and release button live in its
        // content view and not in the activity.
        View window = popup().getContentView();
        ((EditText) window.findViewById(R.id.etInputReview)).setText(text);
        tap(window.findViewById(R.id.tvRightMenu));
        // idle runs the work queued by the tap before callers check counts or lists.
        idle();
    }

    @Test
    public void readSiteThenLikeCommentAndDeleteMyComment() throws Exception { // J42
        String[] poster = account("作者");
        String id = postSite(poster[1], null, "湖边露营", 1);
        // A review by the poster gives the detail screen exactly one review to show before the
        // reader acts.
        data("POST", "/actLog/review", "{\"actLogId\":\"" + id + "\",\"text\":\"第一条\"}", poster[1]);
        String[] me = account("读者");
        // The reader logs in, so the like and reviews below are recorded for the reader and not
        // the poster.
        login(me[0]);
        XWEventSiteDetailActivity detail = start(XWEventSiteDetailActivity.class, new Intent().putExtra("XWEVENT_SITE_ID", id));
        RecyclerView reviews = detail.findViewById(R.id.rvSiteReviewList);
        XWEventSiteReviewItemAdapter adapter = (XWEventSiteReviewItemAdapter) reviews.getAdapter();
        waitFor("the reviews", () -> adapter.getData().size() == 1);
        assertEquals("湖边露营", ((TextView) detail.findViewById(R.id.tvSiteReviewContent)).getText().toString());
        assertEquals("作者", ((TextView) detail.findViewById(R.id.tvSiteCreatorName)).getText().toString());
        assertTrue(detail.findViewById(R.id.tvSiteReviewContent).getHeight() > 0); // the header is laid out

        tap(detail.findViewById(R.id.llSiteLike));
        waitFor("the like", () -> "1".equals(((TextView) detail.findViewById(R.id.tvSiteLikeTotal)).getText().toString()));
        // site is read with the reader's data, so isLiked reflects the reader's own like.
        assertTrue(site(id, me[1]).get("isLiked").getAsBoolean());

        tap(detail.findViewById(R.id.tvReview));
        submitReview("   "); // blank after trimming: nothing is sent
        // The server's count is still 1, the poster's review, which proves the blank submit
        // reached nothing.
        assertEquals(1, site(id, me[1]).get("reviewCount").getAsInt());
        tap(detail.findViewById(R.id.tvReview));
        submitReview("  真美  ");
        waitFor("my review", () -> adapter.getData().size() == 2);
        // The padded input comes back trimmed, and the newest review sits at index 0 ahead of the
        // poster's.
        assertEquals("真美", adapter.getData().get(0).getText());
        assertEquals(2, site(id, me[1]).get("reviewCount").getAsInt());

        tapRow(reviews, 0, 0);
        // A long press on the reader's own review opens an options popup; its first button is the
        // one whose tap removes the review.
        reviews.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tap(((ViewGroup) popup().getContentView().findViewById(R.id.llButtonList)).getChildAt(0));
        waitFor("the review removed", () -> adapter.getData().size() == 1);
        // The server count falls from 2 back to 1, so the delete reached the server and not only
        // the list.
        assertEquals(1, site(id, me[1]).get("reviewCount").getAsInt());
    }

    /** The feed of the Find tab, once it shows the site; returns the site's row (layout position). */
    private static int feedRow(RecyclerView feed, String id) {
        XWEventSiteAdapter adapter = (XWEventSiteAdapter) feed.getAdapter();
        waitFor("the feed", () -> indexOf(adapter.getData(), id) >= 0);
        // Waits for the post to arrive, then adds the header count; for example, data index 3 with
        // one header gives layout row 4.
        return indexOf(adapter.getData(), id) + adapter.getHeaderLayoutCount();
    }

    @Test
    public void likeCommentAndShareFromTheFeed() throws Exception { // J43
        String[] poster = account("作者");
        String id = postSite(poster[1], null, "篮球赛现场", 1);
        String[] me = account("路人");
        login(me[0]);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 1));
        RecyclerView feed = feed(main);
        XWEventSiteAdapter adapter = (XWEventSiteAdapter) feed.getAdapter();
        // The row is computed once and reused for like, review and share, which holds only while
        // no row is inserted above it.
        int row = feedRow(feed, id);
        tapRow(feed, row, R.id.llSiteLike);
        waitFor("the like", () -> adapter.getData().get(indexOf(adapter.getData(), id)).isLiked());
        // The count is 1 because the reader is the post's only liker.
        assertEquals(1, adapter.getData().get(indexOf(adapter.getData(), id)).getLikeCount());
        assertTrue(site(id, me[1]).get("isLiked").getAsBoolean());

        tapRow(feed, row, R.id.llSiteReview);
        submitReview("加油");
        waitFor("the review", () -> {
            List<XWEventSiteReviewBean> shown = adapter.getData().get(indexOf(adapter.getData(), id)).getLast2Review();
            // The feed row shows the latest reviews with the newest first, so the new comment must
            // be element 0.
            return shown != null && !shown.isEmpty() && "加油".equals(shown.get(0).getText());
        });
        assertEquals("加油", site(id, me[1]).getAsJsonArray("last2Review").get(0).getAsJsonObject().get("text").getAsString());

        tapRow(feed, row, R.id.llSiteShare);
        assertTrue(popup() instanceof SharePopupWindow);
        // Set before the tap below, so it is already in place when the WeChat share starts from
        // the share panel.
        ShareSDK.completeNextShare(Wechat.NAME);
        tapRow(popup().getContentView().findViewById(R.id.rvShare), 2, 0); // WeChat
        // The local count is checked first, then the server's, because the two update separately.
        waitFor("the share counted", () -> adapter.getData().get(indexOf(adapter.getData(), id)).getShareCount() == 1);
        waitFor("the share reported", () -> {
            try {
                return site(id, me[1]).get("shareCount").getAsInt() == 1;
            } catch (Exception e) {
                // site throws a checked exception, which the condition lambda cannot pass on, so
                // it is rethrown as an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void likeInTheFeedWaitsForLoginThenLikes() throws Exception { // J43 login gate
        String[] poster = account("作者");
        String id = postSite(poster[1], null, "夜跑", 1);
        String[] me = account("新人");
        // A controller is kept instead of using start, so the test can pause and resume the
        // activity after logging in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("HOME_PAGE", 1)).setup();
        MainActivity main = controller.get();
        RecyclerView feed = feed(main);
        tapRow(feed, feedRow(feed, id), R.id.llSiteLike);
        // Nobody is logged in yet, so the like tap starts the login screen instead of liking.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No like is recorded before login.
        assertFalse(site(id, poster[1]).get("likeCount").getAsInt() > 0);
        login(me[0]);
        // Pause then resume mimics coming back from the login screen; the like waiting for login
        // has to run then, which the poll below checks on the server.
        controller.pause().resume();
        waitFor("the like after login", () -> {
            try {
                return site(id, me[1]).get("isLiked").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void browsePhotosFullScreenThenLikeAndComment() throws Exception { // J44
        String[] poster = account("摄影");
        String id = postSite(poster[1], null, "两张照片", 2);
        String[] me = account("看客");
        login(me[0]);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 1));
        RecyclerView feed = feed(main);
        // Tapping the second image of a two-photo post must open the viewer on page 2 of 2.
        tapRow(feed, feedRow(feed, id), R.id.ivSiteImage2Two);
        XWEventSiteViewMediaActivity viewer = next(main, XWEventSiteViewMediaActivity.class);
        TextView page = viewer.findViewById(R.id.tvPageNum);
        waitFor("the second photo", () -> "2/2".equals(page.getText().toString()));
        assertEquals("两张照片", ((TextView) viewer.findViewById(R.id.tvSiteContent)).getText().toString());

        tap(viewer.findViewById(R.id.ivSiteLike));
        waitFor("the like", () -> "1".equals(((TextView) viewer.findViewById(R.id.tvSiteLikeTotal)).getText().toString()));
        assertTrue(site(id, me[1]).get("isLiked").getAsBoolean());

        tap(viewer.findViewById(R.id.ivReview));
        submitReview("构图好");
        waitFor("the review count", () -> "1".equals(((TextView) viewer.findViewById(R.id.tvReviewTotal)).getText().toString()));
        // The server count of 1 confirms that the comment made in the viewer reached the server.
        assertEquals(1, site(id, me[1]).get("reviewCount").getAsInt());
    }

    /** What the media picker hands back: one JPEG photo. */
    private static Intent pickedPhoto() throws Exception {
        // A real temp file is written because the create screen receives only a path; the 8×8
        // bitmap at quality 90 just has to be a decodable JPEG.
        File picked = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<MediaData> result = new ArrayList<>();
        result.add(new MediaData(picked.getPath()));
        // The list is returned under the RESULT_DATA key as the picker's result intent.
        return new Intent().putParcelableArrayListExtra("RESULT_DATA", result);
    }

    @Test
    public void postSiteWithPhotoAboutMyEvent() throws Exception { // J41
        String[] me = account("发起人");
        String activityId = activity(me[1], "南山徒步");
        login(me[0]);
        XWEventSiteBindActivity bind = start(XWEventSiteBindActivity.class, new Intent());
        RecyclerView events = bind.findViewById(R.id.rvXWEventHistoryList);
        // The account has exactly one activity, so the history list must settle at one row before
        // it is tapped.
        waitFor("my events", () -> ((XWEventHistoryAdapter) events.getAdapter()).getData().size() == 1);
        tapRow(events, 0, 0);
        Intent picker = shadowOf(bind).getNextStartedActivity();
        // Tapping the event opens the picker; feeding the picked photo back as RESULT_OK is what
        // moves on to the create screen.
        shadowOf(bind).receiveResult(picker, Activity.RESULT_OK, pickedPhoto());
        XWEventCreateReviewActivity create = next(bind, XWEventCreateReviewActivity.class);
        TextView title = create.findViewById(R.id.tvXWEventTitleAndDate);
        waitFor("the bound event", () -> "南山徒步".equals(title.getText().toString()));
        ((com.app.main.framework.widget.CommonEditText) create.findViewById(R.id.cetXWReviewText)).getInputTextView().setText("  山顶的日出  ");
        tap(create.findViewById(R.id.tvTitleBarMoreText));
        // Releasing starts the home screen with the my-sites flag, and the test waits for that
        // start before reading it.
        waitFor("home with my sites", () -> shadowOf(create).peekNextStartedActivity() != null);
        Intent home = shadowOf(create).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("MY_SITE_LIST", false));
        // The post may be stored before it is published, so this polls until the first entry's
        // state is 1 and only then checks its fields.
        waitFor("the site published", () -> {
            try {
                // The account has only this one post, so the first entry of its list is the one
                // just released.
                JsonObject mine = data("GET", "/event/site/list?pageNum=0&pageSize=20", null, me[1]).getAsJsonArray("list").get(0).getAsJsonObject();
                return mine.get("state").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject mine = data("GET", "/event/site/list?pageNum=0&pageSize=20", null, me[1]).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("山顶的日出", mine.get("content").getAsString());
        assertEquals(activityId, mine.get("activityId").getAsString());
        assertEquals("南山徒步", mine.get("activityTitle").getAsString());
        assertEquals(1, mine.getAsJsonArray("pictures").size());
    }

    @Test
    public void manageMySitesLikeOneDeleteAnother() throws Exception { // J45
        String[] me = account("我自己");
        String kept = postSite(me[1], null, "留着", 1);
        String dropped = postSite(me[1], null, "删掉", 1);
        login(me[0]);
        // Page 3 of the home screen with MY_SITE_LIST set must land on the second pager item, the
        // account's own sites.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3).putExtra("MY_SITE_LIST", true));
        waitFor("my sites tab", () -> main.findViewById(R.id.vpListTab) != null
                && ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpListTab)).getCurrentItem() == 1);
        RecyclerView list = main.findViewById(R.id.rvXWEventSiteList);
        XWEventSiteMeAdapter adapter = (XWEventSiteMeAdapter) list.getAdapter();
        waitFor("my sites", () -> adapter.getData().size() == 2);
        // The post created second comes first, so the list shows the newest post at the top.
        assertEquals(dropped, adapter.getData().get(0).getId());

        // Header count plus one is the second row, the kept post, so the like goes to that post
        // and not the one deleted below.
        tapRow(list, adapter.getHeaderLayoutCount() + 1, R.id.llSiteLike);
        waitFor("the like", () -> adapter.getData().get(1).isLiked());
        assertTrue(site(kept, me[1]).get("isLiked").getAsBoolean());

        // Header count alone is the first row, the post to delete; its state control opens a popup
        // of actions.
        tapRow(list, adapter.getHeaderLayoutCount(), R.id.tvUpdateState);
        ViewGroup buttons = popup().getContentView().findViewById(R.id.llButtonList);
        assertEquals(1, buttons.getChildCount()); // published: delete only, no re-publish
        tap(buttons.getChildAt(0));
        waitFor("the row removed", () -> adapter.getData().size() == 1);
        // A direct lookup of the deleted id is expected to answer with code 1, which shows the
        // server removed it.
        assertEquals(1, call("GET", "/actLog?actLogId=" + dropped, null, me[1]).get("code").getAsInt());
    }

    @Test
    public void eventDetailListsTheCreatorsSitesAndReleaseAsksForLogin() throws Exception { // J46
        String[] creator = account("组织者");
        String activityId = activity(creator[1], "江边骑行");
        // The post is bound to the creator's activity, so the event's sites tab must list it
        // first.
        String id = postSite(creator[1], activityId, "出发前合影", 1);
        String[] me = account("围观");
        ActivityController<XWEventDetailActivity> controller = Robolectric.buildActivity(XWEventDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", activityId)).setup();
        XWEventDetailActivity detail = controller.get();
        RecyclerView sites = sitesTab(detail);
        XWEventSiteAdapter adapter = (XWEventSiteAdapter) sites.getAdapter();
        // The post must be at index 0 and not merely present.
        waitFor("the creator's sites", () -> indexOf(adapter.getData(), id) == 0);
        assertEquals("江边骑行", adapter.getData().get(0).getActivityTitle());

        tap(detail.findViewById(R.id.ivReleaseXWEvent));
        // With nobody logged in, release goes to the login screen first.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login(me[0]);
        controller.pause().resume();
        // After login and resume, the pending release continues to the binding screen, which next
        // expects to be started.
        next(detail, XWEventSiteBindActivity.class);
    }

    private static void texts(View view, StringBuilder out) {
        // Appends the text of every TextView, which includes buttons and edit fields, then walks
        // any child views depth-first. The search covers the whole dialog without depending on
        // which view holds the message.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void releaseNeedsMediaAndAtMost500CharactersAndACancelledEventAsksForAnother() throws Exception { // J41 rules
        String[] me = account("取消者");
        String activityId = activity(me[1], "取消的活动");
        // Cancelling the activity first is what makes the create screen show its cancelled-event
        // dialog on start.
        data("POST", "/activity/cancel", "{\"activityId\":\"" + activityId + "\"}", me[1]);
        login(me[0]);
        XWEventCreateReviewActivity create = start(XWEventCreateReviewActivity.class, new Intent().putExtra("ACTIVITY_ID", activityId));
        View release = create.findViewById(R.id.tvTitleBarMoreText);
        waitFor("the cancelled-event dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StringBuilder shown = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        // The collected text goes in as the assertion message, so a failure shows everything the
        // dialog displayed.
        assertTrue(shown.toString(), shown.toString().contains(create.getString(R.string.xw_event_cancel)));
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(release.isShown()); // no media yet

        RecyclerView media = create.findViewById(R.id.rvXWEventReviewPicture);
        tapRow(media, 0, 0); // the "add" placeholder opens the picker
        Intent picker = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, pickedPhoto());
        // Lets the screen add the returned photo before visibility is checked; with one medium,
        // release shows.
        idle();
        assertTrue(release.isShown());
        com.app.main.framework.widget.CommonEditText text = create.findViewById(R.id.cetXWReviewText);
        StringBuilder longText = new StringBuilder();
        // 501 characters is one over the 500 limit, so release hides; dropping one character
        // leaves exactly 500, and it shows again.
        for (int i = 0; i < 501; i++) longText.append('字');
        text.getInputTextView().setText(longText);
        assertFalse(release.isShown());
        text.getInputTextView().setText(longText.substring(1));
        assertTrue(release.isShown());
    }

    @Test
    public void mediaViewerPagesThroughTheOtherSitesOfTheSameEvent() throws Exception { // J44 paging
        String[] creator = account("领队");
        String activityId = activity(creator[1], "同一活动");
        String first = postSite(creator[1], activityId, "第一篇", 1);
        // Posts by two accounts on the same activity: one photo plus two photos make three pages
        // in the viewer.
        postSite(account("队员")[1], activityId, "第二篇", 2);
        XWEventSiteDetailActivity detail = start(XWEventSiteDetailActivity.class, new Intent().putExtra("XWEVENT_SITE_ID", first));
        // Waits until the image has a click listener, since a tap made before the post is bound
        // would do nothing.
        waitFor("the site", () -> detail.findViewById(R.id.ivSiteImage1One).hasOnClickListeners());
        tap(detail.findViewById(R.id.ivSiteImage1One));
        XWEventSiteViewMediaActivity viewer = next(detail, XWEventSiteViewMediaActivity.class);
        TextView page = viewer.findViewById(R.id.tvPageNum);
        waitFor("all photos of the event", () -> "1/3".equals(page.getText().toString()));
        assertEquals("第一篇", ((TextView) viewer.findViewById(R.id.tvSiteContent)).getText().toString());
    }

    @Test
    public void eventSitesPlayTheVideoInTheListPauseOnTapAndResumeWhereLeft() throws Exception { // J46 video
        String[] creator = account("拍视频的");
        String activityId = activity(creator[1], "夜骑");
        // The post is created empty, and the video is attached separately below, before
        // publishing.
        String id = data("POST", "/actLog", "{\"activityId\":\"" + activityId + "\",\"text\":\"一段视频\"}", creator[1]).get("id").getAsString();
        // The upload carries a ten-second WAV as the media, a one-byte JPEG as its picture, a
        // 720×1280 size and a time of 10000 ms, which matches the clip's length.
        MultipartBody video = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("actLogId", id)
                .addFormDataPart("file", "v.wav", RequestBody.create(MediaType.parse("audio/wav"), wav()))
                .addFormDataPart("filePic", "v.jpg", RequestBody.create(SiteFlow.JPEG, new byte[]{9}))
                .addFormDataPart("width", "720").addFormDataPart("height", "1280").addFormDataPart("time", "10000").build();
        // A code of 0 means the upload was accepted; publishing follows only after it.
        assertEquals(0, SiteFlow.send(new Request.Builder().post(video), "/actLog/videos/with/pic", creator[1]).get("code").getAsInt());
        data("POST", "/actLog/publish", "{\"actLogId\":\"" + id + "\"}", creator[1]);
        ActivityController<XWEventDetailActivity> controller = Robolectric.buildActivity(XWEventDetailActivity.class,
                new Intent().putExtra("ACTIVITY_ID", activityId)).setup();
        XWEventDetailActivity detail = controller.get();
        RecyclerView sites = sitesTab(detail);
        XWEventSiteAdapter adapter = (XWEventSiteAdapter) sites.getAdapter();
        waitFor("the video site", () -> indexOf(adapter.getData(), id) == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the activity's delayed reload of the list...
        // HttpManager keeps its OkHttp client in a private field, so reflection reads it to reach
        // the dispatcher.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpManager.getInstance())).dispatcher();
        // Zero running plus zero queued calls means the reload has finished, so the row it rebinds
        // is final.
        waitFor("the reload", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle(); // ...rebinds the row, which drops its player: only then does the row play for good
        // With the header count as the position, the row is the first data row, the video post
        // found at index 0 above.
        int row = adapter.getHeaderLayoutCount();
        // Called only for its layout, so the row's view holder exists before resume picks the
        // centred row to play.
        row(sites, row);
        controller.pause().resume(); // the centred row autoplays
        // The same PlayerView is kept, so the pause checks below look at the player this row was
        // given.
        PlayerView view = row(sites, row).findViewById(R.id.videoView);
        waitFor("the video playing", () -> view.getPlayer() != null && view.getPlayer().isPlaying());
        assertTrue(view.getPlayer().getPlayWhenReady());

        // A tap on the play control while playing sets playWhenReady to false and stops playback,
        // as the next two checks require.
        tap(row(sites, row).findViewById(R.id.ivPlay));
        assertFalse(view.getPlayer().getPlayWhenReady()); // paused
        assertFalse(view.getPlayer().isPlaying());

        // The position is moved to 5000 ms, half the clip, so the later check can tell a kept
        // position from a restart at 0.
        view.getPlayer().seekTo(5000);
        tap(row(sites, row).findViewById(R.id.mediaVideo)); // keeps the position and opens the viewer (not started here)
        assertEquals(XWEventSiteViewMediaActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop(); // releases the shared player
        controller.restart().resume();
        // The row is looked up again after the restart, since the old PlayerView's player was
        // released on stop.
        PlayerView again = row(sites, row).findViewById(R.id.videoView);
        assertNotNull(again.getPlayer());
        assertEquals(5000, again.getPlayer().getCurrentPosition()); // a fresh player, at the kept position
    }

    /** Lays the list out and gives the row at an adapter position; its next tap is not throttled (ThrottleUtils.isRecentTap). */
    private static View row(RecyclerView list, int position) throws Exception {
        // ThrottleUtils rejects a tap that comes too soon after the last one; clearing the static
        // lastTapTime through reflection lets the caller's next tap through.
        Field last = ThrottleUtils.class.getDeclaredField("lastTapTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Exact specs of 1000×5000 px lay out enough rows to have a holder; a position past what
        // fits has none, and the lookup below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Ten seconds of 8 kHz A-law WAV: played on the player's own clock, as no decoder here takes the track (nor a video's). */
    private static byte[] wav() {
        // 8000 samples per second at one byte each for 10 seconds gives 80000 data bytes after a
        // 44-byte header.
        int size = 8000 * 10;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data size, the file length minus 8. The fmt chunk is 16
        // bytes: format 6, one channel, 8000 Hz, a byte rate of 8000 (8000 × 1 channel × 1 byte),
        // block align 1 and 8 bits.
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 6).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        // The data bytes are left as allocated; only their length matters for the ten-second
        // duration.
        return wav.array();
    }
}
