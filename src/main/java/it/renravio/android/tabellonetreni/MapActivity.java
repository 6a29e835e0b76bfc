/*
 * Shows one Station on a Google map. onCreate reads the station from the intent and sets the
 * toolbar title. When both coordinates are non-zero it asks the SupportMapFragment for its map;
 * otherwise it shows a warning dialog. onMapReady stores the map and calls addStationMarker, which
 * places the marker, handles the fine-location permission, moves the camera and schedules a
 * delayed action for the marker. The station is saved to and restored from the instance state
 * under the intent extra's key.
 */
package it.renravio.android.tabellonetreni;

import android.app.ActionBar;
import a2.OnMapReadyCallback;
import a2.DeferredLifecycleHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.DelayedAction;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.RuntimeRemoteException;

import b2.GoogleMapDelegateProxy;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import compat.CompatActivity;
import compat.DecorActionBar;

import tasks.ToolbarWrapper;

import compat.Permissions;

import app.station.Station;

import actionbar.ActionBarBase;

import app.ui.DialogCancelListener;

import util.Checks;

import viewcompat.ViewHelper;

public class MapActivity extends CompatActivity implements OnMapReadyCallback {

    // Read (and not used) by DialogCancelListener.
    public static final int UNSET = -1;

    /**
     * Read from the intent extras in onCreate and written to the saved state under the same key.
     */
    public Station station;

    /**
     * Marker title: the station's shortName when non-empty, else its name; subtitle is always the
     * name and becomes the marker snippet.
     */
    public String title;
    public String subtitle;

    /**
     * Assigned in onMapReady; addStationMarker dereferences it, so it must be set before that
     * call.
     */
    public androidx.activity.result.GoogleMap map;

    /**
     * Used by addStationMarker to post the delayed marker action; onStart uses its own local
     * Handler.
     */
    public Handler handler;

    public ProgressBar progressBar;

