// Stand-in for the measurement SDK's proxy (AppMeasurementSdk's implementation): the event
// listeners with their wrappers (Pairs), the measurement service once loaded, and the calls queued
// until then. The stand-in loads no service on its own, so queued calls stay queued.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;

public final class MeasurementSdk {
    public final ArrayList eventListeners = new ArrayList();
    public AppMeasurementDynamiteService service;
    public final ArrayList<QueuedSdkCall> queued = new ArrayList<>();

    public void enqueue(QueuedSdkCall call) {
        queued.add(call);
    }
}
