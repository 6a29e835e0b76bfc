/*
 * Handles geofence transition intents and posts a notification for each entered station that has a
 * geofence_stations row. onHandleIntent rebuilds a GeofencingEvent by hand from the intent extras:
 * the error code, the transition type, the geofence list unmarshalled from byte arrays, and the
 * triggering location. An error code is only logged. An enter transition looks up each geofence
 * request id in the geofence_stations and stations tables and posts a notification whose
 * PendingIntent opens TrainTableActivity on that station. Any other transition value is only
 * logged.
 */
package it.renravio.android.tabellonetreni;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Parcel;
import android.util.Log;

import androidx.activity.result.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import app.station.Station;
import app.stations.StationsDbHelper;

import notify.NotificationAction;
import notify.NotificationBuilder;

import geofence.GeofenceParcel;

import location.GeofenceRegion;

/**
 * As an IntentService, onHandleIntent runs on a worker thread, so the database queries below stay
 * off the main thread.
 */
public class ReceiveTransitionsIntentService extends IntentService {
    public ReceiveTransitionsIntentService() {
        // The string passed to super names the worker thread.
        super("ReceiveTransitionsIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Stays empty unless an error code or a non-enter transition is logged; it only feeds the
        // log text.
        String errorMessage = "";
        // Get the location transition type from the Intent.
        GeofencingEvent geofencingEvent = null;
        if (intent != null) {
            // -1 marks a missing error code; the checks below treat any other value as an error.
            int errorCode = intent.getIntExtra("gms_error_code", -1);
            int transitionType = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
            // Only enter (1), exit (2) and dwell (4) are valid transitions
            if (transitionType != 1 && transitionType != 2 && transitionType != 4) {
                // Folding unknown values into -1 sends them to the logged branch below rather than
                // the notification branch.
                transitionType = -1;
            }
            // Each element must be a byte[]; the cast inside the loop throws ClassCastException
            // otherwise.
            ArrayList serializedGeofences = (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
            ArrayList geofences = null;
            if (serializedGeofences != null) {
                geofences = new ArrayList<>(serializedGeofences.size());
                int size = serializedGeofences.size();
                for (int i = 0; i < size; i++) {
                    // Each geofence is delivered as a marshalled parcel
                    byte[] bytes = (byte[]) serializedGeofences.get(i);
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // unmarshall leaves the read position at the end of the data, so it must be
                    // rewound before CREATOR reads the fields.
                    parcel.setDataPosition(0);
                    GeofenceParcel geofence = GeofenceParcel.CREATOR.createFromParcel(parcel);
                    // Returns the parcel to the pool once the GeofenceParcel is built; the parcel
                    // must not be read after this.
                    parcel.recycle();
                    geofences.add(geofence);
                }
            }
            Location triggeringLocation = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
            // With neither a geofence list nor an error code, as for a null or unrelated intent,
            // no event is built and processing stops at the null check.
            if (geofences != null || errorCode != -1) {
                geofencingEvent = new GeofencingEvent(errorCode, transitionType, geofences, triggeringLocation);
            }
        }
        if (geofencingEvent == null) {
            return;
        }
        if (geofencingEvent.errorCode != -1) {
            errorMessage = Integer.toString(geofencingEvent.errorCode);
            // replaceAll collapses runs of whitespace to single spaces so the log entry stays on
            // one line.
            Log.e("TabelloneTreni", ("Location Services error: " + errorMessage)
                  .replaceAll("\\s+", " "));
        } else {
            int transition = geofencingEvent.transition;
            // 1: the device entered the geofence
            if(transition == 1) {
                try {
                    StationsDbHelper dbHelper = new StationsDbHelper(this);
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    List<GeofenceRegion> foundGeofences = (List<GeofenceRegion>) geofencingEvent.geofences;
                    String[] ids = new String[foundGeofences.size()];
                    for (int i = 0; i < ids.length; i++) {
                        // The geofence request id is used as the station key: it is matched
                        // against stations_id here and against stations._id below.
                        String id = ((GeofenceParcel) foundGeofences.get(i)).requestId;
                        ids[i] = id;
                        Cursor geofenceCursor = db.query("geofence_stations",
                                new String[] {"_id", "stations_id"},
                                "stations_id = ?", new String[] {id},
                                null, null, null);
                        // A station without a geofence_stations row gets no notification.
                        if (geofenceCursor.moveToNext()) {
                            Cursor stationCursor = db.query("stations",
                                    new String[] {"_id", "name", "code", "lat", "lng", "region", "short_name"},
                                    "_id = ?", new String[] {id},
                                    null, null, null);
                            if (stationCursor.moveToNext()) {
                                Intent notification = new Intent(this, TrainTableActivity.class);
                                notification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                //noinspection SpellCheckingInspection
                                notification.putExtra("it.example.android.tabellonetreni_station", Station.fromCursor(stationCursor));
                                // The station _id in column 0 is the request code. With
                                // FLAG_CANCEL_CURRENT, a repeated entry for the same station
                                // replaces its earlier PendingIntent and its extras, while
                                // stations with different ids keep separate intents.
                                PendingIntent pending = PendingIntent.getActivity(this, stationCursor.getInt(0), notification, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                NotificationBuilder builder = new NotificationBuilder(this);
                                builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));
                                builder.contentText = NotificationBuilder.limitLength(getString(R.string.sei_in_prossimita_di, stationCursor.getString(1)));
                                builder.addFlag(Notification.FLAG_AUTO_CANCEL);
                                builder.addFlag(Notification.FLAG_ONLY_ALERT_ONCE);
                                builder.notification.tickerText = NotificationBuilder.limitLength(getString(R.string.sei_in_prossimita_di, stationCursor.getString(1)));
                                builder.notification.icon = R.drawable.notify;
                                builder.contentIntent = pending;
                                builder.actions.add(new NotificationAction(R.drawable.ic_switch_calendar, getString(R.string.see_table), pending));
                                builder.notification.defaults = Notification.DEFAULT_ALL;
                                builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                                // builder2 builds a reduced notification with only icon, title and
                                // text, which is set below as the publicVersion of the main one.
                                NotificationBuilder builder2 = new NotificationBuilder(this);
                                builder2.notification.icon = R.drawable.notify;
                                builder2.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));
                                builder2.contentText = NotificationBuilder.limitLength(getString(R.string.sei_in_prossimita_di, stationCursor.getString(1)));
                                builder.publicVersion = builder2.build();
                                Notification not = builder.build();
                                NotificationManager mNotificationManager =
                                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                // Using the station _id as the notification id means re-entering
                                // the same station updates its existing notification; for example,
                                // two entries into station 42 leave one notification.
                                mNotificationManager.notify(stationCursor.getInt(0), not);
                            }
                            // Closed inside this branch because stationCursor only exists here.
                            stationCursor.close();
                        }
                        geofenceCursor.close();
                    }
                } catch (Exception e) {
                    // Any failure in a lookup or notification skips the remaining geofences of
                    // this event, and is only logged.
                    Log.e("TabelloneTreni", ("Geofence notification error: " + e).replaceAll("\\s+", " "));
                }
            } else {
                // Reached for exit (2), dwell (4) and unknown (-1) transitions; only the number is
                // logged.
                errorMessage = Integer.toString(transition);
                Log.e("TabelloneTreni", ("Geofence transition error: " + errorMessage)
                        .replaceAll("\\s+", " "));
            }
        }
    }
}
