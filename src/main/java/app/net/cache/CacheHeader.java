package app.net.cache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.net.CacheEntry;
import app.net.HttpHeader;
import app.net.NetLog;

/** Header of a cached entry, written to and read from a stream. */
public final class CacheHeader {

    /**
     * cache key
     */
    public final String key;

    /**
     * entity tag, null when empty
     */
    public final String etag;

    /**
     * server date
     */
    public final long serverDate;

    /**
     * time-to-live
     */
    public final long ttl;

    /**
     * soft time-to-live
     */
    public final long softTtl;

    /**
     * stale time-to-live
     */
    public final long staleTtl;

    /**
     * response headers, in order
     */
    public final List responseHeaders;

    public long size;

    /**
     * Constructor
     * 
     * @param key         key
     * @param etag        entity tag (may be empty or null)
     * @param serverDate  server date
     * @param ttl         time-to-live
     * @param softTtl     soft time-to-live
     * @param staleTtl    stale time-to-live
     * @param responseHdr response headers
     */
    public CacheHeader(String key, String etag, long serverDate, long ttl, long softTtl, long staleTtl, List responseHdr) {
        this.key = key;
        String etagNorm = null;
        // An empty etag is stored as null; writeTo writes null as "", so a round trip yields null
        // again.
        if (etag != null && !"".equals(etag)) {
            etagNorm = etag;
        }
        this.etag = etagNorm;
        this.serverDate = serverDate;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.staleTtl = staleTtl;
        this.responseHeaders = responseHdr;
    }

    /**
     * Constructor
     * 
     * @param key   key
     * @param entry from CacheEntry containing cacheable fields (except byte[] data)
     */
    public CacheHeader(String key, CacheEntry entry) {
        this(
            key, 
            entry.etag, 
            entry.serverDate, 
            entry.ttl, 
            entry.softTtl, 
            entry.staleTtl, 
            headersOf(entry)
        );
    }

    /**
     * helper method, returns List<HttpHeader> from entry, built from the header map when the list is missing
     */
    private static List headersOf(CacheEntry entry) {
        // The full list is preferred because it keeps order and repeated names.
        List hdr = entry.allResponseHeaders;
        if (hdr == null) {
            // In this fallback the header map must be non-null, and each name appears only once.
            Map headers = entry.responseHeaders;
            hdr = new ArrayList(headers.size());
            for (Iterator it = headers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry header = (Map.Entry) it.next();
                hdr.add(new HttpHeader((String) header.getKey(), (String) header.getValue()));
            }
        }
        return hdr;
    }

    /**
     * Creates a new {@code CacheHeader} by reading it from a stream.
     *
     * @throws IOException if fails to read the header from the stream
     */
    public static CacheHeader readFrom(CountingInputStream is) 
    throws IOException {
        // header magic number
        if (CacheStreams.readInt(is) != 538247942) {
            // The value must match the one writeTo writes first; anything else rejects the stream
            // as not a cache header.
            throw new IOException();
        }
        // read cache header data
        String key = CacheStreams.readString(is);
        // Fields are read in exactly the order writeTo writes them, and any change must be made in
        // both places.
        String etag = CacheStreams.readString(is);
        long serverDate = CacheStreams.readLong(is);
        long ttl = CacheStreams.readLong(is);
        long softTtl = CacheStreams.readLong(is);
        long staleTtl = CacheStreams.readLong(is);
        int responseHeaderCount = CacheStreams.readInt(is);
        // validate response headers
        if (responseHeaderCount < 0) {
            // A negative count can only come from corrupt data. A count of 0 yields an immutable
            // empty list, which the loop never adds to.
            throw new IOException("readHeaderList size=" + responseHeaderCount);
        }
        // Read response headers
        List responseHeaders = (responseHeaderCount == 0) 
            ? Collections.emptyList() 
            : new ArrayList();
        for (int i = 0; i < responseHeaderCount; i++) {
            // Interning lets repeated header names and values share one string instance.
            String name = CacheStreams.readString(is).intern();
            String value = CacheStreams.readString(is).intern();
            responseHeaders.add(new HttpHeader(name, value));
        }
        return new CacheHeader(
                    key, 
                    etag, 
                    serverDate, 
                    ttl, 
                    softTtl, 
                    staleTtl, 
                    responseHeaders
        );
    }

    /**
     * Converts this {@code CacheHeader} into a {@code CacheEntry}, with both
     * a case-insensitive header map and the full header list.
     *
     * @param data  the byte[] body content for the {@code CacheEntry}
     * @return      a new {@code CacheEntry} instance
     */
    public CacheEntry toCacheEntry(byte[] data) {
        CacheEntry e = new CacheEntry();
        e.data = data;
        e.etag = etag;
        e.serverDate = serverDate;
        e.ttl = ttl;
        e.softTtl = softTtl;
        e.staleTtl = staleTtl;
        // The map ignores name case. With repeated names the last value wins there, while
        // allResponseHeaders keeps every pair.
        TreeMap m = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        List l = responseHeaders;
        for (Iterator it = l.iterator(); it.hasNext(); ) {
            HttpHeader header = (HttpHeader)it.next();
            m.put(header.name, header.value);
        }
        e.responseHeaders = m;
        // This is an unmodifiable view over the same list, not a copy.
        e.allResponseHeaders = Collections.unmodifiableList(l);
        return e;
    }

    /**
     * Writes the contents of this CacheHeader to the specified OutputStream
     */
    public boolean writeTo(BufferedOutputStream os) {
        boolean result = false;
        try {
            CacheStreams.writeInt(os, 538247942);
            CacheStreams.writeString(os, key);
            // A null etag is written as "" since strings are always written.
            CacheStreams.writeString(os, etag == null ? "" : etag);
            CacheStreams.writeLong(os, serverDate);
            CacheStreams.writeLong(os, ttl);
            CacheStreams.writeLong(os, softTtl);
            CacheStreams.writeLong(os, staleTtl);
            List l = responseHeaders;
            // A null header list is written as a count of 0 and reads back as an empty list.
            if (l != null) {
                CacheStreams.writeInt(os, l.size());
                for (Iterator ite = l.iterator(); ite.hasNext();) {
                    HttpHeader header = (HttpHeader)ite.next();
                    CacheStreams.writeString(os, header.name);
                    CacheStreams.writeString(os, header.value);
                }
            } else {
                CacheStreams.writeInt(os, 0);
            }
            // Flush so that true is returned only after buffered bytes reach the stream. An
            // IOException is logged and yields false, and bytes already written remain.
            os.flush();
            result = true;
        } catch (IOException e) {
            NetLog.log("%s", e.toString());
        }
        return result;
    }
}
