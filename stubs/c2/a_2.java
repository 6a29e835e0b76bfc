// Stand-in for the Maps SDK's AdvancedMarker: the marker of type 1.
package c2;

public final class a_2 extends b_2 {
    public a_2(y1.c_2 delegate) {
        super(delegate);
    }
}
