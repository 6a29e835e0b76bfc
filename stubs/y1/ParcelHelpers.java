// Stand-in for Play services' parcel helpers: a Parcelable after a presence flag, an interface as
// its binder.
package y1;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelpers {
    public static void writeParcelable(Parcel data, Parcelable value) {
        data.writeInt(1);
        value.writeToParcel(data, 0);
    }

    public static void writeStrongInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value.asBinder());
    }
}
