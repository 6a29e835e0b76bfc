/*
 * Checks both modes of AnalyticsEventForwarder by recording what reaches an EventInterceptor. Mode
 * 0 goes through an EventFilter: only names in its allowed set pass, and "_ae" is renamed. Mode 1
 * goes through GoogleMap. It drops events with no origin, events from the "crash" origin and
 * reserved names, and forwards the rest as a bundle of name, timestamp and params.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.activity.result.GoogleMap;

import core.EventInterceptor;

import events.EventFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventForwarderTest {

    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> sent = new ArrayList<>();
    /**
     * Stores each interceptor call's code and extras side by side, so that codes.get(i) and
     * sent.get(i) belong to the same call.
     */
    private final EventInterceptor interceptor = (code, extras) -> {
        codes.add(code);
        sent.add(extras);
    };

    @Test
    public void type0ForwardsOnlyAllowedNamesMappedWhenKnown() {
        EventFilter filter = new EventFilter(new HashSet<>(Arrays.asList("_ae", "train_opened")), interceptor);
        AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder(0, filter);
        forwarder.onEvent(1L, new Bundle(), "app", "_ae");
        forwarder.onEvent(1L, new Bundle(), "app", "train_opened");
        forwarder.onEvent(1L, new Bundle(), "app", "other");
        // "other" is not in the allowed set and is dropped, so the two allowed names give two
        // calls, both with code 2.
        assertEquals(Arrays.asList(2, 2), codes);
        // "_ae" has a mapping and arrives as "app_exception"; "train_opened" has none and keeps
        // its own name under "events".
        assertEquals("app_exception", sent.get(0).getString("events"));
        assertEquals("train_opened", sent.get(1).getString("events"));
    }

    @Test
    public void otherTypesDropNoOriginCrashAndReservedNames() {
        AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder(1, new GoogleMap(interceptor));
        Bundle params = new Bundle();
        forwarder.onEvent(5L, params, null, "train_opened");
        forwarder.onEvent(5L, params, "crash", "train_opened");
        forwarder.onEvent(5L, params, "app", "first_open");
        forwarder.onEvent(42L, params, "app", "train_opened");
        // Of the four calls only the last one has an origin that is neither null nor "crash"
        // together with a name that is not reserved, so a single code 3 arrives.
        assertEquals(Arrays.asList(3), codes);
        assertEquals("train_opened", sent.get(0).getString("name"));
        assertEquals(42L, sent.get(0).getLong("timestampInMillis"));
        // The params bundle is handed on as the same object, not copied.
        assertSame(params, sent.get(0).getBundle("params"));
    }
}
