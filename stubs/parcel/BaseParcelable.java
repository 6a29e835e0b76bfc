// Stand-in for Play services' AbstractSafeParcelable: the base of parcelables written with signin.ParcelWriter.
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
