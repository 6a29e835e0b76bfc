/*
 * Shows the departure and arrival boards of one station as two ViewPager pages and lets the user
 * add a geofence for that station. The Station comes from an intent extra or saved state in
 * onCreate. onNewIntent swaps in a new Station, removes the stored page fragments, and rebuilds
 * the pages with a new TrainPagerAdapter and a new title. Page fragments are kept in fragments,
 * keyed by page index, and swiping resets their refresh and touch-tracking fields. The geofence
 * menu item either inserts a geofence_stations row and calls registerGeofences, or opens
 * GeofenceManagerActivity, whose OK result re-registers.
 */
package it.renravio.android.tabellonetreni;

import android.app.ActionBar;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import compat.CompatActivity;
import compat.DecorActionBar;

import playservices.PlayServicesInfo;
import playservices.PlayServicesUtil;

import tasks.ToolbarWrapper;

import apiclient.ApiClient;

import apibuilder.ApiClientBuilder;

import app.ui.LocationErrorCallback;
import app.ui.TrainItemClickListener;
import app.ui.TrainPagerAdapter;
import app.ui.GeofenceRegistrationTask;

import trainview.TypefaceUtils;

import pager.PageChangeListener;

import startup.AppInitializer;

import actionbar.ActionBarBase;

import app.trains.TrainListFragment;

import app.station.Station;

import app.stations.StationsDbHelper;

import viewcompat.ViewHelper;

import geofence.LocationServicesApi;

public class TrainTableActivity extends CompatActivity implements PageChangeListener {
    /**
     * Maps page index to its title string, 0 to R.string.partenze and 1 to R.string.arrivi; its
     * keys also drive the reset loop in onPageScrolled.
     */
    public static final SparseIntArray PAGE_TITLES = new SparseIntArray(2);

    /**
     * Closed in onDestroy, which also closes the readable database it opened.
     */
    public StationsDbHelper databaseHelper;
    public Station station;
    public SQLiteDatabase database;
    public ApiClient geofenceClient;
    public PendingIntent pendingIntent;
    /**
     * Page fragments keyed by page index; onNewIntent replaces it with a new empty array after
     * removing its fragments.
     */
    public SparseArray fragments = new SparseArray(2);
    public final TrainItemClickListener pagerListener = new TrainItemClickListener(this);

    static {
        PAGE_TITLES.put(0, R.string.partenze);
        PAGE_TITLES.put(1, R.string.arrivi);
    }

    public ViewPager pager;

