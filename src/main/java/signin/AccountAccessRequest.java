/*
 * Parcelable request carrying a version code, an account-accessor binder, a ClientCallback and two
 * flags. equals compares the callbacks and then the accessors the two binders resolve to.
 * writeToParcel writes the five fields in declaration order, each behind a header with its field
 * id, inside one block opened by beginHeader and ended by endHeader.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import connection.ClientCallback;

import util.ObjectUtils;

import parcel.BaseParcelable;

import android.support.v4.media.ParcelableCreators;

public final class AccountAccessRequest extends BaseParcelable {

    public static final Parcelable.Creator<AccountAccessRequest> CREATOR = new ParcelableCreators(25);
    public final int versionCode;
    public final IBinder accountAccessorBinder;
    public final ClientCallback extraCallback;
    public final boolean saveDefaultAccount;
    public final boolean fromCurrentProcess;

    public AccountAccessRequest(int versionCode, IBinder accountAccessorBinder, ClientCallback extraCallback, boolean saveDefaultAccount, boolean fromCurrentProcess) {
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.extraCallback = extraCallback;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCurrentProcess = fromCurrentProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountAccessRequest)) {
            return false;
        }
        AccountAccessRequest accountAccessRequest = (AccountAccessRequest) obj;
        // extraCallback is compared first and must be non-null on this object, or equals throws
        // NullPointerException.
        if (!this.extraCallback.equals(accountAccessRequest.extraCallback)) {
            return false;
        }
        AccountAccessor otherAccessor = null;
        IBinder binder = this.accountAccessorBinder;
        AccountAccessor accessor;
        if (binder == null) {
            accessor = null;
        } else {
            int proxyFlags = ProxyAccessor.flags;
            // queryLocalInterface returns the in-process accessor when the binder belongs to this
            // process; otherwise the binder is wrapped in a new AccountAccessorProxy, so remote
            // accessors compare through that proxy's equals. A null binder yields a null accessor.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(binder);
        }
        IBinder otherBinder = accountAccessRequest.accountAccessorBinder;
        if (otherBinder != null) {
            int proxyFlags = ProxyAccessor.flags;
            IInterface localInterface = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            otherAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(otherBinder);
        }
        // Requests match only when both the callbacks and the resolved accessors are equal; the
        // flags and version code are not compared.
        if (!ObjectUtils.equal(accessor, otherAccessor)) {
            result = false;
        }
        return result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is handed back to endHeader after the last field is
        // written.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeBinder(parcel, 2, this.accountAccessorBinder);
        ParcelWriter.writeParcelable(parcel, 3, this.extraCallback, flags);
        ParcelWriter.writeHeader(parcel, 4, 4);
        // Both booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(this.saveDefaultAccount ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fromCurrentProcess ? 1 : 0);
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
