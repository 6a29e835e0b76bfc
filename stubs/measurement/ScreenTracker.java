// Stand-in for Firebase measurement's service client: talks to the measurement service when one is set
// on service; no service is bound here.
package measurement;

import android.content.ComponentName;

import java.util.concurrent.atomic.AtomicReference;

public final class ScreenTracker extends RuntimeComponent {
    public MeasurementServiceApi service;

    public ScreenTracker(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void disconnect() {
        service = null;
    }

    // Nothing to bind in the stand-in; a service set on service is used as it is.
    public void reconnect() {
    }

    public void fetchAppInstanceId(AtomicReference<String> result) {
        result.set(runtime.persistedState.appInstanceId.get());
    }

    // The stand-in records the same app ids whatever the flag asks for.
    public ServiceRecord buildServiceRecord(boolean full) {
        AppIdentity identity = runtime.getAppIdentity();
        return new ServiceRecord(identity.getGmpAppId(), identity.getPackageName());
    }

    // The call finds out itself whether a service is there.
    public void runOnService(Runnable call) {
        call.run();
    }

    // Nothing reads when the service was last used.
    public void recordServiceActivity() {
    }

    public static void onServiceDisconnected(ScreenTracker tracker, ComponentName name) {
        tracker.checkOnWorkerThread();
        tracker.service = null;
        MeasurementLog log = tracker.runtime.log;
        log.verbose.logValue(name, "Disconnected from measurement service");
    }
}
