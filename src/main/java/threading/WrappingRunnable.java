package threading;

import android.os.Process;

/**
 * Runs the wrapped runnable at the given thread priority (NamedThreadFactory passes 0, the
 * default priority), so pool threads do not inherit the creating thread's priority.
 */
public final class WrappingRunnable implements Runnable {

    public final Runnable runnable;
    public final int priority;

    public WrappingRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
