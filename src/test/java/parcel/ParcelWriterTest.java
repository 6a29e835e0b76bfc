/*
 * Checks the field layout of ParcelWriter: startField(n) writes an int length and an int field
 * number, the caller writes the value, and the length is filled in once a later field starts. A
 * reader made on the same Parcel uses seekField to step over fields by their lengths, and copy
 * records the byte span of the field just found.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    @Test
    public void startFieldPatchesLengthsAndSeekFieldFindsThem() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter out = new ParcelWriter(parcel);
        out.startField(1);
        parcel.writeInt(10);
        out.startField(2);
        parcel.writeLong(20L);
        out.startField(5);
        parcel.writeInt(50);
        // Header (length, number) then the value; the length covers the header.
        parcel.setDataPosition(0);
        // Field 1: an 8-byte header plus a 4-byte int gives 12, so the length includes the header.
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(12);
        // Field 2 starts at 12: an 8-byte header plus an 8-byte long gives 16.
        assertEquals(16, parcel.readInt());

        parcel.setDataPosition(0);
        ParcelWriter in = new ParcelWriter(parcel);
        // A true result leaves the position at the field's value, which is why readLong follows it
        // directly.
        assertTrue(in.seekField(2));
        assertEquals(20L, parcel.readLong());
        assertTrue(in.seekField(5));
        assertEquals(50, parcel.readInt());
        // Fields are in increasing order, so one behind the last peeked is absent.
        assertFalse(in.seekField(3));
        // Field 10 lies past 5 in number, not in text order.
        parcel.setDataPosition(parcel.dataSize());
        out.startField(10);
        parcel.writeInt(100);
        // Nothing follows field 11; starting it fills in field 10's length, as startField(10) did
        // for field 5.
        out.startField(11);
        parcel.setDataPosition(0);
        in = new ParcelWriter(parcel);
        assertTrue(in.seekField(5));
        assertTrue(in.seekField(10));
        assertEquals(100, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void copyStartsHereAndEndsAtLastSeek() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter out = new ParcelWriter(parcel);
        out.startField(1);
        parcel.writeInt(1);
        out.startField(2);
        parcel.writeInt(2);
        out.startField(3);
        parcel.writeInt(3);
        parcel.setDataPosition(0);
        ParcelWriter in = new ParcelWriter(parcel);

        assertTrue(in.seekField(1));
        ParcelWriter child = in.copy();
        // Field 1 spans bytes 0 to 12; its header ends at 8, so the child covers just the 4-byte
        // value, 8 to 12.
        assertEquals(8, child.startPosition);
        assertEquals(12, child.endPosition);
        parcel.recycle();
    }
}
