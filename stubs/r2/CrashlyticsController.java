// Stand-in for Crashlytics' controller: its background worker and the session log, whose
// lines are "<ms since the core started> <message>", oldest first. Nothing is uploaded.
package r2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsController {
    public final Worker backgroundWorker = new Worker();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    /** Crashlytics' background worker: one thread that runs what it is given, in order. */
    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "Crashlytics Worker");
            // A daemon worker does not keep the process alive.
            thread.setDaemon(true);
            return thread;
        });

        public void submit(Runnable task) {
            executor.execute(task);
        }
    }
}
