/*
 * Follows the path from a station's train table to MapActivity through the map menu item, then
 * inspects the map through its delegate. mapOf unwraps the ServiceProxy around
 * activity.map.delegate to reach the a2.MapFragmentDelegate, which records markers, camera and
 * my-location state. The first test checks one marker and a zoom-15 camera on the station, and
 * that my location waits for the grant of request 1002. The second test checks that a permission
 * already held turns my location on with no request. It also checks that a station without a place
 * shows a dialog whose cancel finishes the activity.
 */
package it.renravio.android.tabellonetreni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.ipc.ServiceProxy;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** From the app's start to the station's map, through the train table's map item. */
    private static MapActivity openMap(String name) {
        TrainTableActivity table = TrainTableTest.open(name);
        table.onOptionsItemSelected(TrainTableTest.menuItem(table, R.id.action_map));
        Intent mapIntent = shadowOf(table).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        // Idling two seconds of clock lets the posted map setup run before the delegate is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return map;
    }

    private static a2.MapFragmentDelegate mapOf(MapActivity activity) {
        // The cast requires that the delegate is a ServiceProxy whose remote is an
        // a2.MapFragmentDelegate; any other type throws ClassCastException.
        return (a2.MapFragmentDelegate) ((ServiceProxy) activity.map.delegate).remote;
    }

    @Test
    public void markerAndCameraOnTheStationAndMyLocationOnceAllowed() {
        MapActivity activity = openMap("Milano Centrale");
        a2.MapFragmentDelegate map = mapOf(activity);

        assertEquals(1, map.markers.size());
        a2.MapFragmentDelegate.Marker marker = map.markers.get(0);
        // The title carries the short station name and the snippet carries the full upper-case
        // one.
        assertEquals("Milano C.le", marker.options.title);
        assertEquals("MILANO CENTRALE", marker.options.snippet);
        assertEquals(45.486, marker.options.position.latitude, 1e-4);
        assertEquals(9.2046, marker.options.position.longitude, 1e-4);
        // The info window is already open without a tap on the marker.
        assertTrue(marker.infoWindowShown);
        assertEquals(15f, map.camera.zoom, 0f);
        assertEquals(45.486, map.camera.target.latitude, 1e-4);
        assertEquals(9.2046, map.camera.target.longitude, 1e-4);

        // Not held yet: asked with 1002, and my location comes on with the grant.
        assertFalse(map.myLocationEnabled);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        // The permissions come from the recorded request, so the result answers exactly what was
        // asked.
        activity.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map.myLocationEnabled);
    }

    @Test
    public void heldPermissionTurnsMyLocationOnAndAStationWithoutPlaceGetsTheWarning() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity located = openMap("Milano Centrale");
        assertTrue(mapOf(located).myLocationEnabled);
        // Null means that no permission request was made at all.
        assertNull(shadowOf(located).getLastRequestedPermission());

        MapActivity unplaced = openMap("Sesto San Giovanni");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(unplaced.isFinishing());
        // Cancelling the dialog is what finishes the activity, and idling runs the posted finish.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unplaced.isFinishing());
    }
}
