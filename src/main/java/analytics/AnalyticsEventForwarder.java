/*
 * Forwards one analytics event to an EventInterceptor in a shape chosen by the type given at
 * construction. Type 0 treats target as an EventFilter and passes on only names in its
 * allowedEvents set. Any other type treats target as a GoogleMap and passes on name, time and
 * parameters unless the event is excluded. target must be of the class its type expects, or the
 * cast in onEvent throws ClassCastException.
 */
package analytics;

import android.os.Bundle;

import core.EventCallback;
import core.EventInterceptor;
import core.EventNameUtils;

import events.EventFilter;

import androidx.activity.result.GoogleMap;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsEventForwarder implements EventCallback {

    public final int type;
    public final Object target;

    public AnalyticsEventForwarder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestampMillis, Bundle bundle, String origin, String name) {
        switch (this.type) {
            case 0 :
                EventFilter eventFilter = (EventFilter) this.target;
                if (((Set) eventFilter.allowedEvents).contains(name)) {
                    Bundle bundle1 = new Bundle();
                    HashSet reservedNames = ReservedEvents.names;
                    // The name from sanitizeEventName is sent when it is non-null, else the raw
                    // name; the timestamp and params bundle are not forwarded on this path.
                    String mappedName = EventNameUtils.sanitizeEventName(name, EventNameUtils.sourceNames, EventNameUtils.targetNames);
                    bundle1.putString("events", mappedName != null ? mappedName : name);
                    ((EventInterceptor) eventFilter.interceptor).dispatch(2, bundle1);
                    return;
                }
                return;
            default :
                // Drops events with a null origin, the origin "crash", or a name found in
                // ReservedEvents.names.
                if (origin == null || origin.equals("crash") || ReservedEvents.names.contains(name)) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("name", name);
                bundle2.putLong("timestampInMillis", timestampMillis);
                bundle2.putBundle("params", bundle);
                ((EventInterceptor) ((GoogleMap) this.target).delegate).dispatch(3, bundle2);
                return;
        }

    }
}
