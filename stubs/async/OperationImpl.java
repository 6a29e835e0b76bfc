// Stand-in for Play services Tasks' TaskImpl: settled once with a value, an error or a cancel,
// then each listener is run (by TaskRunner) on its executor.
package async;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import tasks.SuccessListener;

public final class OperationImpl extends Operation {
    public final ArrayList<ListenerDispatch> listeners = new ArrayList<>();
    public boolean complete;
    public boolean canceled;
    public Object value;
    public Exception error;

    @Override
    public Exception getError() {
        return error;
    }

    @Override
    public Object getValue() {
        // A canceled or failed operation has no value, as in the library.
        if (canceled) {
            throw new CancellationException("Operation was canceled");
        }
        if (error != null) {
            throw new ExecutionFailure(error);
        }
        return value;
    }

    @Override
    public synchronized void addSuccessListener(Executor executor, SuccessListener listener) {
        listeners.add(new ListenerDispatch(executor, listener));
        flushListeners();
    }

    public synchronized void addCompleteListener(Executor executor, CompletionListener listener) {
        listeners.add(new ListenerDispatch(executor, listener));
        flushListeners();
    }

    public synchronized void setValue(Object value) {
        this.value = value;
        complete = true;
        flushListeners();
    }

    public synchronized void setError(Exception error) {
        this.error = error;
        complete = true;
        flushListeners();
    }

    public synchronized void cancel() {
        canceled = true;
        complete = true;
        flushListeners();
    }

    // Listeners added before the outcome wait for it; each is told once.
    public synchronized void flushListeners() {
        if (!complete) {
            return;
        }
        // Taken off first, so a listener run here may add another.
        ArrayList<ListenerDispatch> ready = new ArrayList<>(listeners);
        listeners.clear();
        for (ListenerDispatch dispatch : ready) {
            dispatch.dispatch(this);
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !canceled && error == null;
    }
}
