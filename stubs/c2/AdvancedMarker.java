// Stand-in for the Maps SDK's AdvancedMarker: the marker of type 1.
package c2;

public final class AdvancedMarker extends Marker {
    public AdvancedMarker(y1.IMarkerDelegate delegate) {
        super(delegate);
    }
}
