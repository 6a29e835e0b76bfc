// Stand-in for the Play services location service on the device: it keeps the geofences it was
// given with their PendingIntent, and reports a transition into one the way the service does.
package location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import java.util.ArrayList;

import geofence.GeofenceParcel;
import geofence.GeofenceRequest;
import l1.AnyClient;

public final class LocationServiceStandIn implements AnyClient {
    /** What the availability check answers: 0 is SUCCESS, else a ConnectionResult error code. */
    public static int availability = 0;
    /** The geofences registered on the device. */
    public static final ArrayList<Registration> registered = new ArrayList<>();

    public static final class Registration {
        public final GeofenceParcel geofence;
        public final PendingIntent pendingIntent;
        public final Context context;

        public Registration(GeofenceParcel geofence, PendingIntent pendingIntent, Context context) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.context = context;
        }
    }

    public final Context context;

    public LocationServiceStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    // The stand-in knows no device position, so the request's initial trigger never fires.
    public void addGeofences(GeofenceRequest request, PendingIntent pendingIntent) {
        for (Object region : request.geofences) {
            GeofenceParcel geofence = (GeofenceParcel) region;
            // A geofence replaces the one registered before under its request id.
            registered.removeIf(r -> r.geofence.requestId.equals(geofence.requestId));
            registered.add(new Registration(geofence, pendingIntent, context));
        }
    }

    public void removeGeofences(PendingIntent pendingIntent) {
        registered.removeIf(r -> r.pendingIntent.equals(pendingIntent));
    }

    /**
     * The device crossed the geofence requestId with the given transition (1 enter, 2 exit, 4 dwell)
     * at where: each registration waiting for that transition gets its PendingIntent sent with the
     * extras of the service's transition intent.
     */
    public static void reportTransition(int transition, String requestId, Location where) {
        for (Registration r : new ArrayList<>(registered)) {
            if (!r.geofence.requestId.equals(requestId) || (r.geofence.transitionTypes & transition) == 0) {
                continue;
            }
            // The service marshals each triggering geofence into a byte array.
            Parcel parcel = Parcel.obtain();
            r.geofence.writeToParcel(parcel, 0);
            ArrayList<byte[]> geofences = new ArrayList<>();
            geofences.add(parcel.marshall());
            parcel.recycle();
            Intent extras = new Intent();
            extras.putExtra("com.google.android.location.intent.extra.transition", transition);
            extras.putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
            extras.putExtra("com.google.android.location.intent.extra.triggering_location", where);
            try {
                r.pendingIntent.send(r.context, 0, extras);
            } catch (PendingIntent.CanceledException e) {
                // The service drops the geofences of a cancelled PendingIntent.
                registered.remove(r);
            }
        }
    }
}
