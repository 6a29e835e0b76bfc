/*
 * Writes an AccountAccessRequest to a Parcel, reads it back through its CREATOR and checks every
 * field and the equality rules. The accessor is a local Binder with an interface attached, so the
 * binder read back can be checked for identity, and a sentinel int written after each object shows
 * that reading consumed exactly the object's bytes.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import connection.ClientCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // If the creator read too few or too many bytes, the 77 read afterwards would not match.
        parcel.writeInt(77); // whatever follows the object must still be readable
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(77, parcel.readInt());
        parcel.recycle();
        return read;
    }

    // An in-process accessor: queryLocalInterface hands back the same object on both sides.
    private static IBinder accessorBinder() {
        Binder binder = new Binder();
        AccountAccessor accessor = () -> binder;
        // Attaching under this descriptor makes queryLocalInterface with the same descriptor
        // return the accessor itself.
        binder.attachInterface(accessor, "com.google.android.gms.common.internal.IAccountAccessor");
        return binder;
    }

    @Test
    public void accountAccessRequestRoundTripsAndComparesCallbackAndAccessorOnly() {
        IBinder binder = accessorBinder();
        // Arguments as the asserts read them: version 2, the accessor binder, a callback with code
        // 5, saveDefaultAccount true, fromCurrentProcess false.
        AccountAccessRequest sent = new AccountAccessRequest(2, binder, new ClientCallback(5), true, false);
        AccountAccessRequest read = roundTrip(sent, AccountAccessRequest.CREATOR);
        assertEquals(2, read.versionCode);
        // assertSame: the binder read back is the very object that was written.
        assertSame(binder, read.accountAccessorBinder);
        assertEquals(5, read.extraCallback.code);
        assertTrue(read.saveDefaultAccount);
        assertFalse(read.fromCurrentProcess);
        assertEquals(sent, read);

        // Version and flags are ignored; the callback and the accessor count.
        assertEquals(sent, new AccountAccessRequest(9, binder, new ClientCallback(5), false, true));
        // A different callback code, a different accessor binder or a null binder each make the
        // requests unequal.
        assertFalse(sent.equals(new AccountAccessRequest(2, binder, new ClientCallback(6), true, false)));
        assertFalse(sent.equals(new AccountAccessRequest(2, accessorBinder(), new ClientCallback(5), true, false)));
        assertFalse(sent.equals(new AccountAccessRequest(2, null, new ClientCallback(5), true, false)));

        // A null binder writes no field and reads back as null.
        AccountAccessRequest noBinder = roundTrip(new AccountAccessRequest(1, null, new ClientCallback(5), false, true), AccountAccessRequest.CREATOR);
        assertNull(noBinder.accountAccessorBinder);
        assertTrue(noBinder.fromCurrentProcess);
    }
}
