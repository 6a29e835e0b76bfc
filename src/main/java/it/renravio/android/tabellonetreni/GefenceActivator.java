package it.renravio.android.tabellonetreni;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import i1.i_2;

import k1.z_2;

import app.stations.StationsDbHelper;

import app.ui.EmptyResultCallback;
import app.ui.GeofenceRegistrar;

import z1.d_2;

// Rinnova le geofences dopo un riavvio del sistema
public class GefenceActivator extends BroadcastReceiver {

    public PendingIntent pendingIntent;
    public SQLiteDatabase database;
    public z_2 geofenceClient;

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        // Only ACTION_BOOT_COMPLETED is handled, and other broadcasts are ignored.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // Any exception below is swallowed, so a failure goes unreported.
            try {
                // Nothing is opened or built unless this check returns 0.
                if (i_2.b(context, 12451000) == 0) {

                    database = (new StationsDbHelper(context)).getReadableDatabase();

                    j1.i_2 builder = new j1.i_2(context);
                    // Both listeners are added before b() builds the client that d() is then
                    // called on.
                    builder.a(d_2.a);
                    builder.l.add(new GeofenceRegistrar(this, context));
                    builder.m.add(new EmptyResultCallback());
                    this.geofenceClient = builder.b();
                    geofenceClient.d();
                }
            } catch (Exception ignored) {}
        }
    }
}
