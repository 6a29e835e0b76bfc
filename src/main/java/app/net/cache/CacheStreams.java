/*
 * Turns ints, longs and strings into bytes and back; each read consumes exactly what the matching
 * write produced, so fields must be read in the order written.
 */
package app.net.cache;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Field coding of the cache files that CacheHeader writes and reads: big-endian numbers, length-prefixed UTF-8 strings. */
public final class CacheStreams {

    private CacheStreams() {
    }

    /** Reads one byte; the end of the stream inside a field means a truncated file. */
    private static int readByte(InputStream is) throws IOException {
        int b = is.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }

    public static void writeInt(OutputStream os, int n) throws IOException {
        for (int shift = 24; shift >= 0; shift -= 8) {
            // write keeps the low 8 bits, so 0x01020304 goes out as 01 02 03 04.
            os.write(n >>> shift);
        }
    }

    public static int readInt(InputStream is) throws IOException {
        int n = 0;
        for (int i = 0; i < 4; i++) {
            // Bytes are 0 to 255, so FF FF FF FF rebuilds -1.
            n = (n << 8) | readByte(is);
        }
        return n;
    }

    public static void writeLong(OutputStream os, long n) throws IOException {
        for (int shift = 56; shift >= 0; shift -= 8) {
            os.write((int) (n >>> shift));
        }
    }

    public static long readLong(InputStream is) throws IOException {
        long n = 0;
        for (int i = 0; i < 8; i++) {
            // The byte widens to a non-negative long, so no sign bits leak into higher bytes.
            n = (n << 8) | readByte(is);
        }
        return n;
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The prefix counts bytes, not chars: "è" writes length 2.
        writeInt(os, b.length);
        os.write(b);
    }

    public static String readString(InputStream is) throws IOException {
        int len = readInt(is);
        // A negative length means a corrupt file and is rejected before allocating.
        if (len < 0) {
            throw new IOException("string length=" + len);
        }
        byte[] b = new byte[len];
        int off = 0;
        while (off < len) {
            // read may return fewer bytes than asked, so it loops until the count is filled.
            int n = is.read(b, off, len - off);
            if (n == -1) {
                throw new EOFException();
            }
            off += n;
        }
        return new String(b, StandardCharsets.UTF_8);
    }
}
