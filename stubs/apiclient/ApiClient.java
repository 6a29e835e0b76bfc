// Stand-in for Play services' GoogleApiClient: connects to the Play services stand-in and tells its
// listeners how that went.
package apiclient;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

import connection.ConnectedListener;
import connection.ConnectionFailedListener;
import connection.ConnectionStatus;
import location.LocationServiceStandIn;

public final class ApiClient {
    public final Context context;
    public final ArrayList<ConnectedListener> connectionCallbacks;
    public final ArrayList<ConnectionFailedListener> failureListeners;

    public ApiClient(Context context, ArrayList<ConnectedListener> connectionCallbacks, ArrayList<ConnectionFailedListener> failureListeners) {
        this.context = context;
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
                // As on a device, SIGN_IN_REQUIRED (4) and RESOLUTION_REQUIRED (6) come with what
                // resolves them, here the account and the location settings screens; others with none.
                if (availability == 4 || availability == 6) {
                    Intent intent = new Intent(availability == 4 ? Settings.ACTION_ADD_ACCOUNT : Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    status.resolution = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                }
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
