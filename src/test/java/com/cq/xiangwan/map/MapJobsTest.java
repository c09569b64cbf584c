/*
 * Checks the map tab of the main screen under Robolectric: its markers and event cards, the
 * nearby-event list with its banner header, the filter popup and the city picker. setUp places
 * each test at a random spot near a fixed point and grants location permission. Tests then publish
 * events at that spot through MapFlow, start MainActivity and wait for server data to bind. Next
 * they tap views and check the intents that fire, usually without starting the next screen.
 * tearDown turns ButterKnife clicks back on so that a test which ends early does not leave them
 * off for the next.
 */
package com.cq.xiangwan.map;

import static com.cq.xiangwan.map.MapFlow.*;
import static org.junit.Assert.*;

import android.content.Intent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.cq.xiangwan.R;
import com.cq.xiangwan.adapter2.FlexBoxAdapter;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.activity.publics.SelectCityActivity;
import com.cq.xiangwan.xwevent.adapter.XWEventAdapter;
import com.youth.banner.Banner;
import org.robolectric.RuntimeEnvironment;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.fragment.main.MapFragment;
import com.cq.xiangwan.user.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * This test's location fix, chosen in setUp and reused to publish events at the same spot.
     */
    private double lat, lng;

    @After
    public void tearDown() throws Exception {
        clicksEnabled();
    }

    @Before
    public void setUp() throws Exception {
        // Clears shared state that earlier tests left behind.
        reset();
        // A spot of this run's own, so that its events come first in lists sorted by distance.
        lat = 23.0 + Math.random() * 0.2;
        // Each coordinate lies within 0.2 degrees of its base; latitude, for example, falls
        // between 23.0 and 23.2.
        lng = 113.2 + Math.random() * 0.2;
        // Publishes the fix as comma-separated latitude, longitude, city and address; the city is
        // what tvCityName must show later.
        System.setProperty("amap.location", lat + "," + lng + ",广州市,天河路1号");
        CacheManager.getInstance().saveDefaultLatLng(new com.amap.api.maps.model.LatLng(lat, lng)); // the last fix, as the app saved it
        // Grants both location permissions, so no permission request interrupts the screen.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Assumes that the map tab is the current fragment of a freshly started main screen.
     */
    private static MapFragment mapTab(MainActivity main) {
        return (MapFragment) main.getCurrentFragment();
    }

    @Test
    public void tappingAMarkerShowsItsEventCardAndOpensTheDetail() throws Exception { // J17
        String token = account(newMobile());
        // Published at exactly the spot of the fix, with fee 0 and gender -1.
        String id = publish(token, "羽毛球约起", "羽毛球", lat, lng, 0, -1);
        MainActivity main = start(MainActivity.class, new Intent());
        MapFragment map = mapTab(main);
        AMap aMap = map.getView().<TextureMapView>findViewById(R.id.mvMapView).getMap();
        // marker returns null until the event's marker is on the map, so the poll waits for the
        // load.
        waitFor("the event's marker", () -> marker(aMap, id) != null);
        assertEquals(lat, aMap.getCameraPosition().target.latitude, 1e-6); // moved to the location fix
        assertEquals("广州市", map.getView().<TextView>findViewById(R.id.tvCityName).getText().toString());

        // Clears the tap throttle so the marker click is not dropped.
        untrottle();
        aMap.clickMarker(marker(aMap, id));
        // The click switches the fragment's showType to 1 once the card panel is shown.
        waitFor("the card panel", () -> map.showType == 1);
        RecyclerView cards = map.getView().findViewById(R.id.recyclerView);
        // Lays out the cards so that child 0 exists.
        layout(cards);
        View card = cards.getChildAt(0);
        assertEquals("羽毛球约起", card.<TextView>findViewById(R.id.tvTitle).getText().toString());
        View tabs = main.findViewById(R.id.llMainTabBar);
        assertFalse(tabs.isShown()); // the panel takes the tab bar's place
        tap(card.findViewById(R.id.tvLookDetail));
        // nextIntent removes the detail intent without starting it, so main stays in front for the
        // back press.
        assertEquals(id, nextIntent(main, XWEventDetailActivity.class).getStringExtra("ACTIVITY_ID"));
        main.onBackPressed(); // closes the panel
        waitFor("the tab bar", tabs::isShown);
    }

    /**
     * Starts main and taps the list switch, then runs its work so the list shows instead of the
     * map.
     */
    private static MainActivity openList() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.llActivity));
        idle();
        return main;
    }

    /** The events the list shows, waiting until `id` is among them (or gone, with present false). */
    private static List<XWEventBean> listed(MapFragment map, String id, boolean present) {
        XWEventAdapter adapter = (XWEventAdapter) map.getView().<RecyclerView>findViewById(R.id.rvXWEventList).getAdapter();
        try {
            waitFor("the list", () -> adapter.getData().stream().anyMatch(e -> id.equals(e.getActivityId())) == present);
        } catch (AssertionError e) {
            // On timeout it rethrows with every shown event as subCategory/fee, so a failure lists
            // what the list held.
            StringBuilder shown = new StringBuilder();
            for (XWEventBean b : adapter.getData()) shown.append(b.getSubCategory()).append('/').append(b.getFee()).append(' ');
            throw new AssertionError(e.getMessage() + ": " + id + (present ? " missing from " : " still in ") + shown);
        }
        // Returns the adapter's data as it stands after the wait.
        return adapter.getData();
    }

    @Test
    public void eventListShowsNearbyEventsUnderTheMapBannerAndOpensThem() throws Exception { // J18
        // Published at the fix, so it sits near the top of a list sorted by distance.
        String id = publish(account(newMobile()), "桌游之夜", "桌游", lat, lng, 20, -1);
        call("POST", "/console/banner", "{\"type\":1,\"text\":\"同城活动周\",\"linkUrl\":\"http://app-site.example/week.html\"}", null);
        call("POST", "/console/banner", "{\"type\":1,\"text\":\"新人指南\",\"linkUrl\":\"http://app-site.example/guide.html\"}", null);
        MainActivity main = openList();
        MapFragment map = mapTab(main);
        RecyclerView list = map.getView().findViewById(R.id.rvXWEventList);
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.llXWEventList).getVisibility());
        List<XWEventBean> events = listed(map, id, true);
        // The event's index in the adapter data, which the detail intent must carry as POSITION.
        int position = events.indexOf(events.stream().filter(e -> id.equals(e.getActivityId())).findFirst().get());

        // The banner lives in the list header, so it is looked up from the root view.
        Banner banner = list.getRootView().findViewById(R.id.bannerView);
        waitFor("the banners", () -> banner.getImageUrls().size() == 2);
        layout(list);
        // Child 0 of the banner holds its pages; laying it out gives page 0 a size to tap.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        layout(pages);
        untrottle();
        tap(pages.getChildAt(0));
        // The first banner opens the web screen with its link, which must end in .html.
        Intent web = nextIntent(main, ProtocolActivity.class);
        assertTrue(web.getStringExtra("PROTOCOL_URL").endsWith(".html"));

        // Adapter positions count the header too: data index 0 with one header row is adapter
        // position 1.
        int row = position + ((XWEventAdapter) list.getAdapter()).getHeaderLayoutCount(); // after the banner header
        // Scrolls, then lays out again, so that position has a holder to tap.
        list.scrollToPosition(row);
        layout(list);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        Intent detail = nextIntent(main, XWEventDetailActivity.class);
        assertEquals(id, detail.getStringExtra("ACTIVITY_ID"));
        // POSITION is the data index, not the adapter position.
        assertEquals(position, detail.getIntExtra("POSITION", -1));
    }

    @Test
    public void filterByCategoryFeeAndGenderReloadsTheList() throws Exception { // J19
        String token = account(newMobile());
        // The three events differ by sub-category or fee, so the basketball and charged filters
        // keep only this one.
        String paid = publish(token, "付费篮球", "篮球", lat, lng, 30, -1);
        String free = publish(token, "免费篮球", "篮球", lat, lng, 0, -1);
        String other = publish(token, "付费徒步", "徒步", lat, lng, 30, -1);
        MainActivity main = openList();
        MapFragment map = mapTab(main);
        // Waiting for the last published event makes sure all three have loaded before filtering
        // starts.
        listed(map, other, true);

        tap(main.findViewById(R.id.ivSearch));
        waitFor("the filter", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The filter popup dims the screen while it shows.
        assertTrue(dimmed(main));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView tags = filter.findViewById(R.id.recyclerView);
        layout(tags);
        FlexBoxAdapter tagAdapter = (FlexBoxAdapter) tags.getAdapter();
        // The first tag is the all-categories one; the basketball tag is then searched for by its
        // text.
        assertEquals("全部", tagAdapter.getData().get(0).getText());
        int basketball = 0;
        while (!"篮球".equals(tagAdapter.getData().get(basketball).getText())) basketball++;
        // The first tap selects basketball and clears the first tag; the relayout binds the
        // holders again before the second tap.
        tap(tags.findViewHolderForAdapterPosition(basketball).itemView);
        layout(tags);
        tap(tags.findViewHolderForAdapterPosition(basketball).itemView); // the last selected tag stays selected
        assertFalse(tagAdapter.getData().get(0).isSelect());
        assertTrue(tagAdapter.getData().get(basketball).isSelect());
        // Chooses charged events only, and the idle runs the check change.
        tap(filter.findViewById(R.id.rbCharge));
        idle();
        tap(filter.findViewById(R.id.btnOk));
        // Confirming the filter closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Waits for the other sub-category to drop out, which shows that the reloaded list has
        // arrived.
        List<XWEventBean> events = listed(map, other, false);
        assertTrue(events.stream().anyMatch(e -> paid.equals(e.getActivityId())));
        assertFalse(events.stream().anyMatch(e -> free.equals(e.getActivityId())));
        assertTrue(events.stream().allMatch(e -> "篮球".equals(e.getSubCategory()) && e.getFee() > 0));
        // The dim goes away once the popup closes.
        assertFalse(dimmed(main));
        tap(main.findViewById(R.id.ivSearch)); // the same filter window, shown again
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(dimmed(main));
    }

    /** Whether a drawable lies over the screen: a top popup dims it while it shows. */
    private static boolean dimmed(Activity screen) {
        // Reads, through ReflectionHelpers, the private overlay group of the root view's overlay
        // and then that group's list of drawables.
        Object overlay = ReflectionHelpers.getField(screen.getWindow().getDecorView().getRootView().getOverlay(), "mOverlayViewGroup");
        List<?> drawables = ReflectionHelpers.getField(overlay, "mDrawables");
        // A null list means the overlay never held a drawable, and counts as not dimmed.
        return drawables != null && !drawables.isEmpty();
    }

    @Test
    public void pickedCityMovesTheMapAndReloadsTheListThere() throws Exception { // J20
        // Published at fixed coordinates far from this test's fix, so it can only lead the list
        // once the list reloads there.
        String id = publish(account(newMobile()), "西湖夜跑", "徒步", 30.287459, 120.153576, 0, -1);
        MainActivity main = start(MainActivity.class, new Intent());
        MapFragment map = mapTab(main);
        AMap aMap = map.getView().<TextureMapView>findViewById(R.id.mvMapView).getMap();
        TextView cityName = main.findViewById(R.id.tvCityName);
        // The city label is filled from the location fix first.
        waitFor("the location fix", () -> "广州市".equals(cityName.getText().toString()));
        tap(cityName);
        Intent pick = nextIntent(main, SelectCityActivity.class);
        // The picker receives the current city as KEY_CITY.
        assertEquals("广州市", pick.getStringExtra("KEY_CITY"));
        // The picker is started by hand from the removed intent, so its result can be fed back
        // below.
        SelectCityActivity cities = start(SelectCityActivity.class, pick);
        EditText input = cities.findViewById(R.id.etInput);
        // An empty query shows the flipper's first child.
        input.setText("");
        assertEquals(0, ((ViewFlipper) cities.findViewById(R.id.viewFlipper)).getDisplayedChild());
        // This query must match exactly one city in the search list.
        input.setText("HANGZ");
        RecyclerView found = cities.findViewById(R.id.recyclerViewSearch);
        layout(found);
        assertEquals(1, found.getAdapter().getItemCount());
        // Tapping the city's root view picks it and finishes the picker.
        tap(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        assertTrue(cities.isFinishing());

        // Hands the picker's result intent to main as the result of the pick intent, as the
        // platform does when the picker returns.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        idle();
        assertEquals("杭州市", cityName.getText().toString());
        // Waits for the camera to reach the event's published latitude within 1e-6.
        waitFor("the camera at Hangzhou", () -> Math.abs(aMap.getCameraPosition().target.latitude - 30.287459) < 1e-6);
        XWEventAdapter list = (XWEventAdapter) main.<RecyclerView>findViewById(R.id.rvXWEventList).getAdapter();
        // The event published at those coordinates must then lead the list.
        waitFor("the list around Hangzhou", () -> !list.getData().isEmpty() && id.equals(list.getData().get(0).getActivityId()));
    }

    /**
     * Scans the markers on screen for one whose attached object is an event with this id, and
     * returns null when none matches so the method can be polled.
     */
    static Marker marker(AMap map, String activityId) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof XWEventBean && activityId.equals(((XWEventBean) m.getObject()).getActivityId())) return m;
        }
        return null;
    }
}
