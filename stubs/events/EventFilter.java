// Stand-in for the analytics connector's event handler: the events a listener asked for, and that listener.
package events;

import java.util.Set;

import core.EventInterceptor;

public final class EventFilter {
    public final Set<String> allowedEvents;
    public final EventInterceptor interceptor;

    public EventFilter(Set<String> allowedEvents, EventInterceptor interceptor) {
        this.allowedEvents = allowedEvents;
        this.interceptor = interceptor;
    }
}
