// Stand-in for Play services' Geofence.Builder, whose circular region is set from its centre only.
package geofence;

import location.GeofenceRegion;

public final class GeofenceBuilder {
    /** Metres around the centre: the callers give none, so every geofence gets this one. */
    public static final float RADIUS = 1000f;

    public String requestId;
    public int transitionTypes;
    public long expirationDuration;
    public double latitude;
    public double longitude;

    public void setRegion(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeofenceRegion build() {
        return new GeofenceParcel(requestId, latitude, longitude, RADIUS, transitionTypes, expirationDuration);
    }
}
