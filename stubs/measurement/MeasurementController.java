// Stand-in for Firebase measurement's upload-side controller: runs queued tasks on the runtime's worker
// and keeps conditional user properties per app; nothing is uploaded.
package measurement;

import java.util.ArrayList;
import java.util.HashMap;

import clock.WallClock;

public final class MeasurementController {
    public MeasurementRuntime runtime;
    public final ConfigSource configSource = new ConfigSource();
    public final HashMap<String, ServiceRecord> appInfo = new HashMap<>();
    public ArrayList<Runnable> pendingTasks;
    // The five components that set-up (TaskRunner case 19) creates.
    public int expectedComponents = 5;
    public int initializedComponents;
    public boolean initialized;

    // Set by set-up.
    public UploadDatabase database;
    public ConfigComponent configComponent;
    public UploadComponent uploadComponent;
    public DelayedTask delayedTask;
    public AnalyticsComponent analyticsComponent;
    public UploadScheduler uploadScheduler;

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public WorkerScheduler getScheduler() {
        return runtime.workerScheduler;
    }

    public MeasurementConfig getConfig() {
        return runtime.config;
    }

    public MeasurementLog getLog() {
        return runtime.log;
    }

    public WallClock getClock() {
        return runtime.clock;
    }

    // Null when no record is kept for the app.
    public ServiceRecord getAppInfo(String appId) {
        return appInfo.get(appId);
    }

    public void setProperty(ConditionalProperty property, ServiceRecord record) {
        record.properties.put(property.name, property);
    }

    public void removeProperty(ConditionalProperty property, ServiceRecord record) {
        record.properties.remove(property.name);
    }

    // Runs the queued tasks in order, on the worker.
    public void processPending() {
        getScheduler().checkOnWorkerThread();
        if (pendingTasks == null) {
            return;
        }
        while (!pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }

    public static void requireReady(ControllerComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    // Starting schedules no upload; only queued tasks run.
    public void start() {
        processPending();
    }
}
