package app.util;

import java.util.Comparator;

/** Merged comparator; kind 2 (ByteArrayPool.SIZE_COMPARATOR) orders byte[] by length, the only kind used. */
public final class ByteArrayComparator implements Comparator {

    public final int kind;

    public ByteArrayComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((byte[]) a).length - ((byte[]) b).length;
    }
}
