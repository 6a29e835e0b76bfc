/*
 * Once the location client connects, reads each station in geofence_stations together with its
 * coordinates and builds one geofence per row. It stores a service PendingIntent for
 * ReceiveTransitionsIntentService on the activity and sends removeCall for that intent through a
 * new GeofenceClient. If rows were found and fine location is granted, it sends the add request,
 * with a GeofenceRegisteredListener for this registrar on success. The database, pendingIntent and
 * geofenceClient belong to the GefenceActivator, while the supplied Context is used for the
 * intent, the client and the permission check.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MergedLambda;

import calls.ApiCallBuilder;
import calls.GeofenceRegisteredListener;
import compat.Permissions;
import connection.ApiClient;
import connection.ApiDescriptor;
import connection.ConnectedListener;
import geofence.GeofenceBuilder;
import geofence.GeofenceRequest;
import geofence.LocationServicesApi;
import lambdas.IndexedLambda;
import location.GeofenceClient;
import tasks.CallbackExecutors;
import async.Operation;
import util.Checks;

import it.renravio.android.tabellonetreni.GefenceActivator;
import it.renravio.android.tabellonetreni.ReceiveTransitionsIntentService;

import java.util.ArrayList;

public final class GeofenceRegistrar implements ConnectedListener {
    public final GefenceActivator activity;
    public final Context context;

    public GeofenceRegistrar(GefenceActivator activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // Collects the built geofences, which are passed to GeofenceRequest only if at least one
        // row was read.
        ArrayList listGeofences = new ArrayList<>();
        boolean noStationGeofence = true;
        // An empty join leaves noStationGeofence true, so only the remove call runs, then the client
        // is disconnected.
        Cursor idlat = activity.database.rawQuery("select geofence_stations.stations_id, lat, lng " +
                            "from geofence_stations join stations on geofence_stations.stations_id=stations._id ", null);
        while(idlat.moveToNext()) {
            GeofenceBuilder geb = new GeofenceBuilder();
            // Each request id is the station id as a decimal string, for example station 42 gives
            // "42".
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
        // The cursor is closed before any client call, so a later failure cannot leave it open.
        idlat.close();
        Context context = this.context;
        // The intent is stored on the activity first, and both the remove and the add calls read
        // it from there.
        activity.pendingIntent = PendingIntent.getService(context, 0, new Intent(context, ReceiveTransitionsIntentService.class), 134217728 | PendingIntent.FLAG_MUTABLE);
        ApiDescriptor api = LocationServicesApi.API;
        // A new GeofenceClient carries these writes; the client disconnected on the other paths is
        // activity.geofenceClient, not this one.
        ApiClient hclient = new GeofenceClient(context);
        PendingIntent pendingIntent = activity.pendingIntent;

        ApiCallBuilder lb = new ApiCallBuilder();
        IndexedLambda removeCall = new IndexedLambda(16, pendingIntent);
        lb.call = removeCall;
        lb.methodKey = 2425;

        // The returned operation of the remove write is not kept, and the add write follows right
        // after it.
        hclient.doWrite(1, lb.build());

        if(!noStationGeofence) {
            // This check cannot fail here, because noStationGeofence becomes false only after an
            // element is added.
            Checks.checkArgument("No geofence has been added to this request.", !listGeofences.isEmpty());
            int result = Permissions.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
            // Without the permission, the activity's client is disconnected and nothing is added.
            // Unlike GeofenceRegistrationTask, no permission request is made.
            if (result != PackageManager.PERMISSION_GRANTED) {
                activity.geofenceClient.disconnect();
            } else {
                PendingIntent pt = activity.pendingIntent;
                // The request carries the client's attributionTag along with the list.
                GeofenceRequest localGeofenceRequest = new GeofenceRequest(listGeofences, 5, "", hclient.attributionTag);

                ApiCallBuilder lb2 = new ApiCallBuilder();
                MergedLambda addCall = new MergedLambda(localGeofenceRequest, 23, pt);
                lb2.call = addCall;
                lb2.methodKey = 2424;

                Operation addOp = hclient.doWrite(1, lb2.build());
                // Only success is observed, and the listener gets this registrar.
                GeofenceRegisteredListener listener = new GeofenceRegisteredListener(this);
                addOp.addSuccessListener(CallbackExecutors.MAIN, listener);
            }
        } else {
            activity.geofenceClient.disconnect();
        }
    }
}
