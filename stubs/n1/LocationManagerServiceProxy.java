// Stand-in for Play services' IGoogleLocationManagerService proxy: calls go to the remote
// binder under the service's descriptor.
package n1;

import android.os.IBinder;

import app.ipc.ServiceProxy;

public final class LocationManagerServiceProxy extends ServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public LocationManagerServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }
}
