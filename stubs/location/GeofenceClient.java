// Stand-in for Play services' GeofencingClient: its calls run on the location service stand-in.
package location;

import android.content.Context;

import connection.ApiClient;

public final class GeofenceClient extends ApiClient {
    public GeofenceClient(Context context) {
        super(context, new LocationServiceStandIn(context));
    }
}
