package app.net.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.CacheEntry;
import app.net.HttpHeader;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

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
        CacheHeader written = new CacheHeader("k\u00e8y", entry("x", ""));
        assertEquals(true, written.writeTo(new BufferedOutputStream(bytes)));
        byte[] b = bytes.toByteArray();
        CountingInputStream in = new CountingInputStream(new BufferedInputStream(new ByteArrayInputStream(b)), b.length);
        CacheHeader read = CacheHeader.readFrom(in);
        assertEquals(b.length, in.bytesRead);
        assertEquals("k\u00e8y", read.key);
        assertNull(read.etag);
        assertEquals(Arrays.asList(1L, 3L, 2L, 4L), Arrays.asList(read.serverDate, read.ttl, read.softTtl, read.staleTtl));
        assertEquals(3, read.responseHeaders.size());
        HttpHeader last = (HttpHeader) read.responseHeaders.get(2);
        assertEquals("X-A", last.name);
        assertEquals("2", last.value);
    }

    @Test
    public void putGetSurvivesRestartPrunesAndClears() throws Exception {
        File dir = Files.createTempDirectory("volley").toFile();
        d_2 cache = new d_2(dir, 1000);
        cache.initialize();
        cache.put("http://h/a", entry("[1,2]", "\"v1\""));

        d_2 reopened = new d_2(dir, 1000);
        reopened.initialize();
        CacheEntry got = reopened.get("http://h/a");
        assertArrayEquals("[1,2]".getBytes(), got.data);
        assertEquals("\"v1\"", got.etag);
        assertEquals(3L, got.ttl);
        assertEquals("application/json", got.responseHeaders.get("content-type"));
        assertEquals("2", got.responseHeaders.get("x-a"));
        assertEquals(3, ((List) got.allResponseHeaders).size());
        assertEquals(cache.b, reopened.b);

        // Over the limit, the least recently used entry goes first.
        reopened.put("http://h/b", entry(new String(new char[400]), null));
        reopened.get("http://h/a");
        reopened.put("http://h/c", entry(new String(new char[400]), null));
        assertNull(reopened.get("http://h/b"));
        assertArrayEquals("[1,2]".getBytes(), reopened.get("http://h/a").data);

        // Cleared as MainActivity does on start.
        synchronized (reopened) {
            for (File f : reopened.c.u().listFiles()) {
                f.delete();
            }
            reopened.a.clear();
            reopened.b = 0L;
        }
        assertNull(reopened.get("http://h/a"));
        assertNull(reopened.get("http://h/c"));
        assertEquals(0, dir.listFiles().length);
    }
}
