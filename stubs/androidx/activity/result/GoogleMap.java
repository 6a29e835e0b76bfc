// Stand-in for the Maps SDK's GoogleMap (merged in one class): the app's handle on a map, whose
// calls go through the map's binder proxy b. Kind 6 is androidx.core's InputContentInfoCompat before
// API 25: a content URI (b), its description and link URI.
package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.RuntimeRemoteException;

import app.ipc.ServiceProxy;

public final class GoogleMap {
    /** The map's delegate proxy, a b2.GoogleMapDelegateProxy. */
    public final Object b;

    public GoogleMap(Object b) {
        this.b = b;
    }

    // Nothing reads the description or the link URI.
    public GoogleMap(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int unused) {
        this.b = contentUri;
    }

    /** setMyLocationEnabled(true): the my-location layer, once ACCESS_FINE_LOCATION is held. */
    public void K() {
        try {
            ServiceProxy delegate = (ServiceProxy) b;
            Parcel data = delegate.obtainRequestParcel();
            data.writeInt(1);
            delegate.sendVoid(data, 22);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
