package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import async.CancelListener;
import async.ExecutorPool;
import async.FailureListener;
import async.ListenerDispatch;
import async.OperationImpl;
import exec.DirectExecutor;
import requests.QueuedRequest;
import s0.o_2;
import s0.p_2;
import t1.g_2;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    static final DirectExecutor DIRECT = ExecutorPool.directExecutor;

    final List<Object> heard = new ArrayList<>();

    /** Success, failure and cancel listeners on op, each recording what it hears. */
    void listen(OperationImpl op) {
        op.addSuccessListener(DIRECT, value -> heard.add("value " + value));
        op.listeners.add(new ListenerDispatch(DIRECT, (FailureListener) e -> heard.add(e)));
        op.listeners.add(new ListenerDispatch(DIRECT, (CancelListener) () -> heard.add("canceled")));
        op.flushListeners();
    }

    @Test
    public void continuationGetsTheValueAndListenersTheirOutcomeOnly() {
        OperationImpl op = new OperationImpl();
        listen(op);
        OperationImpl next = op.continueWith(DIRECT, o -> (Integer) o.getValue() + 1);
        assertFalse(next.complete);
        op.setValue(41);
        assertEquals(42, next.value);
        assertEquals(List.of("value 41"), heard);

        // Through the main executor a listener runs later, on the main thread.
        OperationImpl done = new OperationImpl();
        done.setValue("x");
        done.addSuccessListener(CallbackExecutors.MAIN, value -> heard.add("main " + value));
        assertEquals(1, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main x", heard.get(1));
    }

    @Test
    public void failureReachesTheFailureListenerAndFailsContinuations() {
        OperationImpl op = new OperationImpl();
        listen(op);
        OperationImpl next = op.continueWith(DIRECT, o -> o.getValue());
        OperationImpl chained = op.onSuccessTask(DIRECT, value -> new OperationImpl());
        Exception boom = new IllegalStateException("boom");
        op.setError(boom);
        assertEquals(List.of(boom), heard);
        // getValue's ExecutionFailure is unwrapped to the operation's own error.
        assertSame(boom, next.error);
        assertSame(boom, chained.error);

        // A continuation that throws fails its result; one that returns no operation too.
        OperationImpl thrown = OperationImpl.call(DIRECT, () -> { throw new IOException("io"); });
        assertEquals("io", thrown.error.getMessage());
        OperationImpl none = thrown.continueWithTask(DIRECT, o -> null);
        assertTrue(none.error instanceof NullPointerException);
    }

    @Test
    public void cancelReachesTheCancelListenerAndCancelsContinuations() {
        OperationImpl op = new OperationImpl();
        listen(op);
        OperationImpl next = op.continueWith(DIRECT, o -> "ran");
        OperationImpl chained = op.onSuccessTask(DIRECT, value -> new OperationImpl());
        op.cancel();
        assertEquals(List.of("canceled"), heard);
        assertTrue(next.canceled);
        assertNull(next.value);
        assertTrue(chained.canceled);
    }

    @Test
    public void onSuccessTaskAndContinueWithTaskFollowTheReturnedOperation() {
        OperationImpl op = OperationImpl.call(DIRECT, () -> 2);
        OperationImpl[] inner = new OperationImpl[2];
        OperationImpl chained = op.onSuccessTask(DIRECT, value -> inner[0] = OperationImpl.call(DIRECT, () -> (Integer) value * 10));
        assertEquals(20, chained.value);

        OperationImpl waiting = op.continueWithTask(DIRECT, o -> inner[1] = new OperationImpl());
        assertFalse(waiting.complete);
        inner[1].setValue("later");
        assertEquals("later", waiting.value);

        // Only here does a CancellationException from the continuation cancel the result.
        OperationImpl source = new OperationImpl();
        OperationImpl stopped = source.onSuccessTask(DIRECT, value -> {
            throw new CancellationException();
        });
        OperationImpl empty = source.onSuccessTask(DIRECT, value -> null);
        source.setValue(1);
        assertTrue(stopped.canceled);
        assertTrue(empty.error instanceof NullPointerException);
    }

    /** Type 7: a soft-expired cached answer is delivered, and the request goes to the network again. */
    @Test
    public void softExpiredAnswerIsShownAndFetchedAgain() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("[{\"n\":" + hits.incrementAndGet() + "}]").getBytes();
            exchange.getResponseHeaders().add("Cache-Control", "max-age=1, stale-while-revalidate=60");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/soft";
            assertEquals(List.of(1), fetch(url, 1));
            Thread.sleep(1100);
            assertEquals(List.of(1, 2), fetch(url, 2));
            assertEquals(2, hits.get());
        } finally {
            server.stop(0);
        }
    }

    static List<Integer> fetch(String url, int answers) throws Exception {
        List<Integer> got = new ArrayList<>();
        g_2.a(RuntimeEnvironment.getApplication()).add(new QueuedRequest(url,
                (o_2) r -> got.add(((JSONArray) r).optJSONObject(0).optInt("n")), (p_2) e -> got.add(-1)));
        for (int i = 0; i < 100 && got.size() < answers; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return got;
    }
}
