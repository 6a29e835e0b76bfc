// Stand-in for Play services' GeofencingRequest: the geofences to add and how they first trigger.
package geofence;

import java.util.ArrayList;

public final class GeofenceRequest {
    public final ArrayList geofences;

    // The stand-in reads only the geofences: not the initial trigger, the tag or the attribution tag.
    public GeofenceRequest(ArrayList geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
    }
}
