/*
 * Lets the user find a station by typing part of its name or from the device position, and opens
 * the train table of the chosen station. Typing runs a LIKE query on the stations table into
 * stationsAdapter. A tap in either list opens TrainTableActivity when the network is up, and it
 * always records the station in recent_stations and reloads the recent list. The locate path is
 * startLocationUpdates, then onLocationChanged, which measures the distance to every station and
 * passes the ten nearest to loadStationsByIds; that method shows them and stops the updates.
 * onAttach opens the database and the location manager, onCreateView binds the views, onStart
 * builds the adapters, and onDestroy stops updates and closes the database.
 */
package app.trains;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.station.Station;
import app.stations.ItemList;
import app.stations.ScoredItem;
import app.stations.StationsDbHelper;
import app.ui.adapter.StationCursorAdapter;
import app.ui.adapter.StationListAdapter;

import callback.RecentStationDismissCallback;

import it.renravio.android.enhancedlistview.EnhancedListView;
import it.renravio.android.tabellonetreni.MainActivity;
import it.renravio.android.tabellonetreni.R;
import it.renravio.android.tabellonetreni.TrainTableActivity;

import tasks.IndexedDataSetObserver;

import trainview.TrainFieldNames;

import java.util.Arrays;
import java.util.Collections;

/**
 * Fragment that allows to search a station by name or by position and opens
 * the train table of the chosen station.
 */
public class StationSearchFragment extends Fragment implements TextWatcher, AdapterView.OnItemClickListener, LocationListener {

    public static final int DEFAULT_MODE = 0;

    public EditText searchField;
    public ListView stationsList;
    public ListView recentStationsList;
    public StationCursorAdapter stationsAdapter;
    public StationListAdapter recentStationsAdapter;
    /**
     * Opened in onAttach and closed in onDestroy. The database below comes from it.
     */
    public StationsDbHelper dbHelper;
    public SQLiteDatabase database;
    public LocationManager locationManager;
    /**
     * Used to post and cancel locationTimeout.
     */
    public final Handler handler = new Handler();

    /**
     * Set on the locate button. The search field gets its own SearchClickListener built with 1.
     */
    public final SearchClickListener locateClickListener = new SearchClickListener(this, 0);

    /**
     * Handed to the recent stations list in onStart.
     */
    public final RecentStationDismissCallback dismissCallback = new RecentStationDismissCallback(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.fgm_station_search, container, false);
        searchField = inflated.findViewById(R.id.editText_stationSearch);

        stationsList = inflated.findViewById(R.id.listView_stations);
        recentStationsList = inflated.findViewById(R.id.listView_recentStations);
        // Shown in place of the recent list while it has no rows.
        recentStationsList.setEmptyView(inflated.findViewById(R.id.empty_list_layout));

        stationsList.setOnItemClickListener(this);
        recentStationsList.setOnItemClickListener(this);
        searchField.addTextChangedListener(this);

        searchField.setOnClickListener(new SearchClickListener(this, 1));

        inflated.findViewById(R.id.imageButton_locate).setOnClickListener(locateClickListener);

