// Stand-in for Play services Tasks' listener records: one listener of an operation, the outcome it
// waits for, and the executor it is called on.
package async;

import java.util.concurrent.Executor;

import tasks.SuccessListener;

public final class ListenerDispatch implements SuccessListener, FailureListener, CancelListener {
    /** The TaskRunner type that calls this kind of listener: 22 completion, 23 failure, 24 success; 0 cancel. */
    public final int type;
    public final Executor executor;
    /** Lock held by TaskRunner while it reads and calls the listener. */
    public final Object delegate = new Object();
    public final Object listener;

    public ListenerDispatch(Executor executor, CompletionListener listener) {
        this(22, executor, listener);
    }

    public ListenerDispatch(Executor executor, FailureListener listener) {
        this(23, executor, listener);
    }

    public ListenerDispatch(Executor executor, SuccessListener listener) {
        this(24, executor, listener);
    }

    public ListenerDispatch(Executor executor, CancelListener listener) {
        this(0, executor, listener);
    }

    private ListenerDispatch(int type, Executor executor, Object listener) {
        this.type = type;
        this.executor = executor;
        this.listener = listener;
    }

    // Called once the operation has settled: only the listener waiting for that outcome is called.
    public void dispatch(OperationImpl operation) {
        if (type == 22) {
            executor.execute(() -> ((CompletionListener) listener).onComplete(operation));
        } else if (operation.canceled) {
            if (type == 0) {
                onCanceled();
            }
        } else if (operation.error != null) {
            if (type == 23) {
                onFailure(operation.error);
            }
        } else if (type == 24) {
            onSuccess(operation.value);
        }
    }

    @Override
    public void onSuccess(Object value) {
        executor.execute(() -> ((SuccessListener) listener).onSuccess(value));
    }

    @Override
    public void onFailure(Exception error) {
        executor.execute(() -> ((FailureListener) listener).onFailure(error));
    }

    @Override
    public void onCanceled() {
        executor.execute(() -> ((CancelListener) listener).onCanceled());
    }
}
