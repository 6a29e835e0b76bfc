// Stand-in for Play services Tasks' Task: the outcome of an asynchronous call, told to listeners.
package async;

import java.util.concurrent.Executor;

import tasks.SuccessListener;

public abstract class Operation {
    public abstract Exception getError();

    public abstract Object getValue();

    /** Settled with a value: neither failed nor canceled. */
    public abstract boolean isSuccessful();

    public abstract void addSuccessListener(Executor executor, SuccessListener listener);
}
