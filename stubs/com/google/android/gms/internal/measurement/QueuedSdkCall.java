// Stand-in for the measurement SDK's queued calls (merged kinds): kind 1 registers the event
// listener wrapper with the service once it is loaded. The stand-in loads no service
// (MeasurementSdk), so a queued call only keeps the wrapper it was asked to register.
package com.google.android.gms.internal.measurement;

public final class QueuedSdkCall {
    public final EventListenerWrapper wrapper;

    // Only the wrapper is read.
    public QueuedSdkCall(MeasurementSdk sdk, EventListenerWrapper wrapper, int kind) {
        this.wrapper = wrapper;
    }
}
