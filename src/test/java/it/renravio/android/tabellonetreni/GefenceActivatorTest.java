/*
 * Checks that GefenceActivator, on a boot-completed broadcast, reads the station ids stored in
 * geofence_stations and registers one geofence per id with LocationServiceStandIn, each aimed at
 * ReceiveTransitionsIntentService. The setup stores stations 1 and 3 and resets the static
 * registration list and availability. Each test then grants or denies the fine-location permission
 * before calling boot. The second test shows that a nonzero availability leaves the list empty,
 * and so does a missing permission.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.stations.StationsDbHelper;
import location.LocationServiceStandIn;
import location.LocationServiceStandIn.Registration;

/** After a reboot the stored geofences are registered again. */
@RunWith(RobolectricTestRunner.class)
public class GefenceActivatorTest {
    private Application app;

    @Before
    public void storeTwoGeofencedStations() {
        app = RuntimeEnvironment.getApplication();
        // This is static state that outlives a single test, so it is cleared here; otherwise the
        // counts would include registrations from earlier tests.
        LocationServiceStandIn.registered.clear();
        LocationServiceStandIn.availability = 0;
        SQLiteDatabase db = new StationsDbHelper(app).getWritableDatabase();
        // Two rows make the expected count 2, and ids 1 and 3 reappear, in insert order, as the
        // request ids "1" and "3".
        db.execSQL("insert into geofence_stations (stations_id) values (1), (3)");
    }

    private void boot() {
        new GefenceActivator().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Registration may be posted to the main looper, so idling runs it before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootRegistersOneGeofencePerStoredStation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        boot();
        assertEquals(2, LocationServiceStandIn.registered.size());
        Registration milano = LocationServiceStandIn.registered.get(0);
        assertEquals("1", milano.geofence.requestId);
        assertEquals(45.486, milano.geofence.latitude, 1e-4);
        assertEquals(9.2046, milano.geofence.longitude, 1e-4);
        // This is the same value that ReceiveTransitionsIntentServiceTest reports when the station
        // is entered.
        assertEquals(1, milano.geofence.transitionTypes);
        assertEquals("3", LocationServiceStandIn.registered.get(1).geofence.requestId);
        assertTrue(shadowOf(milano.pendingIntent).isServiceIntent());
        assertEquals(ReceiveTransitionsIntentService.class.getName(),
                shadowOf(milano.pendingIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsRegisteredWithoutServicesOrPermission() {
        // A nonzero availability together with a granted permission must register nothing.
        LocationServiceStandIn.availability = 1;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        boot();
        assertEquals(0, LocationServiceStandIn.registered.size());

        // This is the reverse case: services are available but the permission is denied, and the
        // list stays empty because the first boot added nothing.
        LocationServiceStandIn.availability = 0;
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        boot();
        assertEquals(0, LocationServiceStandIn.registered.size());
    }
}
