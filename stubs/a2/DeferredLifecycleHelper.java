// Stand-in for the map fragment's lifecycle helper (Play services' DeferredLifecycleHelper): the
// delegate once the map exists, the saved state, the operations waiting for the delegate and the
// map-ready callbacks asked for before that.
package a2;

import java.util.ArrayList;
import java.util.LinkedList;

public final class DeferredLifecycleHelper {
    public MapFragmentDelegate delegate;
    public Object savedState;
    public final LinkedList<s1.DeferredOperation> pendingOperations = new LinkedList<>();
    public final ArrayList<OnMapReadyCallback> mapReadyCallbacks = new ArrayList<>();
}
