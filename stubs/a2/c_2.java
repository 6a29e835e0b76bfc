// Stand-in for the Maps SDK's OnMapReadyCallback: told once the map can be used.
package a2;

public interface c_2 {
    void onMapReady(androidx.activity.result.c_2 map);
}
