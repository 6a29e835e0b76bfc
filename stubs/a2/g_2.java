// Stand-in for the map fragment's lifecycle helper (Play services' DeferredLifecycleHelper): the
// delegate once the map exists, and the map-ready callbacks asked for before that.
package a2;

import java.util.ArrayList;

public final class g_2 {
    public f_2 a;
    public final ArrayList<c_2> h = new ArrayList<>();
}
