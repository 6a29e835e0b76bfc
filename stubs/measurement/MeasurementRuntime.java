// Stand-in for Firebase measurement's runtime: owns the components that TaskRunner's start-up (case 12)
// sets up on the worker thread. Nothing is uploaded.
package measurement;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import clock.WallClock;
import wrappers.PackageInfoWrapper;

public final class MeasurementRuntime {
    public Context context;
    public final WallClock clock = new WallClock();
    public long startTime;
    public MeasurementConfig config;
    public final MeasurementLog log = new MeasurementLog();
    public final WorkerScheduler workerScheduler = new WorkerScheduler();
    public PersistedState persistedState;
    public PackageValidator packageValidator;
    public EventManager eventManager;
    public UserPropertyManager userPropertyManager;
    public final HashMap<String, ServiceRecord> appInfoStore = new HashMap<>();
    public final AtomicInteger initializedComponentCount = new AtomicInteger();
    // The event and user-property managers, and the six that start-up initializes.
    public int expectedComponentCount = 8;
    public String overrideAppId;
    public boolean initialized;

    // Set by start-up.
    public EnvironmentInfo environmentInfo;
    public AppIdentity appIdentity;
    public SessionTracker sessionTracker;
    public ScreenTracker screenTracker;
    public InstallReferrerCheck referrerCheck;

    public AppIdentity getAppIdentity() {
        return appIdentity;
    }

    public HashMap<String, ServiceRecord> getAppInfoStore() {
        return appInfoStore;
    }

    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    // Uploading needs both network permissions and, in an app that is neither instant nor Play services
    // itself, the measurement receiver and service enabled.
    public boolean canUpload() {
        if (!packageValidator.hasPermission(Manifest.permission.INTERNET)
                || !packageValidator.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        if (PackageInfoWrapper.of(context).isInstantApp() || config.isPackageSide()) {
            return true;
        }
        return PackageValidator.isReceiverEnabled(context) && PackageValidator.isServiceEnabled(context);
    }

    // A stored on/off choice wins over the manifest's; enabled when neither says.
    public boolean isEnabled() {
        if (persistedState.getPreferences().contains("measurement_enabled")) {
            return persistedState.getPreferences().getBoolean("measurement_enabled", true);
        }
        Boolean setting = config.getBooleanSetting("firebase_analytics_collection_enabled");
        return setting == null || setting;
    }

    public static void requireReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(RuntimeComponent component) {
        requireReady(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void requireComponent(RuntimeComponent component) {
        requireInitialized(component);
    }
}
