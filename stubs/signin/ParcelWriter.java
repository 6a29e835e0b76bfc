// Stand-in for Play services' SafeParcelWriter: numbered fields, each behind a header giving its number and size.
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A header is one int: the field number in the low 16 bits, the size in the high 16. A size of
 * 0xFFFF means the real size follows as a second int (used for fields whose size is known only
 * after writing them). A null binder or parcelable writes no field at all.
 */
public final class ParcelWriter {
    /** Opens the object: a header with number id, whose size endHeader fills in. */
    public static int beginHeader(Parcel parcel, int id) {
        return open(parcel, id);
    }

    public static void endHeader(Parcel parcel, int start) {
        close(parcel, start);
    }

    // Callers pass fixed sizes below 0xFFFF (4 for an int).
    public static void writeHeader(Parcel parcel, int field, int size) {
        parcel.writeInt((size << 16) | field);
    }

    public static void writeBinder(Parcel parcel, int field, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = open(parcel, field);
        parcel.writeStrongBinder(binder);
        close(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = open(parcel, field);
        value.writeToParcel(parcel, flags);
        close(parcel, start);
    }

    // Writes a header with a size to follow; returns where the field's data starts.
    private static int open(Parcel parcel, int field) {
        parcel.writeInt(0xFFFF0000 | field);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the size of the data written since start.
    private static void close(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
