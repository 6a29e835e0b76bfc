// Stand-in for a Play services request sent to a service: a SafeParcelable, written into the
// call's parcel.
package l1;

import android.os.Parcelable;

public interface ServiceRequest extends Parcelable {
}
