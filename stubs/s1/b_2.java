// Stand-in for Play services' ObjectWrapper (c is IObjectWrapper.Stub.asInterface): an object in a
// binder, for the map's side to unwrap.
package s1;

import android.os.Binder;
import android.os.IBinder;

public final class b_2 extends Binder implements a_2 {
    public final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The wrapper behind binder; only wrappers made in this process are known. */
    public static a_2 c(IBinder binder) {
        return binder == null ? null : (a_2) binder.queryLocalInterface(DESCRIPTOR);
    }
}
