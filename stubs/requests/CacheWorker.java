// Stand-in for Volley's CacheDispatcher: answers requests from the disk cache, hands the rest to the network workers.
package requests;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

import app.net.CacheEntry;
import app.net.cache.DiskBasedCache;
import s0.VolleyError;
import tasks.TaskRunner;

public final class CacheWorker extends Thread {

    public final BlockingQueue<QueuedRequest> cacheQueue;
    public final BlockingQueue<QueuedRequest> networkQueue;
    public final DiskBasedCache cache;
    public final Handler delivery;

    public CacheWorker(BlockingQueue<QueuedRequest> cacheQueue, BlockingQueue<QueuedRequest> networkQueue,
                       DiskBasedCache cache, Handler delivery) {
        super("CacheWorker");
        setDaemon(true);
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        cache.initialize();
        try {
            while (true) {
                handle(cacheQueue.take());
            }
        } catch (InterruptedException e) {
            // Interrupted: the worker ends.
        }
    }

    private void handle(QueuedRequest request) throws InterruptedException {
        CacheEntry entry = cache.get(request.url);
        long now = System.currentTimeMillis();
        if (entry == null || entry.ttl < now) {
            networkQueue.put(request);
            return;
        }
        Object result;
        try {
            result = request.parse(entry.data);
        } catch (VolleyError e) {
            networkQueue.put(request);
            return;
        }
        if (entry.softTtl >= now) {
            delivery.post(() -> request.listener.onResponse(result));
            return;
        }
        // Soft-expired: the cached answer is shown now, then the request goes on to the network for
        // a fresh one (TaskRunner type 7: first = request, second = this worker).
        delivery.post(() -> request.listener.onResponse(result));
        delivery.post(new TaskRunner(request, this, 7));
    }
}
