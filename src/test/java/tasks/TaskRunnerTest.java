/*
 * Checks that an OperationImpl settles by value, error or cancel and that each outcome reaches
 * only its own listener. listen attaches one listener of each kind on the direct executor, and all
 * of them record into heard, so the recorded list shows exactly which ones ran. The second half of
 * the success test uses the main-thread executor instead and shows that its listener waits for the
 * looper.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import async.CancelListener;
import async.ExecutorPool;
import async.FailureListener;
import async.ListenerDispatch;
import async.OperationImpl;
import exec.DirectExecutor;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    /**
     * The asserts follow setValue, setError and cancel at once, so listeners on this executor must
     * have run by the time those calls return.
     */
    static final DirectExecutor DIRECT = ExecutorPool.directExecutor;

    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one.
     */
    final List<Object> heard = new ArrayList<>();

    /** Success, failure and cancel listeners on op, each recording what it hears. */
    void listen(OperationImpl op) {
        op.addSuccessListener(DIRECT, value -> heard.add("value " + value));
        // The failure and cancel listeners go straight onto op.listeners, wrapped in
        // ListenerDispatch, and flushListeners is called afterwards while the operation is still
        // pending.
        op.listeners.add(new ListenerDispatch(DIRECT, (FailureListener) e -> heard.add(e)));
        op.listeners.add(new ListenerDispatch(DIRECT, (CancelListener) () -> heard.add("canceled")));
        op.flushListeners();
    }

    @Test
    public void successReachesTheSuccessListenerOnly() {
        OperationImpl op = new OperationImpl();
        listen(op);
        op.setValue(41);
        assertEquals(List.of("value 41"), heard);

        // Through the main executor a listener runs later, on the main thread.
        OperationImpl done = new OperationImpl();
        done.setValue("x");
        done.addSuccessListener(CallbackExecutors.MAIN, value -> heard.add("main " + value));
        // Still 1: the listener added to the finished operation has not run yet; it runs only when
        // the main looper idles, and its entry then lands at index 1.
        assertEquals(1, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main x", heard.get(1));
    }

    @Test
    public void failureReachesTheFailureListenerOnly() {
        OperationImpl op = new OperationImpl();
        listen(op);
        Exception boom = new IllegalStateException("boom");
        op.setError(boom);
        assertEquals(List.of(boom), heard);
    }

    @Test
    public void cancelReachesTheCancelListenerOnly() {
        OperationImpl op = new OperationImpl();
        listen(op);
        op.cancel();
        assertEquals(List.of("canceled"), heard);
    }
}
