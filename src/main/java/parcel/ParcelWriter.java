/*
 * Writes and scans fields in a Parcel, each laid out as a length int, a field-number int and then
 * the payload. startField records where each header begins and later back-patches its length.
 * seekField walks headers from the current position, jumping by each stored length. copy makes a
 * nested writer that shares the parcel and the three caches.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CacheMap;

public final class ParcelWriter extends BaseParcel {
    public final SparseIntArray offsets;
    public final Parcel parcel;
    public final int startPosition;
    /**
     * Exclusive bound for seekField; the one-argument constructor takes it from the parcel's data
     * size.
     */
    public final int endPosition;
    public final String indent;
    public int currentField;
    /**
     * Field number of the last header read by seekField; it is -1 before any read.
     */
    public int peekedField;
    public int position;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    public ParcelWriter(
            Parcel parcel,
            int start,
            int end,
            String sb,
            CacheMap readers,
            CacheMap valueReaders,
            CacheMap writers) {
        super(readers, valueReaders, writers);
        this.offsets = new SparseIntArray();
        this.currentField = -1;
        this.peekedField = -1;
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.position = start;
        this.indent = sb;
    }

    @Override
    public ParcelWriter copy() {
        Parcel p = parcel;
        int start = p.dataPosition();
        // If this writer has not scanned yet, the child keeps the parent's bound; otherwise it
        // ends where the parent's scan stopped.
        int end = this.position == startPosition ? endPosition : this.position;
        String indent = (new StringBuilder()).append(this.indent).append("  ").toString();
        return new ParcelWriter(p, start, end, indent, readers, valueReaders, writers);
    }

    // Skips ahead through length-prefixed fields until the requested one is found.
    @Override
    public boolean seekField(int field) {
        while(position < endPosition && peekedField != field)  {
            int previousPosition = peekedField;

            // Fields are expected in ascending order, so reading field 5 while seeking 3 means 3
            // is absent.
            if (previousPosition > field) {
                return false;
            }

            parcel.setDataPosition(position);
            int length = parcel.readInt();
            peekedField = parcel.readInt();
            // The stored length covers header plus payload, so this lands on the next header.
            position += length;
        }

        return peekedField == field;
    }

    // Back-patches the length of the previous field, then writes a placeholder header for the new one.
    @Override
    public void startField(int num) {
        // A value of -1 means no field is open yet, so there is no length to patch.
        if (currentField >= 0) {
            int fieldStart = offsets.get(currentField);
            int fieldEnd = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // Example: a header at offset 100 with a 12-byte payload ends at 120, so the stored
            // length is 20.
            parcel.writeInt(fieldEnd - fieldStart);
            parcel.setDataPosition(fieldEnd);
        }

        currentField = num;
        offsets.put(currentField, parcel.dataPosition());
        // Zero placeholder, overwritten when the next startField patches this field.
        parcel.writeInt(0);
        parcel.writeInt(currentField);
    }
}
