// Stand-in for Play services' GoogleApiClient: connects to the Play services stand-in and tells its
// listeners how that went.
package apiclient;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import connection.ConnectedListener;
import connection.ConnectionFailedListener;
import connection.ConnectionStatus;
import location.LocationServiceStandIn;

public final class ApiClient {
    public final ArrayList<ConnectedListener> connectionCallbacks;
    public final ArrayList<ConnectionFailedListener> failureListeners;

    public ApiClient(ArrayList<ConnectedListener> connectionCallbacks, ArrayList<ConnectionFailedListener> failureListeners) {
        this.connectionCallbacks = connectionCallbacks;
        this.failureListeners = failureListeners;
    }

    // As on the device, the outcome comes later, on the main thread.
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            int availability = LocationServiceStandIn.availability;
            if (availability == 0) {
                for (ConnectedListener listener : connectionCallbacks) {
                    listener.onConnected(null);
                }
            } else {
                ConnectionStatus status = new ConnectionStatus(availability);
                for (ConnectionFailedListener listener : failureListeners) {
                    listener.onConnectionFailed(status);
                }
            }
        });
    }

    // The stand-in keeps no connection open, so there is nothing to close.
    public void disconnect() {
    }
}
