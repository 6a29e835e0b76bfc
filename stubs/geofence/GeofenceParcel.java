// Stand-in for Play services' ParcelableGeofence: one circular geofence, parcelled as the location
// service puts it in a transition intent.
package geofence;

import android.os.Parcel;
import android.os.Parcelable;

import location.GeofenceRegion;

public final class GeofenceParcel implements GeofenceRegion, Parcelable {
    public static final Parcelable.Creator<GeofenceParcel> CREATOR = new Parcelable.Creator<GeofenceParcel>() {
        @Override
        public GeofenceParcel createFromParcel(Parcel in) {
            return new GeofenceParcel(in.readString(), in.readDouble(), in.readDouble(), in.readFloat(),
                    in.readInt(), in.readLong());
        }

        @Override
        public GeofenceParcel[] newArray(int size) {
            return new GeofenceParcel[size];
        }
    };

    public final String requestId;
    public final double latitude;
    public final double longitude;
    /** Metres. */
    public final float radius;
    /** Bits of 1 enter, 2 exit, 4 dwell. */
    public final int transitionTypes;
    /** -1 never expires. */
    public final long expirationDuration;

    public GeofenceParcel(String requestId, double latitude, double longitude, float radius, int transitionTypes,
            long expirationDuration) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionTypes = transitionTypes;
        this.expirationDuration = expirationDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these six fields are written, in a fixed order and without a SafeParcelable header,
        // unlike Play services' ParcelableGeofence, which also carries a loitering delay and
        // notification responsiveness.
        out.writeString(requestId);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeInt(transitionTypes);
        out.writeLong(expirationDuration);
    }
}
