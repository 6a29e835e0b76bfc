package callback;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.station.Station;
import app.trains.StationSearchFragment;

import it.renravio.android.enhancedlistview.EnhancedListView;

import swipe.DismissCallback;
import swipe.UndoItem;

/**
 * A swipe on the recent-stations list takes the station out of recent_stations; undo puts it back.
 */
public final class RecentStationDismissCallback implements DismissCallback {
    public final StationSearchFragment fragment;

    public RecentStationDismissCallback(StationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public UndoItem onDismiss(EnhancedListView list, int position) {
        final Station station = (Station) fragment.recentStationsAdapter.getItem(position);
        final SQLiteDatabase database = fragment.database;
        // The list shows newest first by _id, so the old _id is kept to put the row back in its
        // place (AUTOINCREMENT never hands it out again).
        Cursor cursor = database.rawQuery("select _id from recent_stations where code = ?", new String[]{station.code});
        cursor.moveToFirst();
        final long id = cursor.getLong(0);
        cursor.close();
        database.delete("recent_stations", "code = ?", new String[]{station.code});
        fragment.loadRecentStations();
        return new UndoItem() {
            @Override
            public void undo() {
                ContentValues values = new ContentValues();
                values.put("_id", id);
                values.put("code", station.code);
                database.insert("recent_stations", null, values);
                fragment.loadRecentStations();
            }

            @Override
            public String getTitle() {
                return station.name;
            }
        };
    }
}
