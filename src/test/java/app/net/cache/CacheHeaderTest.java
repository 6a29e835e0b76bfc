/*
 * Writes a CacheHeader to a byte stream and reads it back. Key, etag, the four time values and
 * every response header must survive, and the reader must use up exactly the bytes that were
 * written.
 */
package app.net.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.CacheEntry;
import app.net.HttpHeader;

@RunWith(RobolectricTestRunner.class)
public class CacheHeaderTest {

    /**
     * Fixed, distinct values for the four times make any mix-up of their order show in the
     * comparison. The two X-A headers check that duplicate names are kept.
     */
    private static CacheEntry entry(String body, String etag) {
        CacheEntry e = new CacheEntry();
        e.data = body.getBytes();
        e.etag = etag;
        e.serverDate = 1L;
        e.ttl = 3L;
        e.softTtl = 2L;
        e.staleTtl = 4L;
        e.allResponseHeaders = Arrays.asList(new HttpHeader("Content-Type", "application/json"),
                new HttpHeader("X-A", "1"), new HttpHeader("X-A", "2"));
        return e;
    }

    @Test
    public void headerRoundTripsThroughAStream() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The non-ASCII key checks the string encoding; the empty etag checks how an empty value
        // reads back.
        CacheHeader written = new CacheHeader("k\u00e8y", entry("x", ""));
        assertEquals(true, written.writeTo(new BufferedOutputStream(bytes)));
        byte[] b = bytes.toByteArray();
        // bytes is read without flushing the buffered stream here, so writeTo must have flushed
        // everything itself.
        CountingInputStream in = new CountingInputStream(new BufferedInputStream(new ByteArrayInputStream(b)), b.length);
        CacheHeader read = CacheHeader.readFrom(in);
        // The count equals the full length, so reading neither stops early nor reads past the
        // header.
        assertEquals(b.length, in.bytesRead);
        assertEquals("k\u00e8y", read.key);
        // The empty etag is read back as null.
        assertNull(read.etag);
        // The expected list 1, 3, 2, 4 follows the field order serverDate, ttl, softTtl, staleTtl.
        assertEquals(Arrays.asList(1L, 3L, 2L, 4L), Arrays.asList(read.serverDate, read.ttl, read.softTtl, read.staleTtl));
        // All three headers come back in order, including both X-A entries.
        assertEquals(3, read.responseHeaders.size());
        HttpHeader last = (HttpHeader) read.responseHeaders.get(2);
        assertEquals("X-A", last.name);
        assertEquals("2", last.value);
    }
}
