// Stand-in for the Play services parcelable carried in an account-access response: a value with a code, compared by value.
package connection;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClientCallback implements Parcelable {
    public static final Parcelable.Creator<ClientCallback> CREATOR = new Parcelable.Creator<ClientCallback>() {
        @Override
        public ClientCallback createFromParcel(Parcel in) {
            return new ClientCallback(in.readInt());
        }

        @Override
        public ClientCallback[] newArray(int size) {
            return new ClientCallback[size];
        }
    };

    public final int code;

    public ClientCallback(int code) {
        this.code = code;
    }

    // AccountAccessRequest.equals compares two of these, one of them read back from a parcel.
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ClientCallback && ((ClientCallback) obj).code == code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
    }
}
