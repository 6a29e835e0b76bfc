// Stand-in for Play services' GeofencingEvent: what a geofence transition intent carries.
package androidx.activity.result;

import android.location.Location;

import java.util.List;

public final class GeofencingEvent {
    /** Error code, -1 when there is none. */
    public final int errorCode;
    /** Transition: 1 enter, 2 exit, 4 dwell, -1 none. */
    public final int transition;
    /** The triggering geofences (location.GeofenceRegion). */
    public final List geofences;

    // Nothing reads the triggering location.
    public GeofencingEvent(int errorCode, int transition, List geofences, Location triggeringLocation) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.geofences = geofences;
    }
}
