// Stand-in for the Maps SDK's IMarkerDelegate proxy: a marker reached only through its binder.
package y1;

import android.os.IBinder;
import android.os.RemoteException;

import app.ipc.ServiceProxy;

public final class MarkerDelegateProxy extends ServiceProxy implements IMarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }

    @Override
    public void showInfoWindow() throws RemoteException {
        sendVoid(obtainRequestParcel(), 11);
    }
}
