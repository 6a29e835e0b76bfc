// Stand-in for Volley's NetworkDispatcher with its HurlStack: fetches over HttpURLConnection, caches by max-age, delivers on the main thread.
package requests;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import app.net.CacheEntry;
import app.net.HttpHeader;
import app.net.cache.ByteArrayPool;
import app.net.cache.HttpConnectionInputStream;
import app.net.cache.DiskBasedCache;
import s0.VolleyError;

public final class NetworkWorker extends Thread {

    public final BlockingQueue<QueuedRequest> queue;
    public final DiskBasedCache cache;
    public final ByteArrayPool pool;
    public final Handler delivery;

    public NetworkWorker(BlockingQueue<QueuedRequest> queue, DiskBasedCache cache, ByteArrayPool pool, Handler delivery) {
        super("NetworkWorker");
        setDaemon(true);
        this.queue = queue;
        this.cache = cache;
        this.pool = pool;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        try {
            while (true) {
                fetch(queue.take());
            }
        } catch (InterruptedException e) {
            // Interrupted: the worker ends.
        }
    }

    private void fetch(QueuedRequest request) {
        try {
            // Unlike Volley's BasicNetwork, no If-None-Match or If-Modified-Since header is added
            // from a cached entry.
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setUseCaches(false);
            int status = connection.getResponseCode();
            // Volley's BasicNetwork treats any status outside 200 to 299 as an error (304 aside)
            // and may retry it; this stub fails only at 400 and above, and tries once.
            if (status >= 400) {
                connection.disconnect();
                throw new VolleyError(status, null);
            }
            byte[] data;
            try (HttpConnectionInputStream in = new HttpConnectionInputStream(connection)) {
                data = readAll(in);
            }
            Object result = request.parse(data);
            String cacheControl = connection.getHeaderField("Cache-Control");
            // Only max-age decides caching here; Volley's HttpHeaderParser also heeds no-cache,
            // no-store, must-revalidate and the Expires header, which this stub ignores.
            long maxAge = directiveSeconds(cacheControl, "max-age=");
            if (maxAge > 0) {
                cache.put(request.url, entryOf(connection, data, maxAge, directiveSeconds(cacheControl, "stale-while-revalidate=")));
            }
            delivery.post(() -> request.listener.onResponse(result));
        } catch (IOException e) {
            deliverError(request, new VolleyError(0, e));
        } catch (VolleyError e) {
            deliverError(request, e);
        }
    }

    private void deliverError(QueuedRequest request, VolleyError error) {
        delivery.post(() -> request.errorListener.onErrorResponse(error));
    }

    /** Reads the body through a pooled buffer. */
    private byte[] readAll(InputStream in) throws IOException {
        byte[] buffer = pool.getBuffer(1024);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            pool.returnBuffer(buffer);
        }
    }

    /** The seconds of a Cache-Control directive ("max-age=" ...), 0 when absent. */
    private static long directiveSeconds(String cacheControl, String directiveName) {
        if (cacheControl == null) {
            return 0;
        }
        for (String directive : cacheControl.split(",")) {
            directive = directive.trim();
            if (directive.startsWith(directiveName)) {
                try {
                    return Long.parseLong(directive.substring(directiveName.length()));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private static CacheEntry entryOf(HttpURLConnection connection, byte[] data, long maxAge, long staleWhileRevalidate) {
        CacheEntry entry = new CacheEntry();
        entry.data = data;
        entry.etag = connection.getHeaderField("ETag");
        entry.serverDate = connection.getDate();
        // Fresh for max-age; then, for stale-while-revalidate more seconds, still shown while the
        // request goes to the network again (CacheWorker).
        entry.softTtl = System.currentTimeMillis() + maxAge * 1000;
        entry.ttl = entry.softTtl + staleWhileRevalidate * 1000;
        List<HttpHeader> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // The status line comes under a null name.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new HttpHeader(field.getKey(), value));
                }
            }
        }
        entry.allResponseHeaders = headers;
        return entry;
    }
}
