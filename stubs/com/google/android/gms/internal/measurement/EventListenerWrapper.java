// Stand-in for the measurement SDK's binder wrapper of an event listener: what is registered
// with the measurement service for the listener.
package com.google.android.gms.internal.measurement;

import core.EventCallback;

public final class EventListenerWrapper {
    public final EventCallback listener;

    public EventListenerWrapper(EventCallback listener) {
        this.listener = listener;
    }
}
