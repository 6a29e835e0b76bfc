/*
 * Tests how MainActivity picks stations by location and how it keeps recent ones. fix builds a
 * network-provider Location stamped with the current wall-clock and elapsed times, and row reads
 * one TextView from a freshly built adapter row. The tests cover ScoredItem ordering, the locate
 * button accepting only an accurate fix and listing the ten nearest stations before stopping
 * updates, and the permission path with request 123, where a timeout falls back to the last known
 * GPS fix. They also cover recent stations added on each choice, listed newest first, and removed
 * by a swipe that undo restores.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.stations.ScoredItem;
import app.trains.StationSearchFragment;

import it.renravio.android.enhancedlistview.EnhancedListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class NearestAndRecentStationsTest {

    static Location fix(double lat, double lng, float accuracy) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    static String row(ListView list, int position, int id) {
        // The row view is built for the position rather than read from an on-screen child, so
        // positions outside the visible area work too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aStationNearerByLessThanAMetreComesFirst() {
        // The scores differ by 0.4, less than one unit, yet 1.2 must sort first, so the comparison
        // may not round to whole units.
        List<ScoredItem> sorted = new ArrayList<>(Arrays.asList(new ScoredItem(1.6, "far"), new ScoredItem(1.2, "near")));
        Collections.sort(sorted);
        assertEquals("near", sorted.get(0).item);
    }

    @Test
    public void locateListsTheTenNearestStationsOnceAGoodFixArrives() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        ListView results = activity.findViewById(R.id.listView_stations);
        EditText field = activity.findViewById(R.id.editText_stationSearch);

        activity.findViewById(R.id.imageButton_locate).performClick();
        // While waiting for a fix, the field's hint switches to the waiting string.
        assertEquals(activity.getString(R.string.attesa_posizione), field.getHint().toString());

        // An inaccurate fix is ignored and the updates go on; so is the timeout with no last fix.
        locations.simulateLocation(fix(45.4845, 9.1874, 150f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, results.getAdapter().getCount());
        assertFalse(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        // 300 m from Milano Centrale: the Milano stations come first, nearest first, then Monza.
        locations.simulateLocation(fix(45.4845, 9.2042, 20f));
        // The 20 m accuracy here is accepted where 150 m was not, so the cutoff lies between the
        // two.
        shadowOf(Looper.getMainLooper()).idle();
        // Only ten rows are listed, however many stations the table holds.
        assertEquals(10, results.getAdapter().getCount());
        assertEquals("MILANO CENTRALE", row(results, 0, R.id.station_name));
        // Under a kilometre the distance is shown in metres.
        assertTrue(row(results, 0, R.id.station_distance).endsWith(" m"));
        // The conditional turns a wrong unit into a name mismatch, so one assertion checks both
        // the second station's name and its km unit.
        assertEquals("MILANO PORTA GARIBALDI", row(results, 1, R.id.station_distance).endsWith(" km") ? row(results, 1, R.id.station_name) : "");
        // Six nearer stations come before Monza.
        assertEquals("MONZA", row(results, 6, R.id.station_name));
        // Once a good fix has been used, the network updates are removed.
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertEquals(activity.getString(R.string.digita_il_nome_della_stazione), field.getHint().toString());
    }

    @Test
    public void withoutPermissionLocateAsksWith123AndGrantingStartsTheUpdates() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.imageButton_locate).performClick();
        // Without the permission, the click asks for it with request code 123 instead of starting
        // updates.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // After this grant the updates go to the GPS provider.
        assertFalse(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // No fix in time: the timeout takes the last known one.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(41.9009, 12.5019, 10f));
        // No fix arrives, so the timeout reached during this idle reads the last known GPS
        // location instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last known coordinates put Roma Termini first in the list.
        assertEquals("ROMA TERMINI", row(activity.findViewById(R.id.listView_stations), 0, R.id.station_name));
    }

    @Test
    public void chosenStationsAreRecentNewestFirstAndASwipeRemovesOneUntilUndo() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // The fragment is looked up to reach its database, which holds recent_stations.
        StationSearchFragment fragment = (StationSearchFragment) activity.fragmentHost.getSupportFragmentManager().findFragmentById(R.id.main_container);
        EditText field = activity.findViewById(R.id.editText_stationSearch);
        for (String name : new String[]{"Bologna", "Padova"}) {
            field.setText(name);
            ((ListView) activity.findViewById(R.id.listView_stations)).performItemClick(null, 0, 0);
            // Out to the station's train table and back.
            main.pause().stop();
            // The train table is built from the started intent and torn down, and main is paused
            // and restarted, so each choice is one visit out and back.
            Robolectric.buildActivity(TrainTableActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy();
            main.restart().resume();
        }
        EnhancedListView recent = activity.findViewById(R.id.listView_recentStations);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the search: the field is empty with its hint and the recent list fills the space.
        assertEquals("", field.getText().toString());
        assertEquals(activity.getString(R.string.digita_il_nome_della_stazione), field.getHint().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.listView_stations).getVisibility());
        assertEquals(View.VISIBLE, recent.getVisibility());
        // The recent list starts right under the field's container and takes the space of the
        // hidden results.
        assertEquals(((View) field.getParent()).getBottom(), recent.getTop());
        assertEquals(2, recent.getAdapter().getCount());
        // Padova was chosen last, so it is listed first.
        assertEquals("PADOVA", row(recent, 0, R.id.station_name));
        assertEquals("BOLOGNA CENTRALE", row(recent, 1, R.id.station_name));

        View first = recent.getChildAt(0);
        int[] at = new int[2];
        recent.getLocationOnScreen(at);
        // The swipe starts 10 px in from the list's left edge at the first row's vertical middle
        // and travels 60% of the width; for a 480 px list, dx is 288 and the halfway move is at
        // 144.
        float x = at[0] + 10, y = at[1] + first.getTop() + first.getHeight() / 2f, dx = recent.getWidth() * 0.6f;
        long t = SystemClock.uptimeMillis();
        recent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recent.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        recent.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        recent.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Idling a second lets the swipe's dismissal complete before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, recent.getAdapter().getCount());
        Cursor rows = fragment.database.rawQuery("select code from recent_stations", null);
        // The row is already deleted from recent_stations while the undo popup is still showing.
        assertEquals(1, rows.getCount());
        rows.close();
        assertTrue(recent.undoPopup.isShowing());

        // Undo restores Padova to its old top position, and the count returns to two.
        recent.undoButton.performClick();
        assertEquals("PADOVA", row(recent, 0, R.id.station_name));
        assertEquals(2, recent.getAdapter().getCount());
    }
}
