/*
 * Checks how ReceiveTransitionsIntentService handles geofence transition intents. Setup stores
 * station 1, grants the permission and boots GefenceActivator, so a geofence with request id "1"
 * is registered. enter asks LocationServiceStandIn to report entry at Milano Centrale's
 * coordinates and returns the service intent that was started. handle builds the service and calls
 * onHandleIntent directly. Entering posts notification 1, whose tap opens TrainTableActivity with
 * the station in a serializable extra; an exit transition or an error code posts nothing.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.station.Station;
import app.stations.StationsDbHelper;
import location.LocationServiceStandIn;

/** Entering a geofenced station posts the notification that opens its train table. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTransitionsIntentServiceTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void geofenceMilanoCentrale() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // The static registrations are cleared so that only this test's geofence exists.
        LocationServiceStandIn.registered.clear();
        LocationServiceStandIn.availability = 0;
        new StationsDbHelper(app).getWritableDatabase().execSQL("insert into geofence_stations (stations_id) values (1)");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Registering through the boot receiver gives the geofence the app's own pending intent,
        // which enter then fires.
        new GefenceActivator().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The location service reports entering station 1; returns the intent it started the service with.
    private Intent enter() {
        Location where = new Location("gps");
        where.setLatitude(45.486);
        where.setLongitude(9.2046);
        LocationServiceStandIn.reportTransition(1, "1", where);
        // The reported transition starts the service through the registered pending intent, and
        // that started intent is what the service is handed.
        return shadowOf(app).getNextStartedService();
    }

    private void handle(Intent intent) {
        // onHandleIntent runs synchronously on the created service, so its notifications exist as
        // soon as it returns.
        Robolectric.buildIntentService(ReceiveTransitionsIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void enteringPostsANotificationThatOpensTheStationTable() {
        handle(enter());
        Notification notification = shadowOf(notifications).getNotification(1);
        assertTrue(shadowOf(notification).getContentText().toString().contains("MILANO CENTRALE"));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TrainTableActivity.class.getName(), open.getComponent().getClassName());
        // The extra key is the app's own string, and station 1 must resolve to code S01700.
        Station station = (Station) open.getSerializableExtra("it.example.android.tabellonetreni_station");
        assertEquals("S01700", station.code);
    }

    @Test
    public void exitAndErrorsPostNothing() {
        // The transition extra is overwritten with 2, which turns the entry intent into the exit
        // case.
        Intent exit = enter().putExtra("com.google.android.location.intent.extra.transition", 2);
        handle(exit);
        // The error intent copies the exit intent and adds an error code.
        Intent error = new Intent(exit).putExtra("gms_error_code", 1000);
        handle(error);
        // A count of zero shows that nothing was posted under any id, not only under 1.
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(notifications).getNotification(1));
    }
}
