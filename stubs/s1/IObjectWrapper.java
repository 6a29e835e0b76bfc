// Stand-in for Play services' IObjectWrapper: an object handed across a binder as a handle.
package s1;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
