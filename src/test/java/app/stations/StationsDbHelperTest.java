package app.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import app.station.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StationsDbHelperTest {

    @Test
    public void copiesTheAssetAndReadsAStation() {
        StationsDbHelper helper = new StationsDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getReadableDatabase();
        assertEquals(20, db.getVersion());
        Cursor c = db.query("stations", new String[]{"_id", "name", "code", "lat", "lng", "region", "short_name"},
                "code = ?", new String[]{"S01700"}, null, null, null);
        c.moveToNext();
        Station station = Station.fromCursor(c);
        assertNotNull(station);
        assertEquals("MILANO CENTRALE", station.name);
        assertEquals(45.48f, station.latitude, 0.01f);
        c.close();
        helper.close();
    }
}
