package com.cq.xiangwan.map;

import static com.cq.xiangwan.map.MapFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.publics.PublicActivity;
import com.cq.xiangwan.activity.publics.PublicResultActivity;
import com.cq.xiangwan.activity.publics.SelectAddressActivity;
import com.cq.xiangwan.fragment.publics.EffectFragment;
import com.cq.xiangwan.fragment.publics.InstructFragment;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.dialog.BaseDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Publishing an event (J80–J84) and picking its place on a map (J85). */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    public void setUp() throws Exception {
        reset();
        System.setProperty("amap.location", "23.13,113.27,广州市,天河路1号");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /** SelectAddressActivity: the located place's nearby POI list; returns the result of tapping the first. */
    private static Intent pickPlace(SelectAddressActivity screen) {
        RecyclerView pois = screen.findViewById(R.id.recyclerView);
        waitFor("nearby places", () -> pois.getAdapter().getItemCount() > 0 && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) pois.getAdapter()).a().isEmpty());
        layout(pois);
        pois.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void placePickedOnTheMapReturnsThePoiAndAScreenshot() throws Exception { // J85
        SelectAddressActivity screen = start(SelectAddressActivity.class, new Intent());
        waitFor("the located city", () -> "广州市".equals(screen.<TextView>findViewById(R.id.tvSelectCity).getText().toString()));
        Intent result = pickPlace(screen);
        PoiItem poi = result.getParcelableExtra("KEY_BEAN");
        assertEquals(23.13, poi.getLatLonPoint().getLatitude(), 1e-6);
        assertEquals("广州市", poi.getCityName());
        String image = result.getStringExtra("LOCATION_IMAGE");
        waitFor("the map screenshot", () -> new java.io.File(image).length() > 0);
        assertEquals(23.13, CacheManager.getInstance().getDefaultLatLng().latitude, 1e-6);
    }

    /** The view of the wizard's current step (each step has its own "next" button). */
    private static View step(PublicActivity wizard) {
        return wizard.getCurrentFragment().getView();
    }

    /** Picks a time on the wizard's date picker dialog and confirms it. */
    private static void pickTime(View row, long millis) {
        row.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        dialog.<DatePicker>findViewById(R.id.dpDatePicker).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.<TimePicker>findViewById(R.id.tpTimePicker).setHour(c.get(Calendar.HOUR_OF_DAY));
        dialog.<TimePicker>findViewById(R.id.tpTimePicker).setMinute(0);
        dialog.findViewById(R.id.btDatePickerConfirm).performClick();
        idle();
    }

    /** Fills step 1 (rules) of the wizard: title, category, times, crew and place. */
    private static void fillRules(PublicActivity wizard, String title) {
        wizard.<EditText>findViewById(R.id.etTitle).setText(title);
        waitFor("the category dialog", () -> { // opens once the categories have loaded
            wizard.findViewById(R.id.rlType).performClick();
            idle();
            return ShadowDialog.getLatestDialog() instanceof BaseDialog;
        });
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.tvSave).performClick();
        long day = 24 * 3600 * 1000L;
        pickTime(wizard.findViewById(R.id.rlStartTime), System.currentTimeMillis() + 3 * day);
        pickTime(wizard.findViewById(R.id.rlEndTime), System.currentTimeMillis() + 2 * day);
        wizard.findViewById(R.id.rlPersonCount).performClick();
        idle();
        Dialog crew = ShadowDialog.getLatestDialog();
        crew.<EditText>findViewById(R.id.etContent).setText("6");
        crew.findViewById(R.id.tvSave).performClick();
        idle();
        wizard.findViewById(R.id.rlAddress).performClick();
        Intent open = nextIntent(wizard, SelectAddressActivity.class);
        shadowOf(wizard).receiveResult(open, Activity.RESULT_OK, pickPlace(start(SelectAddressActivity.class, open)));
        idle();
    }

    @Test
    public void threeStepWizardPublishesTheEventAndOpensTheResult() throws Exception { // J80
        String token = login();
        PublicActivity wizard = start(PublicActivity.class, new Intent());
        fillRules(wizard, "周末桌游局");
        TextView reminder = wizard.findViewById(R.id.tvReminder);
        assertEquals("", reminder.getText().toString());
        step(wizard).findViewById(R.id.tvNextPublic).performClick();
        waitFor("step 2", () -> wizard.getCurrentFragment() instanceof InstructFragment);
        step(wizard).findViewById(R.id.tvNextPublic).performClick();
        waitFor("step 3", () -> wizard.getCurrentFragment() instanceof EffectFragment);
        step(wizard).findViewById(R.id.tvNextPublic).performClick();
        PublicResultActivity result = next(wizard, PublicResultActivity.class);
        String id = result.getIntent().<com.cq.xiangwan.entity.xwevent.XWEventBean>getParcelableExtra("KEY_BEAN").getActivityId();
        JsonObject saved = call("GET", "/activity/base?activityId=" + id, null, token).getAsJsonObject("data");
        assertEquals("周末桌游局", saved.get("title").getAsString());
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals(6, saved.get("maxCrew").getAsInt());
        assertEquals(23.13, saved.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
    }
}
