/*
 * Robolectric tests that drive the event-publishing screens end to end and then read the saved
 * event back from the backend through call with the login token. The helpers build on each other:
 * pickPlace taps the first nearby place and returns the address screen's result intent, fillRules
 * completes the rules step and gets its place through pickPlace, writeStepTwo and writeText make
 * the second step's next button usable, and finishWizard runs the remaining steps to the result
 * screen. Before each test, setUp runs reset, sets the location the address screen reports and
 * grants location permissions. After each test, tearDown calls clicksEnabled.
 */
package com.cq.xiangwan.map;

import static com.cq.xiangwan.map.MapFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.app.main.framework.httputil.HttpManager;
import com.cq.imagepicker.activity.MediaPickerActivity;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.publics.PreViewDetailActivity;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.publics.PublicResultActivity;
import com.cq.xiangwan.activity.publics.SelectAddressActivity;
import com.cq.xiangwan.adapter2.DraggableContentAdapter;
import com.cq.xiangwan.entity.common.ActContentBean;
import com.cq.xiangwan.fragment.publics.EffectFragment;
import com.cq.xiangwan.fragment.publics.InstructFragment;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.dialog.BaseDialog;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;

/** Publishing an event (J80–J84) and picking its place on a map (J85). */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @After
    public void tearDown() throws Exception {
        clicksEnabled();
    }

    @Before
    public void setUp() throws Exception {
        reset();
        // The tests below expect the located place to have latitude 23.13 and this city name, so
        // both values must stay in step with the assertions.
        System.setProperty("amap.location", "23.13,113.27,广州市,天河路1号");
        // Both location permissions are granted on the shadow application before any screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /** SelectAddressActivity: the located place's nearby POI list; returns the result of tapping the first. */
    private static Intent pickPlace(SelectAddressActivity screen) {
        RecyclerView pois = screen.findViewById(R.id.recyclerView);
        // The condition checks both the adapter's item count and the BaseQuickAdapter's data list,
        // so the tap below happens only after nearby places have been loaded.
        waitFor("nearby places", () -> pois.getAdapter().getItemCount() > 0 && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) pois.getAdapter()).getData().isEmpty());
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so without this layout the tap below would get a null holder.
        layout(pois);
        tap(pois.findViewHolderForAdapterPosition(0).itemView);
        // The result is read only once the screen reports isFinishing, which this helper treats as
        // the pick being done.
        waitFor("the place to be returned", screen::isFinishing);
        // getResultIntent returns the intent the screen passed to setResult; callers read the
        // chosen place and image path from it.
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void placePickedOnTheMapReturnsThePoiAndAScreenshot() throws Exception { // J85
        SelectAddressActivity screen = start(SelectAddressActivity.class, new Intent());
        // The city label must match the city from the location property before a place is picked,
        // so the pick uses the fixed location.
        waitFor("the located city", () -> "广州市".equals(screen.<TextView>findViewById(R.id.tvSelectCity).getText().toString()));
        Intent result = pickPlace(screen);
        // KEY_BEAN holds the chosen PoiItem; its latitude 23.13 is the first value of the location
        // property.
        PoiItem poi = result.getParcelableExtra("KEY_BEAN");
        assertEquals(23.13, poi.getLatLonPoint().getLatitude(), 1e-6);
        assertEquals("广州市", poi.getCityName());
        // LOCATION_IMAGE is a file path; the length check needs a non-empty file to exist already
        // when the result is read.
        String image = result.getStringExtra("LOCATION_IMAGE");
        assertTrue(new java.io.File(image).length() > 0); // written before the screen closes
        // Picking a place must also update the default position in CacheManager, not only the
        // returned intent.
        assertEquals(23.13, CacheManager.getInstance().getDefaultLatLng().latitude, 1e-6);
    }

    /** The view of the wizard's current step (each step has its own "next" button). */
    private static View step(PublicActivity wizard) {
        // The current fragment is looked up on every call, so a view fetched before a step change
        // still belongs to the old step.
        return wizard.getCurrentFragment().getView();
    }

    /** Step 2: "next" is enabled once a text block has text, so an empty first one is written through the text dialog. */
    private static void writeStepTwo(PublicActivity wizard) {
        waitFor("step 2", () -> wizard.getCurrentFragment() instanceof InstructFragment);
        // The text dialog is opened only while next is disabled, so a step that already has text
        // does not get a second text block.
        if (!step(wizard).findViewById(R.id.tvNextPublic).isEnabled()) writeText(wizard);
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        // Returns once the wizard is on EffectFragment, so callers can tap the third step's next
        // button right away.
        waitFor("step 3", () -> wizard.getCurrentFragment() instanceof EffectFragment);
    }

    /** Step 2: "insert text" opens the empty text block, and "带上球拍" is written into it. */
    private static void writeText(PublicActivity wizard) {
        tap(step(wizard).findViewById(R.id.tvInsertText));
        idle(); // ButterKnife takes one click per frame
        // After the idle, the latest dialog is the text input dialog opened by the tap above.
        Dialog text = ShadowDialog.getLatestDialog();
        text.<EditText>findViewById(R.id.etInput).setText("带上球拍");
        // Confirming puts this exact string into the block; the upload test later compares the
        // block's content with it.
        tap(text.findViewById(R.id.tvInputConfirm));
    }

    /** Picks a time on the wizard's date picker dialog and confirms it. */
    private static void pickTime(View row, long millis) {
        tap(row);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // DatePicker months are zero-based like Calendar.MONTH, so the Calendar fields are passed
        // through unchanged.
        dialog.<DatePicker>findViewById(R.id.dpDatePicker).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.<TimePicker>findViewById(R.id.tpTimePicker).setHour(c.get(Calendar.HOUR_OF_DAY));
        // Minutes are set to zero, so only the date and the hour carry over from millis; the
        // modify test compares values divided by 3600000, that is whole hours.
        dialog.<TimePicker>findViewById(R.id.tpTimePicker).setMinute(0);
        tap(dialog.findViewById(R.id.btDatePickerConfirm));
        // Idling after the confirm lets the chosen time be handled before the caller taps the next
        // row.
        idle();
    }

    /** Fills step 1 (rules) of the wizard: title, category, times, crew and place. */
    private static void fillRules(PublicActivity wizard, String title) {
        wizard.<EditText>findViewById(R.id.etTitle).setText(title);
        waitFor("the category dialog", () -> { // opens once the categories have loaded
            // Each try taps the category row and idles. The check passes only for a BaseDialog, so
            // an earlier dialog of another type does not count.
            tap(wizard.findViewById(R.id.rlType));
            idle();
            return ShadowDialog.getLatestDialog() instanceof BaseDialog;
        });
        Dialog type = ShadowDialog.getLatestDialog();
        // tvSave is tapped without changing the selection, so the dialog's preselected category is
        // taken.
        tap(type.findViewById(R.id.tvSave));
        // One day is 86,400,000 ms. The L on the last factor makes the product a long.
        long day = 24 * 3600 * 1000L;
        // Start is now plus 259,200,000 ms (three days); the end on the next line is now plus
        // 172,800,000 ms (two days).
        pickTime(wizard.findViewById(R.id.rlStartTime), System.currentTimeMillis() + 3 * day);
        pickTime(wizard.findViewById(R.id.rlEndTime), System.currentTimeMillis() + 2 * day);
        tap(wizard.findViewById(R.id.rlPersonCount));
        idle();
        Dialog crew = ShadowDialog.getLatestDialog();
        // Six is the crew size the publish test later reads back as maxCrew.
        crew.<EditText>findViewById(R.id.etContent).setText("6");
        tap(crew.findViewById(R.id.tvSave));
        idle();
        tap(wizard.findViewById(R.id.rlAddress));
        // The intent the wizard started for the address screen is used twice: it starts that
        // screen and it is the request in receiveResult, so the wizard gets the result for its own
        // request.
        Intent open = nextIntent(wizard, SelectAddressActivity.class);
        shadowOf(wizard).receiveResult(open, Activity.RESULT_OK, pickPlace(start(SelectAddressActivity.class, open)));
        // Idling lets the wizard handle the returned place before the caller moves to the next
        // step.
        idle();
    }

    @Test
    public void threeStepWizardPublishesTheEventAndOpensTheResult() throws Exception { // J80
        // The token is kept to read the published event straight from the backend.
        String token = login();
        PublicActivity wizard = start(PublicActivity.class, new Intent());
        fillRules(wizard, "周末桌游局");
        TextView reminder = wizard.findViewById(R.id.tvReminder);
        // The reminder must be empty once the rules are filled, before the wizard moves on.
        assertEquals("", reminder.getText().toString());
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        writeStepTwo(wizard);
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        // The result screen's KEY_BEAN carries the activity id the backend assigned on publish.
        PublicResultActivity result = next(wizard, PublicResultActivity.class);
        String id = result.getIntent().<com.cq.xiangwan.entity.xwevent.XWEventBean>getParcelableExtra("KEY_BEAN").getActivityId();
        JsonObject saved = call("GET", "/activity/base?activityId=" + id, null, token).getAsJsonObject("data");
        assertEquals("周末桌游局", saved.get("title").getAsString());
        // In this class, state 1 is what a published event reads back as; drafts read back as 0
        // and cancelled events as 3.
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals(6, saved.get("maxCrew").getAsInt());
        // This latitude has come from the location property, through the address picker, into the
        // saved event.
        assertEquals(23.13, saved.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void imageMovedAboveTheTextWhileUploadingGetsItsOwnUrlAndTheTextStays() throws Exception { // J80: an upload's reply goes to its block
        login();
        PublicActivity wizard = start(PublicActivity.class, new Intent());
        fillRules(wizard, "带图的活动");
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        waitFor("step 2", () -> wizard.getCurrentFragment() instanceof InstructFragment);
        // The text is written first, so the text block is at index 0 and the picked image is added
        // after it at index 1.
        writeText(wizard);
        idle();
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), PNG);
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(new MediaData(picture.getPath()));
        RecyclerView blocks = step(wizard).findViewById(R.id.recyclerView);
        CompletableFuture<Void> held = new CompletableFuture<>(); // the picture's upload waits for it
        // The HttpManager client is swapped by reflection for a copy with an interceptor; the
        // original is kept in client and restored in finally.
        Field field = HttpManager.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpManager.getInstance());
        field.set(HttpManager.getInstance(), client.newBuilder().addInterceptor(chain -> {
            // Only requests whose path ends in /activity/picture block on held.join(), so the
            // picture upload stays pending until held is completed.
            if (chain.request().url().encodedPath().endsWith("/activity/picture")) held.join();
            return chain.proceed(chain.request());
        }).build());
        try {
            tap(step(wizard).findViewById(R.id.tvInsertImage));
            Intent pick = nextIntent(wizard, MediaPickerActivity.class);
            shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("RESULT_DATA", picked));
            // Two blocks means the text block plus the new image block.
            waitFor("the image block", () -> blocks.getAdapter().getItemCount() == 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the loading dialog goes 500 ms later
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the wizard's loading dialog, shown for the picture
            layout(blocks);
            // After the layout, position 1 is the image block, still marked as uploading.
            View image = blocks.findViewHolderForAdapterPosition(1).itemView;
            assertTrue(image.findViewById(R.id.llState).isShown()); // "uploading"
            tap(image.findViewById(R.id.ivPre)); // the image moves above the text
        } finally {
            // held is completed in finally, so a failing assertion still releases the blocked
            // upload; the original client is then restored for later requests.
            held.complete(null);
            field.set(HttpManager.getInstance(), client);
        }
        // Next becomes enabled only after the upload's reply, so this wait marks the reply as
        // handled.
        waitFor("the upload's reply", () -> step(wizard).findViewById(R.id.tvNextPublic).isEnabled());
        List<ActContentBean> data = ((DraggableContentAdapter) blocks.getAdapter()).getData();
        // After the move the text sits at index 1 and must keep its content.
        assertEquals("带上球拍", data.get(1).getContent());
        // The image now at index 0 must carry the reply itself: upload state 1 and a /files/ URL.
        // The URL is passed as the assertion message so a failure shows the actual content.
        assertEquals(1, data.get(0).getUpLoadState());
        assertTrue(data.get(0).getContent(), data.get(0).getContent().contains("/files/"));
    }

    @Test
    public void draftIsSavedFromTheTitleBarAndContinuedLater() throws Exception { // J81
        String token = login();
        PublicActivity wizard = start(PublicActivity.class, new Intent());
        wizard.<EditText>findViewById(R.id.etTitle).setText("露营草稿");
        tap(wizard.findViewById(R.id.tvTitleBarMoreText)); // "save draft", shown once the title is valid
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btDialogCancel)); // "save"
        // Saving the draft closes the wizard.
        waitFor("the wizard closed", wizard::isFinishing);
        // The first entry of the user's activities is read as the saved draft, and state 0 marks
        // it as a draft.
        JsonObject draft = call("GET", "/me/activities", null, token).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("露营草稿", draft.get("title").getAsString());
        assertEquals(0, draft.get("state").getAsInt());

        // Reopened from the user's drafts (KEY_BEAN), the same event is completed and published.
        XWEventBean bean = new com.google.gson.Gson().fromJson(draft, XWEventBean.class);
        // With the draft passed as KEY_BEAN, the wizard starts with the draft loaded, and its
        // title is already in the title field.
        PublicActivity again = start(PublicActivity.class, new Intent().putExtra("KEY_BEAN", bean));
        assertEquals("露营草稿", again.<EditText>findViewById(R.id.etTitle).getText().toString());
        // fillRules sets the same title again, then completes the remaining rules.
        fillRules(again, "露营草稿");
        tap(step(again).findViewById(R.id.tvNextPublic));
        writeStepTwo(again);
        tap(step(again).findViewById(R.id.tvNextPublic));
        next(again, PublicResultActivity.class);
        // Reading the draft's own id checks that publishing updated the draft. The totalCount of 1
        // checks that no second event was made.
        JsonObject saved = call("GET", "/activity/base?activityId=" + bean.getActivityId(), null, token).getAsJsonObject("data");
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals(1, call("GET", "/me/activities", null, token).getAsJsonObject("data").get("totalCount").getAsInt());
    }

    /** Steps 2 and 3 of the wizard with nothing added, then the final "publish"; returns the result screen. */
    private static PublicResultActivity finishWizard(PublicActivity wizard) {
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        writeStepTwo(wizard);
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        return next(wizard, PublicResultActivity.class);
    }

    private static XWEventBean event(String id, String token) throws Exception {
        // Maps the backend's current data for the id to an XWEventBean with Gson, so each call
        // reflects changes made since the previous one.
        return new com.google.gson.Gson().fromJson(call("GET", "/activity/base?activityId=" + id, null, token).get("data"), XWEventBean.class);
    }

    @Test
    public void publishedEventIsModifiedInPlaceAndACancelledOneRepublishedAsNew() throws Exception { // J82
        String token = login();
        // The event is published through the backend directly, not through the wizard.
        String id = publish(token, "周五羽毛球", "羽毛球", 23.13, 113.27, 0, -1);
        PublicActivity edit = start(PublicActivity.class, new Intent().putExtra("KEY_BEAN", event(id, token)));
        assertFalse(edit.findViewById(R.id.etTitle).isEnabled()); // published rules are locked, times are not
        // Five days ahead: 5 × 86,400,000 = 432,000,000 ms.
        long newStart = System.currentTimeMillis() + 5 * 24 * 3600 * 1000L;
        pickTime(edit.findViewById(R.id.rlStartTime), newStart);
        PublicResultActivity result = finishWizard(edit);
        // The result carries the original id, so editing a published event updates it in place.
        assertEquals(id, result.getIntent().<XWEventBean>getParcelableExtra("KEY_BEAN").getActivityId());
        // Both sides are divided by 3,600,000 to compare whole hours, matching pickTime's zero
        // minutes.
        assertEquals(newStart / 3600000, event(id, token).getDate() / 3600000);

        // Code 0 is the reply the tests treat as success.
        assertEquals(0, call("POST", "/activity/cancel", "{\"activityId\":\"" + id + "\"}", token).get("code").getAsInt());
        call("POST", "/activity", "{\"activityId\":\"" + id + "\",\"minAge\":18,\"maxAge\":30}", token); // it has an age range
        XWEventBean cancelled = event(id, token);
        // State 3 is the cancelled state.
        assertEquals(3, cancelled.getState());
        PublicActivity again = start(PublicActivity.class, new Intent().putExtra("KEY_BEAN", cancelled));
        // Unlike the published event above, the cancelled event's title is editable.
        assertTrue(again.findViewById(R.id.etTitle).isEnabled());
        tap(again.findViewById(R.id.tvAge)); // the age range dialog, saved unchanged
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSave));
        String newId = finishWizard(again).getIntent().<XWEventBean>getParcelableExtra("KEY_BEAN").getActivityId();
        // Republishing a cancelled event creates a new event with a new id.
        assertNotEquals(id, newId);
        assertEquals(1, event(newId, token).getState());
        assertEquals("周五羽毛球", event(newId, token).getTitle());
        // The minimum age of 18, set on the old event, carries over through the age dialog saved
        // unchanged.
        assertEquals(18, event(newId, token).getMinAge());
        // The old event stays cancelled.
        assertEquals(3, event(id, token).getState());
    }

    @Test
    public void previewPublishesTheEventAndARefusedOneStaysADraft() throws Exception { // J83
        String token = login();
        PublicActivity wizard = start(PublicActivity.class, new Intent());
        fillRules(wizard, "预览后发布");
        tap(step(wizard).findViewById(R.id.tvNextPublic));
        writeStepTwo(wizard);
        // writeStepTwo leaves the wizard on the third step, and the preview button is taken from
        // that step's view.
        tap(step(wizard).findViewById(R.id.tvPreview));
        PreViewDetailActivity preview = next(wizard, PreViewDetailActivity.class);
        tap(preview.findViewById(R.id.btnPublicActivity));
        // The preview screen, not the wizard, starts the result screen, so next is called on the
        // preview.
        PublicResultActivity result = next(preview, PublicResultActivity.class);
        String id = result.getIntent().<XWEventBean>getParcelableExtra("KEY_BEAN").getActivityId();
        assertEquals(1, event(id, token).getState());
        assertEquals("预览后发布", event(id, token).getTitle());
        // Publishing from the preview also finishes the wizard behind it.
        waitFor("the wizard closed", wizard::isFinishing);

        // A draft whose start has passed: the server refuses (code 2), the message shows, nothing is published.
        long past = System.currentTimeMillis() - 3600000;
        // The draft is created with a start one hour ago and an end two hours ago; it reads back
        // as state 0 below.
        String draftId = call("POST", "/activity", "{\"title\":\"过期草稿\",\"maxCrew\":3,\"date\":" + past + ",\"endDate\":" + (past - 3600000)
                + ",\"location\":{\"latitude\":\"23.13\",\"longitude\":\"113.27\",\"cityName\":\"广州市\"}}", token)
                .getAsJsonObject("data").get("activityId").getAsString();
        // The preview screen takes the event under XWEVENT_DATA, not KEY_BEAN.
        PreViewDetailActivity refused = start(PreViewDetailActivity.class, new Intent().putExtra("XWEVENT_DATA", event(draftId, token)));
        tap(refused.findViewById(R.id.btnPublicActivity));
        TextView toast = refused.findViewById(R.id.tvToast);
        // The refusal is shown in the screen's own tvToast view.
        waitFor("the refusal", () -> toast.getText().length() > 0);
        assertEquals(0, event(draftId, token).getState());
        // No screen may open after the refusal.
        assertNull(shadowOf(refused).getNextStartedActivity());
        tap(refused.findViewById(R.id.btnUpdate));
        // The update button opens the wizard with the same draft, passed as KEY_BEAN.
        assertEquals(draftId, nextIntent(refused, PublicActivity.class).<XWEventBean>getParcelableExtra("KEY_BEAN").getActivityId());
    }

    @Test
    public void resultScreenShowsTheQrInvitesAndCompletesToTheMap() throws Exception { // J84
        String token = login();
        XWEventBean published = event(publish(token, "邀请测试", "篮球", 23.13, 113.27, 0, -1), token);
        PublicResultActivity result = start(PublicResultActivity.class, new Intent().putExtra("KEY_BEAN", published));
        assertEquals("邀请测试", result.<TextView>findViewById(R.id.tvTitle).getText().toString());
        // An event that has an id gets a QR image.
        assertNotNull(result.<android.widget.ImageView>findViewById(R.id.ivQrImage).getDrawable());
        tap(result.findViewById(R.id.tvInvite));
        // The check passes only when the latest popup window is a SharePopupWindow and it is
        // showing.
        waitFor("the share panel", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(result.findViewById(R.id.tvTitleBarMoreText)); // "complete"
        // Complete finishes the result screen.
        assertTrue(result.isFinishing());

        // This bean has only a title and no activity id.
        XWEventBean unsaved = new XWEventBean().setTitle("未保存");
        PublicResultActivity noId = start(PublicResultActivity.class, new Intent().putExtra("KEY_BEAN", unsaved));
        // Without an id, no QR image is set.
        assertNull(noId.<android.widget.ImageView>findViewById(R.id.ivQrImage).getDrawable());
        tap(noId.findViewById(R.id.tvPreview));
        // With no id, preview is expected to open the event detail screen.
        nextIntent(noId, com.cq.xiangwan.activity.xwevent.XWEventDetailActivity.class);
    }
}
