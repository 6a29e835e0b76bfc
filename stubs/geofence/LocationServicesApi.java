// Stand-in for Play services' LocationServices: the location API.
package geofence;

import connection.ApiDescriptor;

public final class LocationServicesApi {
    public static final ApiDescriptor API = new ApiDescriptor();
}
