/*
 * Drives the debate contest screens end to end under Robolectric, against the backend that setUp
 * starts. Each test seeds matches, debaters or admins over HTTP, opens screens with start or next,
 * and taps rows that it finds by their text. It then checks both the views and the server's JSON.
 * start records every activity controller in OPEN so that tearDown can close them after each test,
 * and the NUMBERS counter gives every account and device id a fresh value. The call and data
 * helpers wrap OkHttp and Gson, while rowWithText, layout and idle force layout and run
 * main-looper work so that views exist before they are queried.
 */
package com.cq.xiangwan.debate;

import static com.cq.xiangwan.Screens.tap;
import static com.cq.xiangwan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.competition.DebateManagerActivity;
import com.cq.xiangwan.activity.competition.VideoManagerActivity;
import com.cq.xiangwan.activity.competition.YouthDebateActivity;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The debate contest: schedule, side votes, debater votes and the administrators' match videos. */
@RunWith(RobolectricTestRunner.class)
public class DebateJobsTest {

    /**
     * Seeded from the clock in seconds, reduced mod 10,000,000 and raised by 5,000,000, so each
     * run begins at a different number; at 1,700,000,123 s the first value handed out is
     * 5,000,124. Each incrementAndGet gives a value not yet used in this run, for mobiles and
     * device ids alike.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000) + 5000000);
    /**
     * Content type of every JSON body that call sends.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Runs before every test, so each one starts with its own device id and without a cached
     * login.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Nulls CacheManager's static instance field by reflection, so the instance a previous
        // test left in that field is dropped.
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().setDebug(false);
        // Removes any Authorization header left on the shared HttpManager config, so a test begins
        // without one.
        HttpManager.getInstance().getConfig().removeHeader("Authorization");
        // Writes a new ANDROID_ID for each test, such as device5000124, drawn from the same
        // counter as the mobiles so no two tests share one.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device" + NUMBERS.incrementAndGet());
    }

    // ---- J76 ----

    @Test
    public void scheduleListsTheMatchesAndATapOpensItsVote() throws Exception {
        // Seeds one match whose first team is from the default school, which is the text the
        // schedule row is found by below.
        match("半决赛：网络让人更亲近", 0);
        YouthDebateActivity screen = start(YouthDebateActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rvDirectList);
        // rowWithText returns null until the server reply is bound, so the poll waits for the
        // load.
        waitFor("the schedule", () -> rowWithText(list, "南开大学") != null);

        // The row's "to vote" opens the vote tab on this match.
        tap(rowWithText(list, "南开大学").findViewById(R.id.tvToVote1));
        // Runs the page switch that the tap posted before the pager is read.
        idle();
        // The tap must have moved the pager from its first page to index 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vpFindPager)).getCurrentItem());
        RecyclerView votes = screen.findViewById(R.id.rvVoteList);
        // Titles are matched as substrings, so the part after the colon is enough.
        waitFor("the vote list", () -> rowWithText(votes, "网络让人更亲近") != null);
    }

    @Test
    public void scrollingTheScheduleShowsEachMatchOnlyItsOwnJuryScore() throws Exception { // J76: rows are reused as the list scrolls
        // Posted directly so that it can carry juryScoreValue 92 on its first team; this is the
        // row whose views later rows may reuse.
        data("POST", "/console/debate", "{\"debateTitle\":\"已评\",\"matchType\":\"初赛\",\"debateStartDate\":" + System.currentTimeMillis()
                + ",\"group1\":{\"schoolName\":\"已评大学\",\"teamName\":\"正方\",\"juryScoreValue\":\"92\"},\"group2\":{\"schoolName\":\"重庆大学\",\"teamName\":\"反方\"}}", null);
        // The four unscored matches share one school name, so hasText can spot any of them.
        for (int i = 0; i < 4; i++) match("待评" + i, 0, "待评大学");
        YouthDebateActivity screen = start(YouthDebateActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rvDirectList);
        waitFor("the schedule", () -> rowWithText(list, "已评大学") != null);
        View scored = rowWithText(list, "已评大学");
        // The scored row must show 92 before scrolling, or the later empty checks would prove
        // nothing.
        assertEquals("92", text(scored, R.id.tvScore1));

        int row = scored.getHeight(); // a list one row high, scrolled a third of a row at a time
        // Shrinks the list to one row high so that scrolling pushes rows off screen and rebinds
        // their holders to other matches; a 300 px row, for example, scrolls 100 px per step.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, row);
        int unscored = 0;
        // Children are read directly with hasText rather than rowWithText, which would lay the
        // list out 5000 px high again and stop the recycling.
        do {
            list.scrollBy(0, row / 3);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), "待评大学")) {
                    // A reused holder must not keep the 92 bound to it earlier.
                    assertEquals("", text(list.getChildAt(i), R.id.tvScore1));
                    unscored++;
                }
            }
        } while (list.canScrollVertically(1));
        // Proves that at least one unscored row was actually checked, so the loop did not pass
        // vacuously.
        assertTrue(unscored > 0);
    }

    // ---- J77 ----

    @Test
    public void votingForTheAffirmativeCountsOnceOnTheServer() throws Exception {
        // Keeps the match id so its vote count can be read from the server list.
        String id = match("决赛：知难行易", 0);
        // A fresh account logs in through the login screen, so the vote comes from a user who has
        // not voted yet.
        login(account());
        // POSITION 1 opens the screen on the vote page, whose list is rvVoteList.
        YouthDebateActivity screen = start(YouthDebateActivity.class, new Intent().putExtra("POSITION", 1));
        RecyclerView list = screen.findViewById(R.id.rvVoteList);
        waitFor("the vote list", () -> rowWithText(list, "知难行易") != null);

        tap(rowWithText(list, "知难行易").findViewById(R.id.btPositiveVote));
        // Runs the tap's work so the confirmation popup exists before confirmVote reads the latest
        // popup.
        idle();
        confirmVote();
        // Polls the server until the first team of this match has exactly one vote.
        waitFor("the vote", () -> debate(id).getAsJsonObject("group1").get("votesNumber").getAsInt() == 1);

        // Coming back, the match shows the vote and takes no second one.
        YouthDebateActivity again = start(YouthDebateActivity.class, new Intent().putExtra("POSITION", 1));
        // A new screen instance, loaded again from the server.
        RecyclerView list2 = again.findViewById(R.id.rvVoteList);
        // text gives an empty string for a missing row, so this poll does not throw before the
        // list loads.
        waitFor("the count", () -> "1".equals(text(rowWithText(list2, "知难行易"), R.id.tvPositiveVoteCount)));
        // A disabled button for the other side shows that a second vote cannot be cast.
        assertFalse(rowWithText(list2, "知难行易").findViewById(R.id.btNegativeVote).isEnabled());
    }

    // ---- J78 ----

    @Test
    public void votingForADebaterRanksHimAndHelpVoteMakesAPoster() throws Exception {
        // Seeds one debater through the console endpoint before the list is opened.
        data("POST", "/console/debater", "{\"name\":\"李想\",\"schoolName\":\"西南大学\",\"teamName\":\"雄辩队\",\"introduction\":\"三辩\"}", null);
        login(account());
        // POSITION 2 opens the debater page.
        YouthDebateActivity screen = start(YouthDebateActivity.class, new Intent().putExtra("POSITION", 2));
        RecyclerView list = screen.findViewById(R.id.rvDebaterList);
        waitFor("the debaters", () -> rowWithText(list, "李想") != null);

        tap(rowWithText(list, "李想").findViewById(R.id.btnToVote));
        idle();
        confirmVote();
        // Waits until tvRange shows a 1 after the row is bound again following the vote.
        waitFor("the count", () -> rowWithText(list, "李想") != null && text(rowWithText(list, "李想"), R.id.tvRange).contains("1"));
        // Cross-checks on the server that the first entry of the debater list has one vote.
        assertEquals(1, data("GET", "/debater/list", null, null).getAsJsonArray("list").get(0).getAsJsonObject().get("votesNumber").getAsInt());

        // Remembers the confirmation popup, still the latest one, so that a new popup can be told
        // apart from it by identity.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(rowWithText(list, "李想").findViewById(R.id.btnHelpVote));
        // Only a different popup instance counts as the poster; a null check would already pass on
        // the old confirmation.
        waitFor("the poster", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // ---- J79 ----

    @Test
    public void adminRemovesAMatchVideoAndSaves() throws Exception {
        // A school name that no other test in this class seeds, so the manager row is found by it.
        String id = match("复赛：科技使人自由", 0, "四川大学");
        // Creates the admin and uploads one video to the match before the admin logs in through
        // the UI.
        String admin = adminWithVideo(id);
        login(admin);

        YouthDebateActivity contest = start(YouthDebateActivity.class, new Intent());
        // The title bar's right icon leads to the manager screen.
        tap(contest.findViewById(R.id.ivTitleBarRight));
        // next consumes the started intent and starts the manager screen itself.
        DebateManagerActivity manager = next(contest, DebateManagerActivity.class);
        RecyclerView debates = manager.findViewById(R.id.rvDebateList);
        waitFor("the matches", () -> rowWithText(debates, "四川大学") != null);
        tap(rowWithText(debates, "四川大学").findViewById(R.id.btnUploadVideo));
        VideoManagerActivity videos = next(manager, VideoManagerActivity.class);
        RecyclerView grid = videos.findViewById(R.id.rvCoverPicture);
        // Lays the grid out so both tiles get view holders.
        layout(grid);
        assertEquals(2, grid.getAdapter().getItemCount()); // the picker tile and the video
        // Position 1 is the video, which comes after the picker tile at 0.
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDeleteMedia));
        idle();
        // The title bar's text action saves the edited list; the poll then waits for the server's
        // videoList to be empty.
        tap(videos.findViewById(R.id.tvTitleBarMoreText));
        waitFor("the save", () -> debate(id).getAsJsonArray("videoList").size() == 0);
    }

    @Test
    @Config(qualifiers = "h4000dp") // every match of the class's list is on screen when the push comes
    public void aPushedFirstVideoShowsInTheMatchAndStays() throws Exception { // J77: the 60 s push
        // The match starts without a video, so its panel stays hidden until the push.
        String id = match("初赛：开卷有益", 0);
        YouthDebateActivity screen = start(YouthDebateActivity.class, new Intent().putExtra("POSITION", 1));
        RecyclerView list = screen.findViewById(R.id.rvVoteList);
        waitFor("the vote list", () -> rowWithText(list, "开卷有益") != null);
        assertFalse(rowWithText(list, "开卷有益").findViewById(R.id.llVideoPanel).isShown());

        // Adds the video on the server while the screen stays open, so only a refresh can bring it
        // into the row.
        adminWithVideo(id);
        // Advances the main looper clock by 60 s and runs any work the screen scheduled within
        // that time; a plain idle would not move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        waitFor("the pushed video", () -> rowWithText(list, "开卷有益").findViewById(R.id.ivPlay).isShown());
        list.getAdapter().notifyDataSetChanged(); // the row is bound again, as when it scrolls back into view
        idle();
        // The panel must still show after the rebind, so the pushed video has to live in the row's
        // data and not only in its views.
        assertTrue(rowWithText(list, "开卷有益").findViewById(R.id.llVideoPanel).isShown());
    }

    // ---- helpers ----

    /** An organiser (a new account made admin) who uploads a video to the match; returns the mobile. */
    static String adminWithVideo(String debateId) throws Exception {
        String admin = account();
        // Promotes the fresh account to admin through the console endpoint before its token is
        // fetched.
        data("POST", "/console/admin", "{\"mobile\":\"" + admin + "\"}", null);
        // Logs in over HTTP only to get a token for the upload; the caller logs in through the UI
        // later.
        String token = data("POST", "/user/login", "{\"mobile\":\"" + admin + "\",\"password\":\"secret1\"}", null)
                .getAsJsonObject("user").get("token").getAsString();
        // A multipart form holding the match id, a tiny video file, a cover picture, and width,
        // height and time fields.
        RequestBody video = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("debateId", debateId)
                .addFormDataPart("file", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24}))
                .addFormDataPart("filePic", "v.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}))
                .addFormDataPart("width", "640").addFormDataPart("height", "360").addFormDataPart("time", "5000").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().post(video).url(ApiUrls.baseUrl() + "/debate/upload/video")
                .header("Authorization", "Bearer " + token).build()).execute()) {
            // The reply must contain a url field, which is how a finished upload is recognised
            // here.
            assertTrue(response.body().string().contains("\"url\""));
        }
        // Returns the mobile rather than the token, because the caller logs the admin in through
        // the login screen.
        return admin;
    }

    /**
     * Waits until from has started an activity, checks that it is screen, and starts it from that
     * same intent so the extras arrive as the app sent them. getNextStartedActivity removes the
     * intent, so a second call waits for a new one, and the started screen is tracked in OPEN like
     * any other.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * Assumes the latest popup is the vote confirmation that the preceding tap opened; taps its
     * vote button and runs the work that follows.
     */
    static void confirmVote() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btnVote));
        idle();
    }

    /**
     * Returns the TextView's text, or an empty string when row is null, so waitFor lambdas can
     * poll before the row exists.
     */
    static String text(View row, int id) {
        return row == null ? "" : String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /**
     * Fetches the whole match list and returns the entry with this id. Checked exceptions are
     * wrapped in AssertionError so the method can run inside waitFor lambdas, and an id that is
     * not in the list also ends in an AssertionError.
     */
    static JsonObject debate(String id) {
        try {
            for (com.google.gson.JsonElement d : data("GET", "/debate/base/list", null, null).getAsJsonArray("list")) {
                if (id.equals(d.getAsJsonObject().get("id").getAsString())) return d.getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no match " + id);
    }

    /** A match made in the organisers' console; returns its id. */
    static String match(String title, int voteState) throws Exception {
        // Defaults the first team's school, so tests that don't care about it can still find rows
        // by it.
        return match(title, voteState, "南开大学");
    }

    /**
     * Title and school are spliced into the JSON unescaped, so they must contain no quotes or
     * backslashes. Both teams get fixed names and sides, the start date is now, and the id comes
     * from the reply's data.
     */
    static String match(String title, int voteState, String school1) throws Exception {
        return data("POST", "/console/debate", "{\"debateTitle\":\"" + title + "\",\"matchType\":\"半决赛\",\"voteState\":" + voteState
                + ",\"debateStartDate\":" + System.currentTimeMillis()
                + ",\"group1\":{\"schoolName\":\"" + school1 + "\",\"teamName\":\"正方一队\",\"debateType\":\"正方\"}"
                + ",\"group2\":{\"schoolName\":\"重庆大学\",\"teamName\":\"反方一队\",\"debateType\":\"反方\"}}", null).get("id").getAsString();
    }

    /**
     * Lays the list out 1000 by 5000 px first so that positions which fit get view holders. It
     * then returns the first item view whose subtree holds a TextView containing text, or null;
     * positions left without a holder are skipped.
     */
    static View rowWithText(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && hasText(row.itemView, text)) return row.itemView;
        }
        return null;
    }

    /**
     * Depth-first search of v and all its descendants for a TextView whose text contains text as a
     * substring.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Zeroes ThrottleUtils' static lastActionTime first, so the tap that usually follows a row
     * lookup is not dropped for coming too soon after the last one; if the field is missing, the
     * test fails. The list is then measured and placed at exactly 1000 by 5000 px.
     */
    static void layout(RecyclerView list) {
        try {
            Field last = ThrottleUtils.class.getDeclaredField("lastActionTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    /**
     * Logs in through the password screen with secret1, the password that account registers. The
     * button with id btGetVerifyCode submits the form, and the wait ends once the screen finishes
     * itself.
     */
    static void login(String mobile) {
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, new Intent().putExtra("MOBILE", mobile));
        ((CommonEditText) screen.findViewById(R.id.cetPassword)).getInputTextView().setText("secret1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        waitFor("login", screen::isFinishing);
    }

    /** A new account with a complete profile; returns its mobile. */
    static String account() throws Exception {
        // Takes the next counter value mod 100,000,000 and pads it to eight digits after 135; for
        // example, 5000124 gives 13505000124.
        String mobile = String.format("135%08d", NUMBERS.incrementAndGet() % 100000000);
        // Builds the registration body with Screens.registration and reads the token from
        // data.user in the reply.
        String token = call("POST", "/user", com.cq.xiangwan.Screens.registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        // The name ends with the mobile's last four digits; 13505000124 gives 0124.
        data("PATCH", "/user", "{\"name\":\"观众" + mobile.substring(7) + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().post(avatar).url(ApiUrls.baseUrl() + "/user/avatar")
                .header("Authorization", "Bearer " + token).build()).execute()) {
            // The avatar upload must answer HTTP 200, which completes the profile.
            assertEquals(200, response.code());
        }
        return mobile;
    }

    /**
     * Sends one request and parses the reply body as a JSON object. A null json sends no body, as
     * GET needs, while POST and PATCH must pass json because OkHttp rejects those methods without
     * a body. A given token is sent as a Bearer Authorization header, and try-with-resources
     * closes the response.
     */
    static JsonObject call(String method, String path, String json, String token) throws Exception {
        Request.Builder builder = new Request.Builder().method(method, json == null ? null : RequestBody.create(JSON, json)).url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Like call, but fails the test with the whole reply as the message unless code is 0. It
     * returns the data object when there is one, and otherwise the reply itself.
     */
    static JsonObject data(String method, String path, String json, String token) throws Exception {
        JsonObject reply = call(method, path, json, token);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
    }

    /**
     * Runs main-looper tasks that are already due, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screens a test opened; the user leaves them when the test ends. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /**
     * Closes the screens in the order they were opened, then empties the static list so the next
     * test starts with none; the final idle runs the work that closing posted.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : OPEN) screen.pause().stop().destroy();
        OPEN.clear();
        idle();
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible. The
     * controller is kept in OPEN for tearDown, and the looper is idled so that work posted while
     * starting has run.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }
}