        return inflated;
    }

    /**
     * Posted 500 ms after startLocationUpdates and removed in loadStationsByIds.
     */
    public final androidx.activity.DelayedRunnable locationTimeout = new androidx.activity.DelayedRunnable(14, this);

    @Override
    public final void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicked list's own adapter, so one handler serves both lists.
        // Each adapter must return a Station.
        final Adapter adapter = parent.getAdapter();
        final Station station = (Station) adapter.getItem(position);
        MainActivity activity = (MainActivity) getActivity();
        String code = station.code;
        if (TrainFieldNames.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, TrainTableActivity.class);
            // The station is read again by code from the activity's database. If
            // Station.fromCursor returns null, no activity is started.
            Cursor cursor = activity.database.query("stations",
                    new String[]{"_id", "name", "code", "lat", "lng", "region", "short_name"}, "code = ?",
                    new String[]{code}, null, null, null);
            cursor.moveToNext();
            Station selected = Station.fromCursor(cursor);
            cursor.close();
            if (selected != null) {
                intent.putExtra("it.example.android.tabellonetreni_station", selected);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_LONG).show();
        }
        // Runs with or without network. Setting the text also fires afterTextChanged, so the
        // results list is searched again for this name.
        searchField.setText(adapter.getItem(position).toString());
        ContentValues values = new ContentValues();
        values.put("code", station.code);
        // Deleting before inserting keeps a single row per code and gives the station a new row.
        database.delete("recent_stations", "code = ?", new String[]{station.code});
        database.insert("recent_stations", null, values);
        loadRecentStations();
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { /* NO-OP */ }

    @Override
    public final void afterTextChanged(Editable s) {
        // Non-empty text matches anywhere in the name, for example "mil" becomes "%mil%". Empty
        // text clears the results. Exceptions thrown by changeCursor are ignored.
        if (s.length() > 0) {
            Cursor cur = database.query("stations", new String[]{"_id", "name", "code", "lat", "lng", "region", "short_name"},
                    "name like ?", new String[]{"%" + s.toString() + "%"}, null, null, null);
            try {
                stationsAdapter.changeCursor(cur);
            } catch (Exception e) {
                // NO-OP
            }
        }
        else if (stationsAdapter != null) stationsAdapter.changeCursor(null);
    }

    @Override
    public final void onResume() {
        // The search field is emptied before super.onResume() runs.
        searchField.setText("");
        super.onResume();
    }

    @Override
    public final void onAttach(Activity activity) {
        // The database and location manager are ready before super.onAttach and before any view
        // exists.
        dbHelper = new StationsDbHelper(activity);
        database = dbHelper.getWritableDatabase();
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        super.onAttach(activity);
    }

    public final void loadRecentStations() {
        // Recent codes are joined with stations to get full station rows, ordered by _id
        // descending.
        Cursor query = database.rawQuery(
                "select * from recent_stations join stations on recent_stations.code=stations.code order by _id desc",
                null);
        recentStationsAdapter.changeCursor(query);
    }

    /**
     * A null list skips the query but still stops the location search below. The ids are capped at
     * 999, the SQLite default limit on bound parameters.
     */
    public final void loadStationsByIds(String[] stationList, SparseArray<Double> distances) {
        if (stationList != null) {
            stationList = stationList.length >= 999 ? Arrays.copyOf(stationList, 999) : stationList;
            String placeholders;
            if (stationList.length == 0) {
                placeholders = null;
            } else {
                // One placeholder per id, for example three ids give "?,?,?". An empty array
                // leaves placeholders null, giving "_id in (null)", which matches no rows.
                StringBuilder builder = new StringBuilder("?");
                for (int i = 1; i < stationList.length; i++) {
                    builder.append(",?");
                }
                placeholders = builder.toString();
            }
            // keeps the stations in the order of the given ids
            StringBuilder order = new StringBuilder("CASE _id ");
            for (int i = 0; i < stationList.length; i++) {
                order.append("WHEN " + stationList[i] + " THEN " + i + " ");
            }
            Cursor query = database.query("stations", new String[]{"_id", "name", "code", "lat", "lng", "region", "short_name"},
                    "_id in (" + placeholders + ")",
                    stationList,
                    null, null, order.append(" END").toString());
            // Distances are set before changeCursor, so the adapter has them when it redraws.
            stationsAdapter.distances = distances;
            stationsAdapter.changeCursor(query);
        }
        // Always ends the location search: the timeout is cancelled, updates stop and the normal
        // hint returns.
        handler.removeCallbacks(locationTimeout);
        locationManager.removeUpdates(this);
        searchField.setHint(R.string.digita_il_nome_della_stazione);
    }

    public final void startLocationUpdates() {
        // Network fixes every second at any distance, and GPS fixes every 30 s after 5 m of
        // movement. Both are delivered to onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 30, 5, this);
        searchField.setText("");
        searchField.setHint(R.string.attesa_posizione);
        handler.postDelayed(locationTimeout, 500);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        searchField.clearFocus();
    }

    @Override
    public final void onStart() {
        // New adapters are built on each onStart, replacing those of an earlier start.
        recentStationsAdapter = new StationListAdapter(1, getActivity());
        stationsAdapter = new StationCursorAdapter(getActivity());
        stationsList.setAdapter(stationsAdapter);
        recentStationsList.setAdapter(recentStationsAdapter);
        loadRecentStations();
        stationsAdapter.registerDataSetObserver(new IndexedDataSetObserver(3, this));
        if (recentStationsList instanceof EnhancedListView) {
            final EnhancedListView l = (EnhancedListView) recentStationsList;
            l.dismissCallback = dismissCallback;
            // Undo and swipe settings are assigned as fields before swipeEnabled. dismissCallback
            // is a final field set at construction, so the check below passes.
            l.undoMode = 3;
            l.undoHideDelay = 3000;
            l.requireTouchBeforeDismiss = false;
            // swipe to dismiss needs a dismiss callback
            if (l.dismissCallback == null) {
                throw new IllegalStateException("You must pass an OnDismissCallback to the list before enabling Swipe to Dismiss.");
            }
            l.swipeEnabled = true;
        }
        super.onStart();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Fixes with an accuracy of 0 or of 60 m and more are ignored, and updates keep coming
        // until a closer one arrives.
        if (location.getAccuracy() > .0 && location.getAccuracy() < 60f) {
            ItemList sorted = new ItemList();
            Cursor closestStations = database.query("stations",
                    new String[]{"_id", "lat", "lng"},
                    null, null, null, null, null);
            SparseArray<Double> distances = new SparseArray<>();
            while (closestStations.moveToNext()) {
                // Columns 1 and 2 are lat and lng, following the column array of the query above.
                float stationLat = closestStations.getFloat(1);
                float stationLng = closestStations.getFloat(2);
                float lat = (float) location.getLatitude();
                float lng = (float) location.getLongitude();
                float meters;
                // haversine distance in meters, -1 when a position is missing
                if (stationLat == 0f && stationLng == 0f || lat == 0f && lng == 0f) {
                    meters = -1f;
                } else {
                    // Haversine with an Earth radius of 6372797 m. For example, 0.01 degrees of
                    // latitude and no change in longitude gives about 1112 m.
                    double dLat = Math.toRadians(lat - stationLat);
                    double dLng = Math.toRadians(lng - stationLng);
                    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                            + Math.cos(Math.toRadians(stationLat)) * Math.cos(Math.toRadians(lat))
                            * Math.sin(dLng / 2) * Math.sin(dLng / 2);
                    meters = (float) (Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6372797.0);
                }
                double dist = meters;
                // Stations given -1 are left out of both the distance map and the ranking.
                if (dist >= 0) {
                    distances.append(closestStations.getInt(0), dist);
                    sorted.add(new ScoredItem(dist, Integer.toString(closestStations.getInt(0))));
                }
            }
            closestStations.close();
            // Sorted by ScoredItem's natural ordering. The first ten entries are then used as the
            // station ids.
            Collections.sort(sorted);
            // Fixed length 10. When fewer stations have a distance, the remaining slots stay null.
            String[] stationList = new String[10];
            for (int pos = 0; pos < sorted.size() && pos < 10; pos++)
                stationList[pos] = ((ScoredItem) sorted.get(pos)).item.toString();
            loadStationsByIds(stationList, distances);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) { /* NO-OP */ }

    @Override
    public final void onProviderEnabled(String provider) { /* NO-OP */ }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) { /* NO-OP */ }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 with a granted first result starts location updates.
        if (requestCode == 123 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startLocationUpdates();
        }
    }

    @Override
    public final void onDestroy() {
        // Stops location updates, closes the database and dismisses a visible undo popup before
        // the fragment is destroyed.
        locationManager.removeUpdates(this);
        dbHelper.close();
        if (recentStationsList instanceof EnhancedListView) {
            final EnhancedListView l = (EnhancedListView) recentStationsList;
            if(l.undoPopup.isShowing())l.undoPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { /* NO-OP */ }

}
