// Stand-in for Firebase measurement's worker: one background thread that runs what is posted to it, in
// order.
package measurement;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class WorkerScheduler {
    public final HandlerThread thread;
    public final Handler handler;

    public WorkerScheduler() {
        thread = new HandlerThread("Measurement Worker");
        // A daemon worker does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != thread.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
