// Stand-in for Play services Tasks' listener records: one listener of an operation, the outcome it
// waits for, and the executor it is called on.
package async;

import java.util.concurrent.Executor;

import tasks.SuccessListener;
import tasks.TaskRunner;

public final class ListenerDispatch implements SuccessListener, FailureListener, CancelListener {
    /** The TaskRunner type that runs this record: 22 completion, 23 failure, 24 success listener; 0 cancel listener (called here). */
    public final int type;
    public final Executor executor;
    /** Lock held by TaskRunner while it reads and calls the listener. */
    public final Object delegate;
    /** The listener. */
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

    private ListenerDispatch(int type, Executor executor, Object delegate, Object listener) {
        this.type = type;
        this.executor = executor;
        this.delegate = delegate;
        this.listener = listener;
    }

    // Called once the operation has settled. Completion listeners run on every outcome, the others
    // only on theirs.
    public void dispatch(OperationImpl operation) {
        if (type == 0) {
            if (operation.canceled) {
                executor.execute(this::onCanceled);
            }
        } else if (type == 22 || (type == 23 && operation.error != null)
                || (type == 24 && operation.error == null && !operation.canceled)) {
            executor.execute(new TaskRunner(operation, this, type));
        }
    }

    // Type 0 is told the cancel; TaskRunner's case 21 registers records for its continuation's outcome.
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
