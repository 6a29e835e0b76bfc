// Stand-in for the Maps SDK's Marker: the app's handle on a marker, calling its delegate.
package c2;

import android.os.RemoteException;

import androidx.fragment.app.p_2;

public class b_2 {
    public final y1.c_2 a;

    public b_2(y1.c_2 delegate) {
        this.a = delegate;
    }

    /** Opens the marker's info window: its title over its snippet. */
    public final void showInfoWindow() {
        try {
            a.showInfoWindow();
        } catch (RemoteException e) {
            throw new p_2(e);
        }
    }
}
