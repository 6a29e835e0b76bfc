package app.net.cache;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * An {@code InputStream} that keeps track of the total bytes read from it.
 */
public final class CountingInputStream extends FilterInputStream {

    /**
     * The cumulative amount of bytes read from this stream
     */
    public long bytesRead;

    /**
     * The expected length of the data behind this stream
     */
    public final long length;

    /**
     * Constructor
     * 
     * @param in      		the InputStream to read from
     * @param length 		expected length of the data behind this stream
     */
    public CountingInputStream(BufferedInputStream in, long length) {
        // bytesRead starts at 0. length is only stored, and nothing here enforces it.
        super(in);
        this.length = length;
    }

    /**
     * {@inheritDoc}
     * Increments {@code bytesRead} by one.
     */
    public int read() 
    throws IOException {
        int result = super.read();
        // End of stream (-1) must not be counted. Bytes passed over by skip() go straight to the
        // wrapped stream and are not counted.
        if (result != -1) {
            this.bytesRead += 1;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     * Increments {@code bytesRead} by the length of the data read.
     */
    public int read(byte[] buffer, int offset, int len) 
    throws IOException {
        int result = super.read(buffer, offset, len);
        if (result != -1) {
            this.bytesRead += result;
        }
        return result;
    }
}
