// Stand-in for Play services' connection-resolution callback (GoogleApiManager's LifecycleCallback):
// shows the user how to resolve a failed connection, and hears when they cancel.
package apiclient;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

import connection.AvailabilityHelper;
import connection.ConnectionStatus;

public abstract class ResolutionCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    /** Between the host's onStart and onStop; resolutions are only shown then. */
    public boolean started;
    public AvailabilityHelper availability;
    /** The failure being resolved, if any. */
    public final AtomicReference<FailedConnection> failedConnection = new AtomicReference<>();

    // A canceled dialog fails the connection it was resolving with CANCELED (13).
    @Override
    public void onCancel(DialogInterface dialog) {
        FailedConnection failed = failedConnection.getAndSet(null);
        if (failed != null) {
            onResolutionFailed(new ConnectionStatus(13), failed.clientId);
        }
    }

    /** Reports a failure the user did not resolve to the client with that id. */
    public abstract void onResolutionFailed(ConnectionStatus status, int clientId);
}
