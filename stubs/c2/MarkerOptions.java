// Stand-in for the Maps SDK's MarkerOptions, under the shrunk field names MapActivity sets.
package c2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions implements Parcelable {
    /** Position, title and snippet: what the map is given. */
    public LatLng i;
    public String j;
    public String k;
    /** Set by MapActivity (false, true); the stand-in map does not use them. */
    public boolean o;
    public boolean p;
    /** Marker type: 1 gives an advanced marker (c2.AdvancedMarker). */
    public int y;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        i.writeToParcel(dest, flags);
        dest.writeString(j);
        dest.writeString(k);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions options = new MarkerOptions();
            options.i = LatLng.CREATOR.createFromParcel(in);
            options.j = in.readString();
            options.k = in.readString();
            return options;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
