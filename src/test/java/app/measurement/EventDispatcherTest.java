/*
 * Exercises the several roles that EventDispatcher takes depending on its constructor. It writes
 * analytics events into the crash log as breadcrumbs, acts as a latch released by success, failure
 * or cancel, registers event listeners with the measurement SDK, makes a one-way remote call, and
 * reads unsigned big-endian ints from a buffer. Each test builds a different instance and checks
 * only the role that instance was built for.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import async.CancelListener;
import async.ExecutorPool;
import async.FailureListener;
import async.ListenerDispatch;
import async.OperationImpl;
import async.PendingResult;

import com.google.android.gms.internal.measurement.MeasurementSdk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import core.EventCallback;

import exec.DirectExecutor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import r2.BreadcrumbHandler;
import r2.CrashlyticsCore;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    /**
     * The direct executor runs listeners on the calling thread, so their effects are visible right
     * after setValue, setError or cancel.
     */
    static final DirectExecutor DIRECT = ExecutorPool.directExecutor;

    @Test
    public void analyticsEventBecomesAnAnalyticsBreadcrumbInTheCrashLog() throws Exception {
        EventDispatcher receiver = new EventDispatcher(26);
        Bundle params = new Bundle();
        params.putString("station", "Roma Termini");
        params.putLong("count", 2);
        // No handler registered yet: dropped.
        receiver.onEvent(params, "early");

        CrashlyticsCore core = new CrashlyticsCore();
        receiver.registerBreadcrumbHandler(new BreadcrumbHandler(core));
        receiver.onEvent(params, "select_station");
        // Waits for an empty task on the background worker's executor, so the queued breadcrumb
        // write is done before the log is read.
        core.controller.backgroundWorker.executor.submit(() -> { }).get();

        assertEquals(1, core.controller.log.size());
        String line = core.controller.log.get(0);
        // Each log line is a non-negative timestamp, a space, then the message.
        int space = line.indexOf(' ');
        assertTrue(Long.parseLong(line.substring(0, space)) >= 0);
        String message = line.substring(space + 1);
        assertTrue(message, message.startsWith("$A$:"));
        // Strips the 4-character "$A$:" prefix to get a JSON object with name and parameters; the
        // long count stays a number.
        JSONObject json = new JSONObject(message.substring(4));
        assertEquals("select_station", json.getString("name"));
        assertEquals("Roma Termini", json.getJSONObject("parameters").getString("station"));
        assertEquals(2, json.getJSONObject("parameters").getLong("count"));
        // The message body is exactly what bundleToJson produces for the same bundle and name.
        assertEquals(message, "$A$:" + EventDispatcher.bundleToJson(params, "select_station"));
    }

    @Test
    public void latchIsReleasedBySuccessFailureOrCancel() throws Exception {
        OperationImpl success = new OperationImpl();
        EventDispatcher onSuccess = new EventDispatcher();
        success.addSuccessListener(DIRECT, onSuccess);

        OperationImpl failure = new OperationImpl();
        EventDispatcher onFailure = new EventDispatcher();
        // The same kind of dispatcher is cast to FailureListener or CancelListener so that each
        // operation reaches a different callback.
        failure.listeners.add(new ListenerDispatch(DIRECT, (FailureListener) onFailure));

        OperationImpl cancel = new OperationImpl();
        EventDispatcher onCancel = new EventDispatcher();
        cancel.listeners.add(new ListenerDispatch(DIRECT, (CancelListener) onCancel));

        for (EventDispatcher waiter : List.of(onSuccess, onFailure, onCancel)) {
            // Each waiter's target is a latch that starts at 1, so a single completion releases
            // it.
            assertEquals(1, ((CountDownLatch) waiter.target).getCount());
        }
        success.setValue(1);
        failure.setError(new RuntimeException());
        cancel.cancel();
        for (EventDispatcher waiter : List.of(onSuccess, onFailure, onCancel)) {
            // await with zero time returns true only if the count has already reached 0.
            assertTrue(((CountDownLatch) waiter.target).await(0, TimeUnit.MILLISECONDS));
        }
    }

    @Test
    public void listenersAreRegisteredOnceAndQueuedUntilTheServiceIsThere() {
        MeasurementSdk sdk = new MeasurementSdk();
        EventDispatcher registrar = new EventDispatcher(0, sdk);
        EventCallback listener = (time, params, origin, name) -> { };
        registrar.addListener(listener);
        registrar.addListener(listener);
        // Adding the same listener twice registers it once.
        assertEquals(1, sdk.eventListeners.size());
        // With no service present yet, the registration waits in the queue.
        assertEquals(1, sdk.queued.size());
        assertSame(listener, sdk.queued.get(0).wrapper.listener);

        // Once a service is set, a new listener goes straight to it; the earlier queued entry
        // stays queued.
        sdk.service = new AppMeasurementDynamiteService(null);
        EventCallback other = (time, params, origin, name) -> { };
        registrar.addListener(other);
        assertEquals(2, sdk.eventListeners.size());
        assertEquals(1, sdk.queued.size());
        assertSame(other, sdk.service.eventListeners.get(0).listener);
    }

    @Test
    public void remoteCallSendsTheRequestOneWayAndCompletesWithNull() {
        List<Object> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails the transaction unless the caller wrote the proxy's interface descriptor
                // first.
                data.enforceInterface(n1.LocationManagerServiceProxy.DESCRIPTOR);
                received.add(code);
                received.add(flags);
                received.add(data.readInt());
                received.add(data.readString());
                return true;
            }
        };
        l1.ServiceRequest request = new l1.ServiceRequest() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString("S01700");
            }
        };
        n1.LocationClient client = new n1.LocationClient();
        client.service = new n1.LocationManagerServiceProxy(service);
        PendingResult completion = new PendingResult();
        new EventDispatcher(0, request).m(client, completion);
        // Transaction code 1, sent one-way, then a 1 in front of the string that the request
        // itself wrote.
        assertEquals(List.of(1, Binder.FLAG_ONEWAY, 1, "S01700"), received);
        assertTrue(completion.operation.complete);
        // The call does not wait for a reply and completes the operation with a null value.
        assertNull(completion.operation.value);
    }

    @Test
    public void unsignedBigEndianReadsAndSkips() {
        // The buffer is set to little-endian, yet the reads below come out big-endian: 0,0,0,1
        // gives 1, and four bytes of -1,-1,-1,-2 give 2^32 − 2.
        ByteBuffer bytes = ByteBuffer.wrap(new byte[] {0, 0, 0, 1, -1, -1, -1, -2}).order(ByteOrder.LITTLE_ENDIAN);
        EventDispatcher reader = new EventDispatcher(bytes);
        assertEquals(1L, reader.readUnsignedInt());
        assertEquals(4294967294L, reader.readUnsignedInt());
        // A skip of -8 moves back over both ints to the start.
        reader.skip(-8);
        assertEquals(1L, reader.readUnsignedInt());
    }
}
