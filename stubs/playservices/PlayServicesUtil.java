// Stand-in for Play services' availability check (GooglePlayServicesUtilLight): it answers what the
// location service stand-in is set to report.
package playservices;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import location.LocationServiceStandIn;

public final class PlayServicesUtil {
    // Whether the user dismissed the "update Play services" notification; the stand-in posts none.
    public static final AtomicBoolean notificationCanceled = new AtomicBoolean();

    // 0 is SUCCESS; other values are ConnectionResult error codes.
    public static int checkAvailability(Context context, int minVersionCode) {
        return LocationServiceStandIn.availability;
    }
}
