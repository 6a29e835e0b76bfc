// Stand-in for Play services' ObjectWrapper (c is IObjectWrapper.Stub.asInterface): an object in a
// binder, for the map's side to unwrap.
package s1;

import android.os.Binder;
import android.os.IBinder;

public final class ObjectWrapper extends Binder implements IObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The wrapper behind binder; only wrappers made in this process are known. */
    public static IObjectWrapper asInterface(IBinder binder) {
        return binder == null ? null : (IObjectWrapper) binder.queryLocalInterface(DESCRIPTOR);
    }
}
