/*
 * Checks that AnalyticsEventAwaiter.sendEvent blocks until an "_ae" event reports back or until
 * its timeout runs out. While a send is in progress, the awaiter exposes a latch in eventLatch;
 * the field is null again afterwards. Millisecond timing through millisToSend tells a prompt
 * release apart from a wait that ran to its timeout.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsEventForwarder;

import android.os.Bundle;

import androidx.activity.result.GoogleMap;

import core.EventCallback;
import core.EventInterceptor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lambdas.IndexedLambda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventAwaiterTest {

    /**
     * Measures the send's wall-clock time in whole milliseconds with nanoTime.
     */
    private static long millisToSend(AnalyticsEventAwaiter awaiter, Bundle data) {
        long start = System.nanoTime();
        awaiter.sendEvent(data);
        return (System.nanoTime() - start) / 1_000_000;
    }

    @Test
    public void loggedCrashEventComingBackAsAeReleasesTheWait() {
        // Analytics -> forwarder -> listener -> awaiter: the "_ae" event arrives during logEvent.
        AnalyticsEventAwaiter[] awaiter = new AnalyticsEventAwaiter[1];
        Bundle[] seen = new Bundle[1];
        EventInterceptor interceptor = (code, extras) -> {
            seen[0] = extras.getBundle("params");
            awaiter[0].onEvent(seen[0], extras.getString("name"));
        };
        awaiter[0] = new AnalyticsEventAwaiter(new IndexedLambda(17, new AnalyticsEventForwarder(1, new GoogleMap(interceptor))), TimeUnit.MILLISECONDS);
        Bundle data = new Bundle();
        // A release during logEvent returns well before the timeout that the second test waits
        // out.
        assertTrue(millisToSend(awaiter[0], data) < 400);
        // The data bundle passed to sendEvent arrives unchanged as the event's params.
        assertSame(data, seen[0]);
        assertNull(awaiter[0].eventLatch);
    }

    @Test
    public void otherEventsDoNotReleaseAndLateOnesAreIgnored() {
        AnalyticsEventAwaiter[] awaiter = new AnalyticsEventAwaiter[1];
        CountDownLatch[] sendLatch = new CountDownLatch[1];
        EventCallback analytics = (time, params, origin, name) -> {
            // Saves the latch that is live during the send, so the test can inspect it after the
            // send times out.
            sendLatch[0] = awaiter[0].eventLatch;
            awaiter[0].onEvent(params, "_e");
        };
        awaiter[0] = new AnalyticsEventAwaiter(new IndexedLambda(17, analytics), TimeUnit.MILLISECONDS);
        // An "_e" event never counts the latch down, so the send waits out its full timeout, at
        // least 490 ms.
        assertTrue(millisToSend(awaiter[0], new Bundle()) >= 490);
        assertNull(awaiter[0].eventLatch);
        // With no send in progress an "_ae" finds no latch: the timed-out send's latch stays up.
        awaiter[0].onEvent(new Bundle(), "_ae");
        // The late "_ae" left the saved latch untouched.
        assertEquals(1, sendLatch[0].getCount());
        assertNull(awaiter[0].eventLatch);
    }
}
