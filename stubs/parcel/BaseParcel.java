// Stand-in for androidx VersionedParcel: a field-numbered parcel with reflection caches shared by its sub-parcels.
package parcel;

import collection.CacheMap;

public abstract class BaseParcel {
    public final CacheMap readers;
    public final CacheMap valueReaders;
    public final CacheMap writers;

    public BaseParcel(CacheMap readers, CacheMap valueReaders, CacheMap writers) {
        this.readers = readers;
        this.valueReaders = valueReaders;
        this.writers = writers;
    }

    /** A parcel for a nested object, sharing the caches. */
    public abstract BaseParcel copy();

    /** Moves to field, returning whether it is present. */
    public abstract boolean seekField(int field);

    /** Begins writing field. */
    public abstract void startField(int field);
}
