// Stand-in for the Maps SDK's OnMapReadyCallback: told once the map can be used.
package a2;

public interface OnMapReadyCallback {
    void onMapReady(androidx.activity.result.GoogleMap map);
}
