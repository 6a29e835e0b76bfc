// Stand-in for the Maps SDK's IMarkerDelegate: a marker on the map.
package y1;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMarkerDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    void showInfoWindow() throws RemoteException;
}
