/*
 * Parcelable value holding a version code, an Account, an int account mode and a
 * GoogleSignInAccount. writeToParcel writes them as fields 1 to 4 in declaration order inside one
 * header block. The two ints go straight into the parcel after writeHeader, and the two objects go
 * through writeParcelable with the caller's flags.
 */
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import android.support.v4.media.ParcelableCreators;

import parcel.BaseParcelable;

public final class SignInAccountData extends BaseParcelable {

    public static final Parcelable.Creator<SignInAccountData> CREATOR = new ParcelableCreators(24);
    public final int versionCode;
    public final Account account;
    public final int accountMode;
    public final GoogleSignInAccount signInAccount;

    public SignInAccountData(int versionCode, Account account, int accountMode, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.accountMode = accountMode;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is passed to endHeader once all four fields are written.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.accountMode);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags);
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
