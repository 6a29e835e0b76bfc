// Stand-in for Play services' Geofence.
package location;

public interface GeofenceRegion {
}
