// Stand-in for the map fragment's lifecycle helper (Play services' DeferredLifecycleHelper): the
// delegate once the map exists, the saved state b, the operations waiting for the delegate (c) and the
// map-ready callbacks asked for before that.
package a2;

import java.util.ArrayList;
import java.util.LinkedList;

public final class DeferredLifecycleHelper {
    public MapFragmentDelegate a;
    public Object b;
    public final LinkedList<s1.DeferredOperation> c = new LinkedList<>();
    public final ArrayList<OnMapReadyCallback> h = new ArrayList<>();
}
