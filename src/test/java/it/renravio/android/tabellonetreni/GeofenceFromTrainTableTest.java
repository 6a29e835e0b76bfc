package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import location.LocationServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: a station is geofenced from its train table, and managed in its own screen. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceFromTrainTableTest {

    @Before
    public void reset() {
        LocationServiceStandIn.registered.clear();
        LocationServiceStandIn.availability = 0;
    }

    static int geofencedRows(Activity activity) {
        Cursor cursor = ((TrainTableActivity) activity).database.rawQuery("select * from geofence_stations", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void theMenuItemGeofencesTheStationThenOpensTheManager() {
        TrainTableActivity table = TrainTableTest.open("Bologna");
        table.onOptionsItemSelected(new RoboMenuItem(R.id.action_addremove_geofence));
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission it is asked for with 1001; granting it registers.
        assertEquals(1001, shadowOf(table).getLastRequestedPermission().requestCode);
        assertEquals(1, geofencedRows(table));
        assertTrue(LocationServiceStandIn.registered.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        table.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LocationServiceStandIn.registered.size());
        assertEquals(44.5057, LocationServiceStandIn.registered.get(0).geofence.latitude, 0.001);
        assertEquals(table.pendingIntent, LocationServiceStandIn.registered.get(0).pendingIntent);
        assertEquals(table.getString(R.string.geofence_added), ShadowToast.getTextOfLatestToast());

        // Geofenced already: the item opens the manager, which lists the station and removes it.
        table.onOptionsItemSelected(new RoboMenuItem(R.id.action_addremove_geofence));
        Intent manager = shadowOf(table).getNextStartedActivityForResult().intent;
        ActivityController<GeofenceManagerActivity> controller = Robolectric.buildActivity(GeofenceManagerActivity.class, manager).setup();
        ListView list = controller.get().findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, geofencedRows(table));
        controller.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());

        // Back in the table the geofences are registered again: none is left.
        table.onActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationServiceStandIn.registered.isEmpty());
    }

    @Test
    public void withTheServicesUnavailableTheFailureIsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationServiceStandIn.availability = 9;
        TrainTableActivity table = TrainTableTest.open("Padova");
        table.onOptionsItemSelected(new RoboMenuItem(R.id.action_addremove_geofence));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationServiceStandIn.registered.isEmpty());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("9"));
    }
}
