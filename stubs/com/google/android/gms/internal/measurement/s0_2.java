// Stand-in for the measurement SDK's queued calls (shrunk, merged kinds): kind 1 registers the event
// listener wrapper with the service once it is loaded. The stand-in loads no service (h1_2), so a
// queued call only keeps the wrapper it was asked to register.
package com.google.android.gms.internal.measurement;

public final class s0_2 {
    public final d1_2 wrapper;

    // Only the wrapper is read.
    public s0_2(h1_2 sdk, d1_2 wrapper, int kind) {
        this.wrapper = wrapper;
    }
}
