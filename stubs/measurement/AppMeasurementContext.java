// Stand-in for the start-up arguments of Firebase measurement: when the runtime was asked for, and the
// initialization params.
package measurement;

import com.google.android.gms.internal.measurement.InitializationParams;

public final class AppMeasurementContext {
    public long creationTime;
    public InitializationParams params;
}