    /**
     * Built from the station's coordinates and kept for onMapReady.
     */
    public LatLng position;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_map);

        progressBar = findViewById(R.id.map_progress);

	    ActionBarBase actionBar = this.getCompatActionBar();

        if (actionBar != null) {

	        actionBar.setDisplayHomeAsUpEnabled(true);
        }

        handler = new Handler();

        // getExtras() and the station are used without null checks, so the station extra must be
        // present.
        station = (Station) getIntent().getExtras().getSerializable("it.example.android.tabellonetreni_station");

        progressBar.setVisibility(View.VISIBLE);

        // Titolo
	    subtitle = title = station.name;
	    if (station.shortName != null  &&  !station.shortName.isEmpty()) title = station.shortName;

	    ActionBarBase titleBar = this.getCompatActionBar();
	    if (titleBar != null) {
	        String currentTitle = title;
	        // The compat action bar is cast to DecorActionBar and its toolbar to ToolbarWrapper so
	        // the title can be set on the wrapper directly.
	        ToolbarWrapper toolbarWrapper = (ToolbarWrapper) ((DecorActionBar) titleBar).decorToolbar;
	        toolbarWrapper.titleSet = true;
	        toolbarWrapper.title = currentTitle;
	        // The title is stored either way but pushed to the toolbar only while DISPLAY_SHOW_TITLE is
	        // set in displayOptions.
	        if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
	            Toolbar toolbar = toolbarWrapper.toolbar;
	            toolbar.setTitle(currentTitle);
	            // The root view's pane title is set to the same text.
	            if (toolbarWrapper.titleSet) {
	                ViewHelper.setPaneTitle(toolbar.getRootView(), currentTitle);
	            }
	        }
	    }

        // A coordinate of exactly 0 on either axis counts as missing, e.g. latitude 45.5 with
        // longitude 0.0 takes the dialog branch.
        if (station.latitude != 0.0F  &&  station.longitude != 0.0F) {

	        position = new LatLng(station.latitude, station.longitude);

            // Carica la mappa
            SupportMapFragment mapFragment = ((SupportMapFragment)this.fragmentHost.getSupportFragmentManager().findFragmentById(R.id.map));

            if (mapFragment != null) {

                Checks.checkMainThread("getMapAsync must be called on the main thread.");
                DeferredLifecycleHelper mapLifecycle = mapFragment.lifecycleHelper;
                a2.MapFragmentDelegate mapDelegate = mapLifecycle.delegate;
                // Without a delegate yet, this activity is queued in mapReadyCallbacks to be called back once one
                // exists.
                if (mapDelegate != null) {
                    mapDelegate.getMapAsync(this);
                } else {
                    mapLifecycle.mapReadyCallbacks.add(this);
                }
            }

            // map is assigned in onMapReady, so the marker is added here only if that callback has
            // already run; otherwise onMapReady adds it.
            if (map != null) {

                addStationMarker(position);
            }

            // The progress bar is hidden once the map has been requested, not when it is ready.
            progressBar.setVisibility(View.GONE);

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.attenzione);
            builder.setMessage(R.string.dati_sulla_stazione_non_disponibili);
            // Cancelling the dialog is handled by a DialogCancelListener given this activity.
            builder.setOnCancelListener(new DialogCancelListener(this));
            builder.setIcon(android.R.drawable.ic_dialog_alert);

            // The dialog is not shown when the activity is already finishing.
            if (!isFinishing()) builder.show();
        }

        super.onResume();
    }

    /**
     * The map is ready (posted after getMapAsync in onCreate): it is kept, and the station's
     * marker goes on it.
     */
    @Override
    public final void onMapReady(androidx.activity.result.GoogleMap googleMap) {
        map = googleMap;
        addStationMarker(position);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {

        // Stored under the same key onCreate reads from the intent extras.
        savedInstanceState.putSerializable("it.example.android.tabellonetreni_station", station);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

        // Restoring replaces the station field after onCreate has run; onCreate itself still reads
        // the station from the intent.
        if (savedInstanceState != null) station = (Station) savedInstanceState.getSerializable("it.example.android.tabellonetreni_station");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onStart() {

        super.onStart();

        Handler handler = new Handler();

        // DelayedAction with code 8 and this activity runs 100 ms after each start.
        handler.postDelayed(new DelayedAction(8, this), 100);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 1002 is the request code addStationMarker uses when asking for ACCESS_FINE_LOCATION.
            case 1002: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // If the map is not set yet, a grant has no effect here.
                    if (map != null) {

                        map.enableMyLocation();
                    }
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Adds a marker at latLng, requests the fine-location permission or enables my location, moves
     * the camera to latLng, then posts DelayedAction(9, marker) after 2000 ms. map must be
     * non-null; the onCreate check and onMapReady's assignment both ensure it. Marker and camera
     * update are made by parcel transactions on the map's delegate and on
     * CameraUpdateFactory.delegate, each wrapping RemoteException in RuntimeRemoteException.
     */
    public final void addStationMarker(LatLng latLng) {

        androidx.activity.result.GoogleMap googleMap = this.map;

        c2.MarkerOptions markerOptions = new c2.MarkerOptions();
        // A null position fails before any transaction is made.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions.position = latLng;

        markerOptions.title = title;
        markerOptions.snippet = subtitle;

        markerOptions.o = false;
        markerOptions.p = true;

        c2.Marker marker;
        try {
            app.ipc.ServiceProxy delegate = (GoogleMapDelegateProxy) googleMap.delegate;
            Parcel data = delegate.obtainRequestParcel();
            y1.ParcelHelpers.writeParcelable(data, markerOptions);
            Parcel reply = delegate.transactWithReply(data, 11);
            IBinder binder = reply.readStrongBinder();
            marker = null;
            y1.IMarkerDelegate markerDelegate;
            // No binder in the reply leaves marker null, and that null marker is still passed to
            // the delayed action.
            if (binder == null) {
                markerDelegate = null;
            } else {
                // An in-process binder is used directly through its local interface; a remote one
                // is wrapped in MarkerDelegateProxy.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (localInterface instanceof y1.IMarkerDelegate) {
                    markerDelegate = (y1.IMarkerDelegate) localInterface;
                } else {
                    markerDelegate = new y1.MarkerDelegateProxy(binder);
                }
            }
            reply.recycle();
            if (markerDelegate != null) {
                // markerType 1 gives an AdvancedMarker, any other value a plain Marker.
                marker = markerOptions.markerType == 1 ? new c2.AdvancedMarker(markerDelegate) : new c2.Marker(markerDelegate);
            }
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, wrapped in RuntimeRemoteException.
            throw new RuntimeRemoteException(e);
        }

        // Without fine location the permission is requested and enableMyLocation() runs later from
        // onRequestPermissionsResult. The camera still moves in the meantime.
        if (Permissions.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            support.ActivityPermissions.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);

        } else {

            this.map.enableMyLocation();
        }

        // Target latLng at zoom 15, with tilt and bearing 0.
        CameraPosition cameraPosition = new CameraPosition(latLng, 15.0F, 0.0F, 0.0F);
        androidx.activity.result.GoogleMap cameraMap = this.map;
        s1.IObjectWrapper cameraUpdate;
        try {
            app.ipc.ServiceProxy factory = l1.CameraUpdateFactory.delegate;
            // Fails if CameraUpdateFactory has no delegate yet.
            Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized");
            Parcel data = factory.obtainRequestParcel();
            y1.ParcelHelpers.writeParcelable(data, cameraPosition);
            Parcel reply = factory.transactWithReply(data, 7);
            cameraUpdate = s1.ObjectWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            // A null wrapper from the reply is rejected with NullPointerException before the
            // camera is moved.
            if (cameraUpdate == null) {
                throw new NullPointerException("null reference");
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            app.ipc.ServiceProxy delegate = (GoogleMapDelegateProxy) cameraMap.delegate;
            Parcel data = delegate.obtainRequestParcel();
            y1.ParcelHelpers.writeStrongInterface(data, cameraUpdate);
            delegate.sendVoid(data, 5);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Posted on the handler field created in onCreate, two seconds after the camera update is
        // sent.
        handler.postDelayed(new DelayedAction(9, marker), 2000);
    }
}
