// Stand-in for the Maps SDK's CameraUpdateFactory: delegate is the proxy the app calls, set once a map
// exists; an instance is the renderer's side answering it.
package l1;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ServiceProxy;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";
    public static ServiceProxy delegate;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 7) return super.onTransact(code, data, reply, flags);
        // newCameraPosition(position): the update is the position wrapped for the map to read.
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // presence flag, always 1 here
        CameraPosition position = CameraPosition.CREATOR.createFromParcel(data);
        reply.writeNoException();
        reply.writeStrongBinder(new s1.ObjectWrapper(position));
        return true;
    }
}
