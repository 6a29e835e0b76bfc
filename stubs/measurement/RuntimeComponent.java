// Stand-in for the base of Firebase measurement's runtime components: each is initialized once and
// counted on the runtime, as TaskRunner's start-up does inline for some of them.
package measurement;

public abstract class RuntimeComponent {
    public final MeasurementRuntime runtime;
    public boolean initialized;

    protected RuntimeComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void init() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        runtime.initializedComponentCount.incrementAndGet();
        initialized = true;
    }

    // The component's own one-time set-up; most have none.
    public void onInitialize() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        runtime.workerScheduler.checkOnWorkerThread();
    }
}
