/*
 * Sends a bundle of event data to the analytics logger and then blocks the caller until the
 * listener side reports an "_ae" event or 500 units of the constructor's TimeUnit pass. sendEvent
 * and onEvent share the eventLatch field: sendEvent creates it before logging and clears it
 * afterwards, and onEvent counts it down. The lock lets only one send wait at a time.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lambdas.IndexedLambda;

public final class AnalyticsEventAwaiter implements AnalyticsEventListener, EventSender {
    public final IndexedLambda analytics;
    public final TimeUnit timeout;
    public final Object lock = new Object();
    /**
     * Non-null only while a send is waiting, so "_ae" events that arrive outside that window are
     * ignored.
     */
    public CountDownLatch eventLatch;

    public AnalyticsEventAwaiter(IndexedLambda analytics, TimeUnit timeout) {
        this.analytics = analytics;
        this.timeout = timeout;
    }

    @Override
    public final void onEvent(Bundle event, String name) {
        // The field is read once, so the null check and countDown act on the same latch even if
        // sendEvent clears the field between them.
        CountDownLatch latch = this.eventLatch;
        if(latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }

    @Override
    public final void sendEvent(Bundle crashEventData) {
        Object obj = this.lock;
        synchronized(obj) {
            Objects.toString(crashEventData);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // The latch is created before logEvent, so an "_ae" callback fired during logEvent
            // still releases the wait.
            this.eventLatch = new CountDownLatch(1);
            this.analytics.logEvent(crashEventData);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

            try {
                // await returns false on timeout, and the method continues either way.
                if(this.eventLatch.await(500, this.timeout)) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                }
            } catch(InterruptedException e) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }

            // Clearing the field ends the window, so later events no longer touch this finished
            // latch.
            this.eventLatch = null;
        }
    }
}
