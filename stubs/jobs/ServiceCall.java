// Stand-in for Firebase measurement's service calls (merged kinds): kind 14 sends the stored default
// event parameters with the app record to the measurement service.
package jobs;

import android.os.Bundle;
import android.os.RemoteException;

import measurement.MeasurementLog;
import measurement.ScreenTracker;
import measurement.ServiceRecord;

public final class ServiceCall implements Runnable {
    public final ScreenTracker tracker;
    public final ServiceRecord record;
    public final Bundle params;
    public final int kind;

    public ServiceCall(ScreenTracker tracker, ServiceRecord record, Bundle params, int kind) {
        this.tracker = tracker;
        this.record = record;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                MeasurementLog log = tracker.runtime.log;
                // Without a bound service the parameters are not sent; only an error is logged.
                if (tracker.service == null) {
                    log.error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    tracker.service.setDefaultEventParameters(params, record);
                    tracker.recordServiceActivity();
                } catch (RemoteException e) {
                    log.error.logValue(e, "Failed to send default event parameters to service");
                }
                return;
            }
        }
    }
}
