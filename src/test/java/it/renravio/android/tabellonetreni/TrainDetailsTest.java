/*
 * Runs a TrainServer on port 8089 from a stub timetable, opens a station's board, taps the first
 * departure and checks the TrainDetailsActivity that it starts. Each stop row is compared with the
 * andamentoTreno response, fetched with the station, train and datapartenza extras of the started
 * intent. The checks are the stop name, the scheduled time as HH:mm, the first, last and current
 * flags of StationRailIndicator, and bold text for the current stop. The server starts before each
 * test and stops after it.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.trains.TrainDetailsFragment;

import it.renravio.android.tabellonetreni.core.view.StationRailIndicator;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trainserver.TrainServer;

/** A tap on a train opens its stops. */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailsTest {
    TrainServer server;

    @Before
    public void startServer() {
        // Serves the stub timetable file on port 8089 for this test only.
        server = TrainServer.start(8089, Paths.get("stubs/trainserver/timetable.txt"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTapOnATrainListsItsStopsWithTheCurrentOneInBold() throws Exception {
        TrainTableActivity table = TrainTableTest.open("Milano Centrale");
        ListView departures = TrainTableTest.list(table, 0);
        // The board loads asynchronously, so await waits until rows appear.
        TrainTableTest.await(() -> departures.getAdapter().getCount() > 0);
        View row = departures.getAdapter().getView(0, null, departures);
        // The row view is passed to the click and kept, so its board time can later be compared
        // with the details.
        departures.performItemClick(row, 0, 0);
        Intent intent = shadowOf(table).getNextStartedActivity();
        TrainDetailsActivity details = Robolectric.buildActivity(TrainDetailsActivity.class, intent).setup().get();
        ListView stops = details.findViewById(android.R.id.list);
        TrainTableTest.await(() -> stops.getAdapter().getCount() > 0);

        // The expected stops are requested with the started intent's own extras, so both lists
        // describe the same run of the same train.
        JSONArray expected = TrainTableTest.get("andamentoTreno/" + intent.getStringExtra("station") + "/"
                + intent.getStringExtra("train") + "/" + intent.getStringExtra("datapartenza"));
        assertEquals(expected.length(), stops.getAdapter().getCount());
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.US);
        boolean chosenShown = false;
        for (int i = 0; i < expected.length(); i++) {
            JSONObject stop = expected.getJSONObject(i);
            View view = stops.getAdapter().getView(i, null, stops);
            TextView name = view.findViewById(R.id.textView_stop);
            assertEquals(stop.getString("stazione"), name.getText().toString());
            // The chosen station's stop shows the time of the board row that was tapped.
            if (stop.getString("stazione").equals("MILANO CENTRALE")) {
                chosenShown = true;
                // The time shown on the tapped board row and the chosen station's stop time must
                // be identical.
                assertEquals(TrainTableTest.text(row, R.id.textView_train_time), TrainTableTest.text(view, R.id.textView_time));
            }
            // programmata is read as epoch milliseconds and formatted in the JVM's default time
            // zone, just as the row is expected to show it.
            assertEquals(hours.format(new Date(stop.getJSONObject("fermata").getLong("programmata"))),
                    ((TextView) view.findViewById(R.id.textView_time)).getText().toString());
            int status = ((StationRailIndicator) view.findViewById(R.id.stationRailIndicator_transit)).status;
            // FIRST is set only on index 0, and LAST only on the final index.
            assertEquals(i == 0, (status & StationRailIndicator.FIRST) != 0);
            assertEquals(i == expected.length() - 1, (status & StationRailIndicator.LAST) != 0);
            boolean current = stop.getBoolean("stazioneCorrente");
            assertEquals(current, (status & StationRailIndicator.CURRENT) != 0);
            // Bold can come either from a bold typeface or from fake-bold paint, and either one
            // counts.
            assertEquals(current, name.getTypeface() != null && (name.getTypeface().getStyle() & Typeface.BOLD) != 0 || name.getPaint().isFakeBoldText());
        }
        assertTrue(chosenShown);
        assertTrue(details.getTitle().toString().startsWith(intent.getStringExtra("train")));
        // The list scrolls so that the current stop stands mid-screen.
        int current = 0;
        while (!expected.getJSONObject(current).getBoolean("stazioneCorrente")) current++;
        // Idling runs the posted smooth scroll before its target is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The target is the current index plus half the visible span plus one; with current 4 and
        // visible positions 0 to 8, that gives 4 + 4 + 1 = 9.
        assertEquals(current + (stops.getLastVisiblePosition() - stops.getFirstVisiblePosition()) / 2 + 1,
                shadowOf(stops).getSmoothScrolledPosition());
    }
}
