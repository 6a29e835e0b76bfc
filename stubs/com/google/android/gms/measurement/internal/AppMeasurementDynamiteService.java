// Stand-in for Firebase measurement's dynamite service: a holds the measurement runtime it serves.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public final class AppMeasurementDynamiteService {
    public final MeasurementRuntime a;

    public AppMeasurementDynamiteService(MeasurementRuntime a) {
        this.a = a;
    }
}
