// Stand-in for the Maps SDK's GoogleMap (merged in one class): the app's handle on a map, whose
// calls go through the map's binder proxy, delegate. Kind 6 is androidx.core's
// InputContentInfoCompat before API 25: a content URI (delegate), its description and link URI.
package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.RuntimeRemoteException;

import app.ipc.ServiceProxy;

public final class GoogleMap {
    /** The map's delegate proxy, a b2.GoogleMapDelegateProxy. */
    public final Object delegate;

    public GoogleMap(Object delegate) {
        this.delegate = delegate;
    }

    // Nothing reads the description or the link URI.
    public GoogleMap(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int unused) {
        this.delegate = contentUri;
    }

    /** setMyLocationEnabled(true): the my-location layer, once ACCESS_FINE_LOCATION is held. */
    public void enableMyLocation() {
        try {
            ServiceProxy proxy = (ServiceProxy) delegate;
            Parcel data = proxy.obtainRequestParcel();
            data.writeInt(1);
            proxy.sendVoid(data, 22);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
