/*
 * Drives the train table screens under Robolectric against a TrainServer on port 8089 that serves
 * a timetable file, with a fresh server for each test. The helpers act as a user would: open types
 * a station name into MainActivity's search, clicks the first result and builds the table activity
 * from the intent that click started. await lets background loads land by draining the main looper
 * between checks, and get reads the server's JSON directly so that rows on screen can be compared
 * with what the server answers. The tests cover both pages, row recycling, a refused connection,
 * the no-network path, the 15 s tick, pull to refresh and TrainListCallback's merge.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.net.cache.HttpConnectionInputStream;
import app.trains.TrainListCallback;
import app.trains.TrainListFragment;
import app.ui.adapter.TrainListAdapter;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import trainserver.TrainServer;

@RunWith(RobolectricTestRunner.class)
public class TrainTableTest {
    /**
     * Tests that stop the server themselves set this to null, so stopServer does not stop it a
     * second time.
     */
    TrainServer server;

    @Before
    public void startServer() {
        // Port 8089 is the one that get and the tests' URLs use.
        server = TrainServer.start(8089, Paths.get("stubs/trainserver/timetable.txt"));
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    static JSONArray get(String path) throws Exception {
        // The whole body is parsed as one JSON array, so the path must answer with an array;
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = new URL("http://127.0.0.1:8089/" + path).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (about 5 s). Idling the main looper lets results
        // posted from background work reach the adapters, and the final assert makes a condition
        // that is never met fail the test instead of hanging it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Chooses a station by name from MainActivity, as a user does, and opens its train table. */
    static TrainTableActivity open(String name) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the search text is typed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.editText_stationSearch)).setText(name);
        ((ListView) main.findViewById(R.id.listView_stations)).performItemClick(null, 0, 0);
        // The table is built from the intent that the click started, so it gets whatever extras
        // MainActivity put in it; the chosen station must be the first result for the typed name.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TrainTableActivity.class, intent).setup().get();
    }

    /** The item with this id of the menu that the table creates. */
    static MenuItem menuItem(TrainTableActivity table, int id) {
        // RoboMenu gives onCreateOptionsMenu a menu to fill without a real action bar; findItem
        // returns null when the id is absent.
        Menu menu = new RoboMenu(table);
        table.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    static ListView list(TrainTableActivity activity, int mode) {
        // mode indexes activity.fragments (0 departures, 1 arrivals, as the first test uses them);
        // the fragment's view must be attached, since a detached page has a null view.
        return (ListView) ((TrainListFragment) activity.fragments.get(mode)).view.findViewById(android.R.id.list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAStationOpensItsDeparturesAndArrivals() throws Exception {
        TrainTableActivity activity = open("Milano Centrale");
        // The title shows a shortened form of the station name, not the typed text.
        assertEquals("Milano C.le", activity.getActionBar().getTitle().toString());
        ListView departures = list(activity, 0);
        // Rows arrive asynchronously from the server, so the adapter starts empty.
        await(() -> departures.getAdapter().getCount() > 0);
        // Departure rows show destination, number and time, checked here against the server's
        // first departure for S01700.
        JSONObject first = get("partenze/S01700").getJSONObject(0);
        View row = departures.getAdapter().getView(0, null, departures);
        assertEquals(first.getString("destinazione"), text(row, R.id.textView_train_place));
        assertEquals("" + first.getInt("numeroTreno"), text(row, R.id.textView_train_number));
        assertEquals(first.getString("compOrarioPartenza"), text(row, R.id.textView_train_time));

        // Moving to page 1 is what brings the arrivals page, and its load, into play.
        activity.pager.setCurrentItem(1);
        ListView arrivals = list(activity, 1);
        await(() -> arrivals.getAdapter().getCount() > 0);
        assertEquals(get("arrivi/S01700").getJSONObject(0).getString("origine"),
                text(arrivals.getAdapter().getView(0, null, arrivals), R.id.textView_train_place));
        // The departures page is detached while the arrivals show.
        assertNull(((TrainListFragment) activity.fragments.get(0)).view);
    }

    @Test
    public void aRecycledRowShowsNothingOfTheTrainBeforeIt() throws Exception {
        TrainListAdapter adapter = new TrainListAdapter(org.robolectric.RuntimeEnvironment.getApplication(), 0);
        // Setting trains directly fills the adapter with no network call.
        adapter.trains = get("partenze/S01700");
        View row = adapter.getView(0, null, null);
        // A train without its destination binds nothing, in the row that showed the first train.
        adapter.trains.getJSONObject(1).remove("destinazione");
        // Passing the first row as convertView makes the adapter rebind that same view; the
        // asserts check that the first train's number and its trainId tag are gone.
        adapter.getView(1, row, null);
        assertEquals("", text(row, R.id.textView_train_number));
        assertNull(row.getTag(R.id.trainId));
    }

    @Test(expected = ConnectException.class)
    public void aRefusedConnectionIsReportedAsTheNetworkError() throws Exception {
        // With the server stopped, connecting to 8089 is refused; the field is nulled so
        // stopServer skips it.
        server.stop();
        server = null;
        new HttpConnectionInputStream((HttpURLConnection) new URL("http://127.0.0.1:8089/partenze/S01700").openConnection());
    }

    @Test
    public void withoutNetworkNothingOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null active network makes the app see no connection: the click must start nothing and
        // only show the no_connection toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) main.findViewById(R.id.editText_stationSearch)).setText("Roma Termini");
        ((ListView) main.findViewById(R.id.listView_stations)).performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Linear search by numeroTreno; null means the train is not in the list, which the tests use
     * to check that a train was dropped.
     */
    static JSONObject row(JSONArray rows, int number) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("numeroTreno") == number) return rows.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void pullAndTheTickRefreshATrainThatLeftIsMarkedAndAnErrorKeepsTheList() throws Exception {
        // A train standing at Milano Centrale, then the minute it has left.
        server.fixedNow = 1781604000000L;
        // fixedNow pins the server's clock; it advances one minute per pass until some arrival
        // reports inStazione, and that train's number is kept.
        int number = -1;
        while (number < 0) {
            server.fixedNow += 60000;
            JSONArray arrivals = get("arrivi/S01700");
            for (int i = 0; i < arrivals.length() && number < 0; i++) {
                if (arrivals.getJSONObject(i).getBoolean("inStazione")) number = arrivals.getJSONObject(i).getInt("numeroTreno");
            }
        }
        TrainTableActivity activity = open("Milano Centrale");
        activity.pager.setCurrentItem(1);
        TrainListFragment page = (TrainListFragment) activity.fragments.get(1);
        await(() -> page.trainsAdapter.getCount() > 0);
        // The row count before the tick, to check that the tick marks a train rather than removing
        // it.
        int count = page.trainsAdapter.getCount();
        while (row(get("arrivi/S01700"), number).getBoolean("inStazione")) server.fixedNow += 60000;

        // The 15 s tick marks the train that left and keeps the rest. The answers are cached for
        // a second of real time, which the looper's clock does not move.
        Thread.sleep(1100);
        // idleFor advances the looper's clock by 15 s so the periodic refresh fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // A final copy, because the lambdas below cannot capture number, which is reassigned.
        final int left = number;
        await(() -> {
            try {
                // row is null until the train shows up, and getting a field from null throws, so
                // any exception counts as not yet.
                return row(page.trainsAdapter.trains, left).optBoolean("sbrigati");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(count, page.trainsAdapter.getCount());

        // Later, a pull past the threshold loads the table again, without the train.
        server.fixedNow += 20 * 60000;
        Thread.sleep(1100);
        ListView list = list(activity, 1);
        long t = SystemClock.uptimeMillis();
        // A simulated pull: down at y=10, a move to 10 + refreshThreshold + 20 and up there, so
        // the drag passes the threshold by 20 px.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + page.refreshThreshold + 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + page.refreshThreshold + 20, 0));
        await(() -> {
            try {
                return row(page.trainsAdapter.trains, left) == null;
            } catch (Exception e) {
                return false;
            }
        });
        // Waits for the refresh to finish so the next phase starts from a settled list.
        await(() -> !page.refreshing);

        // With the server gone the tick fails and the list stays as it was.
        JSONArray shown = page.trainsAdapter.trains;
        server.stop();
        server = null;
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> !page.refreshing);
        assertEquals(shown, page.trainsAdapter.trains);
    }

    @Test
    public void trainListCallbackMarksAndDropsAsItsModeSays() throws Exception {
        TrainListFragment page = new TrainListFragment();
        page.trainsAdapter = new app.ui.adapter.TrainListAdapter(org.robolectric.RuntimeEnvironment.getApplication(), 0);
        // Traced: train 1 goes from not in station to in station and gets sbrigati; train 2 was
        // shown in station and is dropped; train 3 is missing from fetched and stays unmarked,
        // leaving 2 rows.
        JSONArray shown = new JSONArray("[{numeroTreno:1,inStazione:false},{numeroTreno:2,inStazione:true},{numeroTreno:3,inStazione:false}]");
        JSONArray fetched = new JSONArray("[{numeroTreno:1,inStazione:true},{numeroTreno:2,inStazione:false}]");
        // Departures: a train now in station is marked, one shown in station is dropped.
        new TrainListCallback(page, shown).onResponse(fetched);
        assertEquals(2, page.trainsAdapter.getCount());
        assertTrue(row(page.trainsAdapter.trains, 1).getBoolean("sbrigati"));
        assertNull(row(page.trainsAdapter.trains, 2));
        assertTrue(!row(page.trainsAdapter.trains, 3).has("sbrigati"));
    }
}
