// Stand-in for Play services' GoogleApiAvailabilityLight version constant.
package playservices;

public final class PlayServicesInfo {
    public static final int versionCode = 12451000;
}
