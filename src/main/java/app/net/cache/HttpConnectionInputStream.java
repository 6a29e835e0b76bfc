package app.net.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Wraps the input stream of an {@code HttpURLConnection}, falling back
 * to its error stream, and disconnects the connection on close.
 */
public final class HttpConnectionInputStream extends FilterInputStream {

    /**
     * The associated connection for this stream
     */
    public final HttpURLConnection connection;

    /**
     * Constructs an internal {@code InputStream} given an
     * {@code HttpURLConnection}.
     *
     * @param connection  the associated connection
     */
    public HttpConnectionInputStream(HttpURLConnection connection) 
    throws IOException {
        super(openStream(connection));
        this.connection = connection;
    }

    /**
     * Opens the input stream of the connection, or its error
     * stream if that fails.
     *
     * @param  connection  the associated connection
     * @return the associated data stream
     * @throws IOException when neither stream can be had
     */
    private static InputStream openStream(HttpURLConnection connection) throws IOException {
        // getInputStream throws for error responses, and the error stream then carries the body.
        // With no error stream (connection refused, timed out) the network error is thrown on.
        InputStream in;
        try {
            in = connection.getInputStream();
        } catch (IOException eStream) {
            // attempt reading the connection error stream instead
            in = connection.getErrorStream();
            if (in == null) {
                throw eStream;
            }
        }
        return in;
    }

    /**
     * {@inheritDoc}
     * Disconnects the associated {@code HttpURLConnection} instance.
     */
    public void close() 
    throws IOException {
        // The stream is closed first and the connection disconnected after it. When close throws,
        // the connection is not disconnected.
        super.close();
        this.connection.disconnect();
    }
}
