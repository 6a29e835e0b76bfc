/*
 * Drives the train table's geofence menu item from end to end. geofencedRows counts the rows of
 * geofence_stations through the activity's own database. removeFirstInTheManager opens
 * GeofenceManagerActivity from the same item, removes the first listed station and returns
 * RESULT_OK to the table. The first test covers permission request 1001, adding and registering
 * Bologna, registering Padova at once when the permission is already held, and two removals that
 * re-register whatever is left. The second test sets LocationServiceStandIn.availability to
 * failure codes and checks that a notification or toast is shown instead of a registration.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import location.LocationServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A station is geofenced from its train table, and managed in its own screen. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceFromTrainTableTest {

    @Before
    public void reset() {
        // The registrations and availability are static and shared across tests, so each test
        // starts from an empty list and a zero availability.
        LocationServiceStandIn.registered.clear();
        LocationServiceStandIn.availability = 0;
    }

    static int geofencedRows(Activity activity) {
        // The query goes through the table's own database field, so it sees exactly the rows the
        // activity wrote.
        Cursor cursor = ((TrainTableActivity) activity).database.rawQuery("select * from geofence_stations", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Opens the geofence manager from the table's menu, taps the first station and goes back. */
    static void removeFirstInTheManager(TrainTableActivity table) {
        table.onOptionsItemSelected(TrainTableTest.menuItem(table, R.id.action_addremove_geofence));
        // When the station is already geofenced, the item starts the manager for a result instead
        // of adding the station, and that started intent is used to build the manager.
        Intent manager = shadowOf(table).getNextStartedActivityForResult().intent;
        ActivityController<GeofenceManagerActivity> controller = Robolectric.buildActivity(GeofenceManagerActivity.class, manager).setup();
        ListView list = controller.get().findViewById(android.R.id.list);
        int count = list.getAdapter().getCount();
        // A tap deletes that station at once: both the adapter and the table shrink by one before
        // the manager is left.
        list.performItemClick(null, 0, 0);
        assertEquals(count - 1, list.getAdapter().getCount());
        assertEquals(count - 1, geofencedRows(table));
        controller.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        // Feeding RESULT_OK back to the table is what makes it register the stations that are
        // left; idling then runs that work.
        table.onActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenuItemGeofencesTheStationThenOpensTheManager() {
        TrainTableActivity bologna = TrainTableTest.open("Bologna");
        bologna.onOptionsItemSelected(TrainTableTest.menuItem(bologna, R.id.action_addremove_geofence));
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission it is asked for with 1001; granting it registers.
        assertEquals(1001, shadowOf(bologna).getLastRequestedPermission().requestCode);
        // The row is stored even before the permission is granted, but registration waits for the
        // grant.
        assertEquals(1, geofencedRows(bologna));
        assertTrue(LocationServiceStandIn.registered.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
        bologna.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LocationServiceStandIn.registered.size());
        assertEquals(44.5057, LocationServiceStandIn.registered.get(0).geofence.latitude, 0.001);
        // The location service must receive the table's own pendingIntent.
        assertEquals(bologna.pendingIntent, LocationServiceStandIn.registered.get(0).pendingIntent);
        assertEquals(bologna.getString(R.string.geofence_added), ShadowToast.getTextOfLatestToast());

        TrainTableActivity table = TrainTableTest.open("Padova");
        table.onOptionsItemSelected(TrainTableTest.menuItem(table, R.id.action_addremove_geofence));
        shadowOf(Looper.getMainLooper()).idle();
        // The permission is now held, so Padova is stored and registered without a request, which
        // brings the total to two.
        assertEquals(2, LocationServiceStandIn.registered.size());

        // Geofenced already: the item opens the manager, which lists the stations and removes one.
        // Back in the table the one left is registered again and the dialog closes.
        removeFirstInTheManager(table);
        // After one removal a single row remains, and the only geofence registered must carry that
        // row's id.
        Cursor left = table.database.rawQuery("select stations_id from geofence_stations", null);
        left.moveToNext();
        assertEquals(1, LocationServiceStandIn.registered.size());
        assertEquals(Integer.toString(left.getInt(0)), LocationServiceStandIn.registered.get(0).geofence.requestId);
        left.close();
        // The dialog that was last shown must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With none left, none is registered and the dialog closes too.
        removeFirstInTheManager(table);
        assertTrue(LocationServiceStandIn.registered.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withTheServicesUnavailableTheFailureIsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // RESOLUTION_REQUIRED: a notification whose tap opens what resolves it.
        LocationServiceStandIn.availability = 6;
        TrainTableActivity table = TrainTableTest.open("Padova");
        table.onOptionsItemSelected(TrainTableTest.menuItem(table, R.id.action_addremove_geofence));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is looked up under id -1.
        Notification notification = shadowOf((NotificationManager) table.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(-1);
        assertEquals(table.getString(R.string.loc_service_error), shadowOf(notification).getContentTitle().toString());
        assertEquals(table.getString(R.string.loc_service_error_resovle), shadowOf(notification).getContentText().toString());
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        // For this code the resolution opens the system location-source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // INTERNAL_ERROR has no resolution: a toast with the code.
        LocationServiceStandIn.availability = 8;
        table = TrainTableTest.open("Bologna");
        table.onOptionsItemSelected(TrainTableTest.menuItem(table, R.id.action_addremove_geofence));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationServiceStandIn.registered.isEmpty());
        // The toast text ends with the availability code after a space.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" 8"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
