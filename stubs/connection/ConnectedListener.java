// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks.
package connection;

import android.os.Bundle;

public interface ConnectedListener {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
