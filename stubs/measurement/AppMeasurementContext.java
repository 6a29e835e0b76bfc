// Stand-in for the start-up arguments of Firebase measurement: the app's context, when the runtime was
// asked for, and the initialization params.
package measurement;

import android.content.Context;

import com.google.android.gms.internal.measurement.q0_2;

public final class AppMeasurementContext {
    public final Context context;
    public final long creationTime;
    public final q0_2 params;

    public AppMeasurementContext(Context context, q0_2 params) {
        this.context = context;
        this.creationTime = System.currentTimeMillis();
        this.params = params;
    }
}
