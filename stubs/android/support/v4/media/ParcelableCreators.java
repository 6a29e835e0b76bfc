// Stand-in for Play services' sign-in parcelable creators (merged in one class): kind 24 reads a
// signin.SignInAccountData, kind 25 a signin.AccountAccessRequest, as signin.ParcelWriter wrote them.
package android.support.v4.media;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import connection.ClientCallback;
import signin.AccountAccessRequest;
import signin.SignInAccountData;

// Raw, so one instance serves as the Creator of either class.
@SuppressWarnings("rawtypes")
public final class ParcelableCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Fields may come in any order; a missing one keeps its default, an unknown one is skipped.
        int end = dataEnd(parcel, parcel.readInt());
        int versionCode = 0;
        switch (kind) {
            case 24: {
                Account account = null;
                int accountMode = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = dataEnd(parcel, header);
                    switch (header & 0xFFFF) {
                        case 1: versionCode = parcel.readInt(); break;
                        case 2: account = Account.CREATOR.createFromParcel(parcel); break;
                        case 3: accountMode = parcel.readInt(); break;
                        case 4: signInAccount = GoogleSignInAccount.CREATOR.createFromParcel(parcel); break;
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                parcel.setDataPosition(end);
                return new SignInAccountData(versionCode, account, accountMode, signInAccount);
            }
            default: {
                IBinder binder = null;
                ClientCallback callback = null;
                boolean saveDefaultAccount = false;
                boolean fromCurrentProcess = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldEnd = dataEnd(parcel, header);
                    switch (header & 0xFFFF) {
                        case 1: versionCode = parcel.readInt(); break;
                        case 2: binder = parcel.readStrongBinder(); break;
                        case 3: callback = ClientCallback.CREATOR.createFromParcel(parcel); break;
                        case 4: saveDefaultAccount = parcel.readInt() != 0; break;
                        case 5: fromCurrentProcess = parcel.readInt() != 0; break;
                    }
                    parcel.setDataPosition(fieldEnd);
                }
                parcel.setDataPosition(end);
                return new AccountAccessRequest(versionCode, binder, callback, saveDefaultAccount, fromCurrentProcess);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 24 ? new SignInAccountData[size] : new AccountAccessRequest[size];
    }

    // Reads the rest of a header (the size, inline or in the next int); returns where the field's data ends.
    private static int dataEnd(Parcel parcel, int header) {
        int size = header >>> 16;
        if (size == 0xFFFF) {
            size = parcel.readInt();
        }
        return parcel.dataPosition() + size;
    }
}
