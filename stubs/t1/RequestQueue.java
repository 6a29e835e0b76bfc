// Stand-in for the app's Volley RequestQueue singleton: a disk cache, one cache worker and two network workers.
package t1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.net.cache.ByteArrayPool;
import app.net.cache.DiskBasedCache;
import requests.CacheWorker;
import requests.NetworkWorker;
import requests.QueuedRequest;

public final class RequestQueue {

    private static RequestQueue instance;

    /** the disk cache (MainActivity empties it on start) */
    public final DiskBasedCache cache;

    public final CacheWorker cacheWorker;

    private RequestQueue(Context context) {
        cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"), 5 * 1024 * 1024);
        Handler delivery = new Handler(Looper.getMainLooper());
        BlockingQueue<QueuedRequest> networkQueue = new LinkedBlockingQueue<>();
        cacheWorker = new CacheWorker(new LinkedBlockingQueue<>(), networkQueue, cache, delivery);
        cacheWorker.start();
        ByteArrayPool pool = new ByteArrayPool();
        for (int i = 0; i < 2; i++) {
            new NetworkWorker(networkQueue, cache, pool, delivery).start();
        }
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    /** Queues a request; every request here is a GET, so each goes through the cache first. */
    public void add(QueuedRequest request) {
        cacheWorker.cacheQueue.add(request);
    }
}