    @Override
    public final void onPageScrollStateChanged() {

    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        // positionOffset is 0 when a page is settled, so the reset runs only while a swipe sits
        // between pages.
        if(positionOffset > 0) {
            // Keys are copied first so the loop looks fragments up by page key (0 and 1), not by
            // position in fragments.
            int[] keys = new int[PAGE_TITLES.size()];
            for (int j = 0; j < keys.length; j++) {
                keys[j] = PAGE_TITLES.keyAt(j);
            }
            for (int key : keys) {
                TrainListFragment fragment = (TrainListFragment) fragments.get(key);
                if (fragment != null) {
                    // Reset the page state while swiping
                    if (fragment.isAdded()) {
                        fragment.progressBar.setVisibility(View.INVISIBLE);
                        fragment.continueView.setVisibility(View.INVISIBLE);
                        fragment.setContentTopMargin(0);
                    }
                    fragment.refreshSkipped = true;
                    fragment.pulling = false;
                    fragment.touchStartY = 0.0F;
                    fragment.readyToRefresh = false;
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used to start GeofenceManagerActivity. Only an OK result
        // re-registers, with foreground false, and refreshes the menu.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            registerGeofences(false);
            invalidateOptionsMenu();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Try to find in Back Stack
        if (!fragmentHost.getSupportFragmentManager().popBackStackImmediate())
            super.onBackPressed(); // Back Button behaviour only outside FragmentManager
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = new StationsDbHelper(this);
        // Opened once here and reused by the geofence menu item; closed through databaseHelper in
        // onDestroy.
        database = databaseHelper.getReadableDatabase();

        //noinspection SpellCheckingInspection
        station = (Station) getIntent().getSerializableExtra("it.example.android.tabellonetreni_station");
        // The intent extra wins; saved state is consulted only when the intent carries no station.
        if (station == null && savedInstanceState != null)
            //noinspection SpellCheckingInspection
            station = (Station) savedInstanceState.getSerializable("it.example.android.tabellonetreni_station");
        this.setContentView(R.layout.activity_traintable);

        // Must follow setContentView, which creates table_pager.
        pager = (ViewPager) findViewById(R.id.table_pager);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(new TrainPagerAdapter(this, fragmentHost.getSupportFragmentManager()));
        TypefaceUtils.applyTypeface(findViewById(R.id.table_pager_title_strip));

        AppInitializer.initialize(this);
        updateTitle();

        ActionBarBase actionBar = this.getCompatActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        PlayServicesUtil.checkAvailability(this, PlayServicesInfo.versionCode);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.train_table, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        databaseHelper.close();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra sets station to null, and updateTitle then leaves the
        // title unchanged.
        station = (Station) intent.getSerializableExtra("it.example.android.tabellonetreni_station");
        // fragments.get(i) looks up by key, so with keys 0 and 1 this removes the fragments of
        // both pages.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentManager fm = fragmentHost.getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.remove((Fragment) fragments.get(i));
            ft.commitInternal(false);
        }
        // A fresh array and adapter make the pager create new fragments for the new station
        // instead of showing the removed ones.
        fragments = new SparseArray(PAGE_TITLES.size());
        pager.setAdapter(new TrainPagerAdapter(this, fragmentHost.getSupportFragmentManager()));
        updateTitle();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_map) {
            // Passes the current station to MapActivity under the same extra key used elsewhere.
            startActivity(new Intent(this, MapActivity.class).putExtra("it.example.android.tabellonetreni_station", station));
        } else if (item.getItemId() == R.id.action_addremove_geofence) {
            // Checks whether the current station already has a geofence_stations row.
            Cursor recordCursor = database.query("geofence_stations",
                    new String[]{"_id, stations_id"},
                    "stations_id = ?",
                    new String[]{Integer.toString(station.id)},
                    null, null, null);
            boolean exists = recordCursor.moveToNext();
            recordCursor.close();
            // An existing row opens the manager for result (request code 1, handled in
            // onActivityResult). Otherwise a row is inserted and registration runs with foreground
            // true, so a second tap opens the manager instead of inserting a duplicate.
            if(exists) {
                Intent intent = new Intent(this, GeofenceManagerActivity.class);
                this.startActivityForResult(intent, 1);
            } else {
                ContentValues values = new ContentValues();
                values.put("stations_id", station.id);
                database.insert("geofence_stations", null, values);
                registerGeofences(true);
                // Asks for the options menu to be prepared again after the row was added.
                invalidateOptionsMenu();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1001 is handled here. An empty grantResults, as on a cancelled
        // request, or a denial does nothing, and only the first result is checked.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerGeofences(true);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Runs after onCreate, so a saved station replaces the one taken from the intent.
            station = (Station) savedInstanceState.getSerializable("it.example.android.tabellonetreni_station");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores the station under the key that onCreate and onRestoreInstanceState read.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        //noinspection SpellCheckingInspection
        outState.putSerializable("it.example.android.tabellonetreni_station", station);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // DelayedAction(11, this) runs 100 ms after each start, on the current looper.
        new Handler().postDelayed(new androidx.activity.DelayedAction(11, this), 100);
    }

    /**
     * Does nothing without a station or an action bar; otherwise the title is shortName when
     * non-empty, else name, so a null shortName falls back to the full name.
     */
    public final void updateTitle() {
        if (station != null) {
            ActionBarBase actionBar = this.getCompatActionBar();
            if (actionBar != null) {
                // Set the title directly on the toolbar behind the action bar
                if (station.shortName != null && station.shortName.length() > 0) {
                    String title = station.shortName;
                    // The cast assumes the action bar is a DecorActionBar backed by a
                    // ToolbarWrapper; any other type throws ClassCastException, which is not
                    // caught here.
                    ToolbarWrapper toolbarWrapper = (ToolbarWrapper) ((DecorActionBar) actionBar).decorToolbar;
                    // The wrapper fields are written directly, so the title is stored even when
                    // DISPLAY_SHOW_TITLE is off and the toolbar is left unchanged.
                    toolbarWrapper.titleSet = true;
                    toolbarWrapper.title = title;
                    // 8: the title is shown
                    if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                        Toolbar toolbar = toolbarWrapper.toolbar;
                        toolbar.setTitle(title);
                        // titleSet was set just above, so the pane title always follows the
                        // toolbar title here.
                        if (toolbarWrapper.titleSet) {
                            ViewHelper.setPaneTitle(toolbar.getRootView(), title);
                        }
                    }
                } else {
                    // Same steps as the branch above, with the full name as the title.
                    String title = station.name;
                    ToolbarWrapper toolbarWrapper = (ToolbarWrapper) ((DecorActionBar) actionBar).decorToolbar;
                    toolbarWrapper.titleSet = true;
                    toolbarWrapper.title = title;
                    if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                        Toolbar toolbar = toolbarWrapper.toolbar;
                        toolbar.setTitle(title);
                        if (toolbarWrapper.titleSet) {
                            ViewHelper.setPaneTitle(toolbar.getRootView(), title);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog and connects a client with LocationServicesApi. GeofenceRegistrationTask
     * runs on connection and LocationErrorCallback on failure; both hold the dialog.
     */
    public final void registerGeofences(boolean foreground) {
        // The dialog is shown before the client exists and is not dismissed here; only the two
        // callbacks receive it.
        final ProgressDialog pdialog = new ProgressDialog(this);
        pdialog.show();

        ApiClientBuilder apiClient = new ApiClientBuilder(this);

        apiClient.addApi(LocationServicesApi.API);

        GeofenceRegistrationTask task =
        new GeofenceRegistrationTask(this, pdialog, foreground);

        // Callbacks go into the builder before build(), so the built client carries them when
        // connect() runs.
        apiClient.connectionCallbacks.add(task);

        LocationErrorCallback error =
        new LocationErrorCallback(this, pdialog);

        apiClient.failureListeners.add(error);

        // Each call replaces the client reference kept in geofenceClient.
        this.geofenceClient = apiClient.build();

        this.geofenceClient.connect();
    }
}
