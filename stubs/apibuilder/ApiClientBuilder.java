// Stand-in for Play services' GoogleApiClient.Builder.
package apibuilder;

import android.content.Context;

import java.util.ArrayList;

import apiclient.ApiClient;
import connection.ApiDescriptor;
import connection.ConnectedListener;
import connection.ConnectionFailedListener;

public final class ApiClientBuilder {
    public final ArrayList<ConnectedListener> connectionCallbacks = new ArrayList<>();
    public final ArrayList<ConnectionFailedListener> failureListeners = new ArrayList<>();

    public final Context context;

    // The client's failures need the context for their resolution.
    public ApiClientBuilder(Context context) {
        this.context = context;
    }

    // The stand-in serves the location API only, so there is nothing to record.
    public void addApi(ApiDescriptor api) {
    }

    public ApiClient build() {
        return new ApiClient(context, connectionCallbacks, failureListeners);
    }
}
