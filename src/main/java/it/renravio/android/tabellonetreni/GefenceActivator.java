/*
 * Reacts to the boot-completed broadcast by reconnecting to location services. When Play services
 * availability returns 0, it opens the stations database for reading. It then builds and connects
 * an ApiClient whose connection callback is a GeofenceRegistrar given this receiver and the
 * context.
 */
package it.renravio.android.tabellonetreni;

import playservices.PlayServicesInfo;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import playservices.PlayServicesUtil;

import apiclient.ApiClient;

import app.stations.StationsDbHelper;

import app.ui.EmptyResultCallback;
import app.ui.GeofenceRegistrar;

import geofence.LocationServicesApi;

// Rinnova le geofences dopo un riavvio del sistema
public class GefenceActivator extends BroadcastReceiver {

    public PendingIntent pendingIntent;
    /**
     * The database and client are kept on this receiver instance, which is handed to
     * GeofenceRegistrar.
     */
    public SQLiteDatabase database;
    public ApiClient geofenceClient;

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        // Any other broadcast action is ignored.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // Any exception below is logged, and the geofences stay unregistered.
            try {
                if (PlayServicesUtil.checkAvailability(context, PlayServicesInfo.versionCode) == 0) {

                    database = (new StationsDbHelper(context)).getReadableDatabase();

                    apibuilder.ApiClientBuilder builder = new apibuilder.ApiClientBuilder(context);
                    // Both listeners are added before build() builds the client that connect() is then
                    // called on.
                    builder.addApi(LocationServicesApi.API);
                    builder.connectionCallbacks.add(new GeofenceRegistrar(this, context));
                    builder.failureListeners.add(new EmptyResultCallback());
                    this.geofenceClient = builder.build();
                    geofenceClient.connect();
                }
            } catch (Exception e) {
                // Runs of whitespace in the message, line breaks included, are folded into single
                // spaces so the log entry stays on one line.
                Log.e("TabelloneTreni", ("Geofence activation error: " + e).replaceAll("\\s+", " "));
            }
        }
    }
}
