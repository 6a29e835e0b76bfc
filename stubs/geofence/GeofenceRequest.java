// Stand-in for Play services' GeofencingRequest: the geofences to add and how they first trigger.
package geofence;

import java.util.ArrayList;

public final class GeofenceRequest {
    public final ArrayList geofences;
    /** Bits of 1 enter, 2 exit, 4 dwell, for a device already inside when the geofences are added. */
    public final int initialTrigger;
    public final String tag;
    public final String attributionTag;

    public GeofenceRequest(ArrayList geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.attributionTag = attributionTag;
    }
}
