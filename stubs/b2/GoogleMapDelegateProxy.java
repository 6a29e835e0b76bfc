// Stand-in for the Maps SDK's IGoogleMapDelegate proxy: the map's calls, sent through its binder.
package b2;

import android.os.IBinder;

import app.ipc.ServiceProxy;

public final class GoogleMapDelegateProxy extends ServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public GoogleMapDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }
}
