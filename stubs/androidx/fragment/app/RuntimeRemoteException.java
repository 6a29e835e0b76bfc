// Stand-in for Play services' RuntimeRemoteException: a RemoteException rethrown unchecked.
package androidx.fragment.app;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
