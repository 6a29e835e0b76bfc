// Stand-in for Play services Tasks' listener records: one listener or continuation of an operation,
// the outcome it waits for, and the executor it is called on.
package async;

import java.util.concurrent.Executor;

import tasks.SuccessListener;
import tasks.TaskRunner;

public final class ListenerDispatch implements SuccessListener, FailureListener, CancelListener {
    /**
     * The TaskRunner type that runs this record: 22 completion, 23 failure, 24 success listener;
     * 20 continueWith, 21 continueWithTask, 25 onSuccessTask; 0 cancel listener (called here).
     */
    public final int type;
    public final Executor executor;
    /** Lock held by TaskRunner while it reads and calls the listener; for type 25 the continuation. */
    public final Object delegate;
    /** The listener; for types 20, 21 and 25 the ContinuationRunner whose result is settled. */
    public final Object listener;

    public ListenerDispatch(Executor executor, CompletionListener listener) {
        this(22, executor, new Object(), listener);
    }

    public ListenerDispatch(Executor executor, FailureListener listener) {
        this(23, executor, new Object(), listener);
    }

    public ListenerDispatch(Executor executor, SuccessListener listener) {
        this(24, executor, new Object(), listener);
    }

    public ListenerDispatch(Executor executor, CancelListener listener) {
        this(0, executor, new Object(), listener);
    }

    /** continueWith (type 20) or continueWithTask (type 21) through the runner. */
    public ListenerDispatch(int type, Executor executor, ContinuationRunner runner) {
        this(type, executor, new Object(), runner);
    }

    /** onSuccessTask: the continuation's operation settles the runner's result. */
    public ListenerDispatch(Executor executor, ValueContinuation continuation) {
        // The runner's own continuation is never applied; it only settles its result.
        this(25, executor, continuation, new ContinuationRunner(null));
    }

    private ListenerDispatch(int type, Executor executor, Object delegate, Object listener) {
        this.type = type;
        this.executor = executor;
        this.delegate = delegate;
        this.listener = listener;
    }

    // Called once the operation has settled. Continuations and completion listeners run on every
    // outcome, the others only on theirs.
    public void dispatch(OperationImpl operation) {
        if (type == 0) {
            if (operation.canceled) {
                executor.execute(this::onCanceled);
            }
        } else if (type == 20 || type == 21) {
            executor.execute(new TaskRunner(operation, listener, type));
        } else if (type == 22 || type == 25 || (type == 23 && operation.error != null)
                || (type == 24 && operation.error == null && !operation.canceled)) {
            executor.execute(new TaskRunner(operation, this, type));
        }
    }

    // Type 25 is told the outcome of the continuation's operation (TaskRunner type 25), and type 0
    // the cancel.
    @Override
    public void onSuccess(Object value) {
        ((SuccessListener) listener).onSuccess(value);
    }

    @Override
    public void onFailure(Exception error) {
        ((FailureListener) listener).onFailure(error);
    }

    @Override
    public void onCanceled() {
        ((CancelListener) listener).onCanceled();
    }
}
