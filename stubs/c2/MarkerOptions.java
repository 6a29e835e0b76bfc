// Stand-in for the Maps SDK's MarkerOptions.
package c2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions implements Parcelable {
    /** Position, title and snippet: what the map is given. */
    public LatLng position;
    public String title;
    public String snippet;
    /** Set by MapActivity (false, true); the stand-in map does not use them. */
    public boolean o;
    public boolean p;
    /** Marker type: 1 gives an advanced marker (c2.AdvancedMarker). */
    public int markerType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        position.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(snippet);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions options = new MarkerOptions();
            options.position = LatLng.CREATOR.createFromParcel(in);
            options.title = in.readString();
            options.snippet = in.readString();
            return options;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
