/*
 * Shows the stations stored in geofence_stations and lets the user remove them. When the view is
 * created, the fragment opens a writable database, binds a station adapter to the list and loads
 * the stations. A tap deletes the tapped station's row from geofence_stations and then reloads the
 * list. On destroy it detaches the cursor and then closes the helper.
 */
package trains;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.ListFragment;

import app.station.Station;
import app.stations.StationsDbHelper;
import app.ui.adapter.StationListAdapter;

/**
 * The geofenced stations, in GeofenceManagerActivity; a tap on a station takes it out of
 * geofence_stations.
 */
public final class GeofenceFragment extends ListFragment implements AdapterView.OnItemClickListener {
    public StationsDbHelper dbHelper;
    public SQLiteDatabase database;
    public StationListAdapter stationsAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        dbHelper = new StationsDbHelper(getActivity());
        // Writable because onItemClick deletes rows through this same handle.
        database = dbHelper.getWritableDatabase();
        stationsAdapter = new StationListAdapter(0, getActivity());
        // ensureList makes sure listView exists before the adapter and click listener are set on
        // it.
        ensureList();
        listView.setAdapter(stationsAdapter);
        listView.setOnItemClickListener(this);
        loadStations();
    }

    public final void loadStations() {
        // The cursor's _id comes from stations, so it is the station id and not the geofence row's
        // id; names sort alphabetically.
        Cursor cursor = database.rawQuery("select stations._id, name, code, lat, lng, region, short_name from geofence_stations"
                + " join stations on geofence_stations.stations_id=stations._id order by name", null);
        stationsAdapter.changeCursor(cursor);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Station station = (Station) stationsAdapter.getItem(position);
        // Deletes every geofence_stations row for this station id, so duplicate rows go together.
        database.delete("geofence_stations", "stations_id = ?", new String[]{Integer.toString(station.id)});
        loadStations();
    }

    @Override
    public final void onDestroy() {
        // Detaches the cursor before the helper is closed, so the adapter is not left holding a
        // cursor on a closed database.
        stationsAdapter.changeCursor(null);
        dbHelper.close();
        super.onDestroy();
    }
}
