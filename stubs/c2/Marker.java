// Stand-in for the Maps SDK's Marker: the app's handle on a marker, calling its delegate.
package c2;

import android.os.RemoteException;

import androidx.fragment.app.RuntimeRemoteException;

public class Marker {
    public final y1.IMarkerDelegate a;

    public Marker(y1.IMarkerDelegate delegate) {
        this.a = delegate;
    }

    /** Opens the marker's info window: its title over its snippet. */
    public final void showInfoWindow() {
        try {
            a.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
