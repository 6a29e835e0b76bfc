/*
 * Runs the same geofence rebuild as GeofenceRegistrar, but for a TrainTableActivity, with a
 * progress dialog and a toast flag. On connection it reads the stations, stores the service
 * PendingIntent on the activity, sends removeCall, and then either sends the add request, asks for
 * fine location, or stops at once. GeofenceAddedCallback ends the success path using this task's
 * activity, dialog and flag.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MergedLambda;

import calls.ApiCallBuilder;
import compat.Permissions;
import connection.ApiClient;
import connection.ApiDescriptor;
import connection.ConnectedListener;
import geofence.GeofenceBuilder;
import geofence.GeofenceRequest;
import geofence.LocationServicesApi;
import lambdas.IndexedLambda;
import location.GeofenceClient;
import support.ActivityPermissions;
import tasks.CallbackExecutors;
import async.Operation;
import util.Checks;

import it.renravio.android.tabellonetreni.ReceiveTransitionsIntentService;
import it.renravio.android.tabellonetreni.TrainTableActivity;

import java.util.ArrayList;

/**
 * Once connected, it rebuilds the station geofences while a progress dialog shows. The client is
 * disconnected and the dialog dismissed on the permission path, when the add succeeds, or when
 * there is nothing to add.
 */
public final class GeofenceRegistrationTask implements ConnectedListener {
    public final TrainTableActivity activity;
    /**
     * Owned by the caller. It is dismissed here on the permission and empty paths, and by
     * GeofenceAddedCallback after a successful add.
     */
    public final ProgressDialog progressDialog;
    /**
     * Not read here, only passed to GeofenceAddedCallback to decide whether a toast is shown.
     */
    public final boolean showToast;

    public GeofenceRegistrationTask(TrainTableActivity activity, ProgressDialog dialog, boolean showToast) {
        this.activity = activity;
        this.progressDialog = dialog;
        this.showToast = showToast;
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        ArrayList listGeofences = new ArrayList<>();
        boolean noStationGeofence = true;
        // An empty join leaves noStationGeofence true, so only the remove call runs, then the client
        // is disconnected and the dialog closed.
        Cursor idlat = activity.database.rawQuery("select geofence_stations.stations_id, lat, lng " +
                            "from geofence_stations join stations on geofence_stations.stations_id=stations._id ", null);
        while(idlat.moveToNext()) {
            GeofenceBuilder geb = new GeofenceBuilder();
            // The station id becomes the geofence request id, for example 42 gives "42".
            String requestId = Integer.toString(idlat.getInt(0));
            if (requestId == null) {
                throw new NullPointerException("Request ID can't be set to null");
            }
            geb.requestId = requestId;
            float lat = idlat.getFloat(1);
            float lng = idlat.getFloat(2);
            geb.setRegion(lat, lng);
            geb.transitionTypes = 1;
            geb.expirationDuration = -1L;
            listGeofences.add(geb.build());
            noStationGeofence = false;
        }
        // The cursor is closed before any client call.
        idlat.close();
        // This local shadows the field with the same object, and it serves as the Context below.
        TrainTableActivity activity = this.activity;
        // The add call reads the pending intent from the activity, so it must be stored before
        // that call.
        activity.pendingIntent = PendingIntent.getService(activity, 0, new Intent(activity, ReceiveTransitionsIntentService.class), 134217728 | PendingIntent.FLAG_MUTABLE);
        ApiDescriptor api = LocationServicesApi.API;
        // A new client for these writes, separate from activity.geofenceClient, which is the one
        // disconnected.
        ApiClient hclient = new GeofenceClient(activity);
        PendingIntent pendingIntent = activity.pendingIntent;

        ApiCallBuilder lb = new ApiCallBuilder();
        IndexedLambda removeCall = new IndexedLambda(16, pendingIntent);
        lb.call = removeCall;
        lb.methodKey = 2425;

        // The remove write's operation is not kept, and the add follows without waiting for it.
        hclient.doWrite(1, lb.build());

        if(!noStationGeofence) {
            // This check always holds here, since the flag turns false only after an add to the
            // list.
            Checks.checkArgument("No geofence has been added to this request.", !listGeofences.isEmpty());
            int result = Permissions.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
            // Without the permission, the client is disconnected, the dialog dismissed, and the
            // permission requested. The answer comes back to the activity with request code 1001.
            if (result != PackageManager.PERMISSION_GRANTED) {
                activity.geofenceClient.disconnect();
                // The dialog is dismissed before the permission request starts.
                this.progressDialog.dismiss();
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                ActivityPermissions.requestPermissions(activity, permissions, 1001);
            } else {
                PendingIntent pt = activity.pendingIntent;
                // The request carries the new client's attributionTag.
                GeofenceRequest localGeofenceRequest = new GeofenceRequest(listGeofences, 5, "", hclient.attributionTag);

                ApiCallBuilder lb2 = new ApiCallBuilder();
                MergedLambda addCall = new MergedLambda(localGeofenceRequest, 23, pt);
                lb2.call = addCall;
                lb2.methodKey = 2424;

                Operation addOp = hclient.doWrite(1, lb2.build());
                // The callback gets this task and reads the activity from it.
                GeofenceAddedCallback listener = new GeofenceAddedCallback(this, this.showToast, this.progressDialog);
                // Only success is observed; the dialog and client are handled by the callback on
                // that path.
                addOp.addSuccessListener(CallbackExecutors.MAIN, listener);
            }
        } else {
            activity.geofenceClient.disconnect();
            this.progressDialog.dismiss();
        }
    }
}
