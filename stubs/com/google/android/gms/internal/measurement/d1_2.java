// Stand-in for the measurement SDK's binder wrapper of an event listener (shrunk): what is registered
// with the measurement service for the listener a.
package com.google.android.gms.internal.measurement;

import core.EventCallback;

public final class d1_2 {
    public final EventCallback a;

    public d1_2(EventCallback a) {
        this.a = a;
    }
}
