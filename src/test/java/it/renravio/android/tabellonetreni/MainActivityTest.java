/*
 * Covers MainActivity's start and its station search. The first test puts a file in the
 * RequestQueue cache root before launch, then checks that setup deletes it, fills the stations
 * table with more than 30 rows, and shows the search field with the empty-list layout. The second
 * test types into the search field and follows the result list. "Mil" yields six MILANO rows,
 * clearing the text empties and hides the list, and back first clears a pending search, while a
 * second back finishes the activity.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import t1.RequestQueue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCopiesTheStationsEmptiesTheCacheAndShowsTheSearch() throws Exception {
        // The cache root comes from the RequestQueue singleton; the file "stale" only has to exist
        // so that its removal can be seen.
        File cached = new File(RequestQueue.getInstance(RuntimeEnvironment.getApplication()).cache.rootDirectory.get(), "stale");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(cached.exists());
        // More than 30 rows only shows that the bundled station list was copied, not its exact
        // size.
        assertTrue(activity.database.rawQuery("select * from stations", null).getCount() > 30);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editText_stationSearch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listView_stations).getVisibility());
    }

    @Test
    public void typingListsMatchingStationsAndBackClearsThemBeforeLeaving() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        EditText field = activity.findViewById(R.id.editText_stationSearch);
        ListView results = activity.findViewById(R.id.listView_stations);

        field.setText("Mil");
        ListAdapter adapter = results.getAdapter();
        // The typed text is mixed case while the names are upper case, so the match must ignore
        // case to find these six.
        assertEquals(6, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, results).findViewById(R.id.station_name);
            assertTrue(name.getText().toString().contains("MILANO"));
        }
        assertEquals(View.VISIBLE, results.getVisibility());
        // While results are showing, the recent-stations list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.listView_recentStations).getVisibility());

        field.setText("");
        // The same adapter object is reused and is now empty rather than replaced.
        assertEquals(0, adapter.getCount());
        assertEquals(View.GONE, results.getVisibility());

        field.setText("Roma");
        // With text in the field, the first back clears the results and keeps the activity open.
        activity.onBackPressed();
        assertEquals(0, results.getAdapter().getCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Finishing may be posted, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
