// Stand-in for the measurement SDK's queued calls (shrunk, merged kinds): kind 1 registers the event
// listener wrapper with the service once it is loaded. The stand-in loads no service (h1_2), so a
// queued call only records what was asked.
package com.google.android.gms.internal.measurement;

public final class s0_2 {
    public final h1_2 sdk;
    public final d1_2 wrapper;
    public final int kind;

    public s0_2(h1_2 sdk, d1_2 wrapper, int kind) {
        this.sdk = sdk;
        this.wrapper = wrapper;
        this.kind = kind;
    }
}
