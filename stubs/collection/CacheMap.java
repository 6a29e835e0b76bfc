// Stand-in for androidx ArrayMap: a small map (here, VersionedParcel's reflection caches).
package collection;

import java.util.HashMap;

public final class CacheMap extends HashMap<Object, Object> {
    public CacheMap() {
    }
}
