// Stand-in for Play services' GeofencingEvent (shrunk): what a geofence transition intent carries.
package androidx.activity.result;

import android.location.Location;

import java.util.List;

public final class GeofencingEvent {
    /** Error code, -1 when there is none. */
    public final int a;
    /** Transition: 1 enter, 2 exit, 4 dwell, -1 none. */
    public final int b;
    /** The triggering geofences (location.GeofenceRegion). */
    public final List c;

    // Nothing reads the triggering location.
    public GeofencingEvent(int errorCode, int transition, List geofences, Location triggeringLocation) {
        this.a = errorCode;
        this.b = transition;
        this.c = geofences;
    }
}
