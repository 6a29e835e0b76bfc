/*
 * Creates threads through the platform default factory, wrapping each task in a WrappingRunnable
 * and naming each thread with a fixed prefix and a counter.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threading.WrappingRunnable;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadIndex = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;

    public NamedThreadFactory() {
        namePrefix = "GAC_Executor";
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrappedRunnable = new WrappingRunnable(runnable, 0);
        Thread thread = defaultFactory.newThread(wrappedRunnable);
        // The atomic counter keeps indices unique when threads are created concurrently, so the
        // first thread is GAC_Executor[0] and the next GAC_Executor[1].
        int index = threadIndex.getAndIncrement();
        thread.setName(namePrefix + "[" + index + "]");

        return thread;
    }
}
