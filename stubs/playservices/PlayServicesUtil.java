// Stand-in for Play services' availability check (GooglePlayServicesUtilLight): it answers what the
// location service stand-in is set to report.
package playservices;

import android.content.Context;

import location.LocationServiceStandIn;

public final class PlayServicesUtil {
    // 0 is SUCCESS; other values are ConnectionResult error codes.
    public static int checkAvailability(Context context, int minVersionCode) {
        return LocationServiceStandIn.availability;
    }
}
