package app.net.cache;

import java.util.ArrayList;
import java.util.Collections;

import app.util.ByteArrayComparator;

/**
 * <p>Pool of byte arrays capped at a total size; the buffers returned
 * earliest are evicted first.</p>
 */
public final class ByteArrayPool {

    /**
     * buffers in the order they were returned, oldest first
     */
    public final ArrayList recentBuffers;

    /**
     * buffers for allocation, sorted by size
     */
    public final ArrayList sizeSortedBuffers;

    /**
     * current cumulative size of pooled buffers (in bytes)
     */
    public int currentSize;

    /**
     * max aggregate size of buffers in this pool
     */
    public final int sizeLimit;

    /**
     * {@code Comparator} which orders byte[] by length
     */
    public static final ByteArrayComparator SIZE_COMPARATOR = new ByteArrayComparator(2);

    /**
     * Default constructor, with a pool size limit of 4096 bytes
     */
    public ByteArrayPool() {
        this.recentBuffers = new ArrayList();
        this.sizeSortedBuffers = new ArrayList(64);
        this.currentSize = 0;
        this.sizeLimit = 4096;
    }

    /**
     * Retrieve a byte[] from the pool
     *
     * @param len     return a byte[] of at least this length
     * @return        new or recycled byte[]
     */
    public synchronized byte[] getBuffer(int len) {
            byte[] buf;
            // The list is sorted by ascending length, so the first match is the smallest buffer
            // that fits. It may be longer than len.
            for (int i = 0; i < this.sizeSortedBuffers.size(); i++) {
                buf = (byte[])this.sizeSortedBuffers.get(i);
                if (buf.length >= len) {
                    this.currentSize -= buf.length;
                    this.sizeSortedBuffers.remove(i);
                    // Arrays do not override equals, so this removes exactly this buffer from the
                    // recency list.
                    this.recentBuffers.remove(buf);
                    return buf;
                }
            }
            // When no pooled buffer fits, a fresh one is allocated and the pooled size is
            // unchanged.
            buf = new byte[len];
            return buf;
    }

    /**
     * Release a byte[] into the pool
     *
     * @param byteArray byte[] to be returned to the pool
     */
    public synchronized void returnBuffer(byte[] byteArray) {
            // Null and buffers longer than sizeLimit are dropped rather than pooled.
            if (byteArray != null && byteArray.length <= this.sizeLimit) {
                // add to recently used buffers
                this.recentBuffers.add(byteArray);

                // add to sorted buffers at correct index
                int pos = Collections.binarySearch(this.sizeSortedBuffers, byteArray, SIZE_COMPARATOR);
                int index;
                if (pos < 0) {
                    // binarySearch returns -(insertion point) - 1 when no equal length exists, so
                    // -3 gives index 2. On an equal length the new buffer goes at the found index.
                    index = -pos - 1;
                } else {
                    index = pos;
                }
                this.sizeSortedBuffers.add(index, byteArray);

                // increment size, trim as necessary
                this.currentSize += byteArray.length;
                trimToSize();
            }
    }

    /**
     * Trims byte[] from the pool as needed to keep {@code currentSize} within {@code sizeLimit}
     */
    public synchronized void trimToSize() {
            // The oldest returned buffers are evicted first, whatever their size. With limit 4096,
            // holding 3000 and returning 2000 gives 5000, and the oldest buffer is evicted.
            while (this.currentSize > this.sizeLimit) {
                byte[] byteArray = (byte[])this.recentBuffers.remove(0);
                this.sizeSortedBuffers.remove(byteArray);
                this.currentSize -= byteArray.length;
            }
    }
}
