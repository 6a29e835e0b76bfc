// Stand-in for androidx ArrayMap: a small map (VersionedParcel's reflection caches, Phenotype's flag values).
package collection;

import java.util.HashMap;

public final class CacheMap extends HashMap<Object, Object> {
    public CacheMap() {
    }

    public CacheMap(int capacity) {
        super(capacity);
    }
}
