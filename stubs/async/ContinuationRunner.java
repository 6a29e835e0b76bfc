// Stand-in for Play services Tasks' continuation records: a continuation and the operation its
// outcome settles.
package async;

import java.util.function.Function;

import tasks.SuccessListener;

public final class ContinuationRunner implements SuccessListener, FailureListener, CancelListener {
    public Function<Operation, Object> continuation;
    public final OperationImpl result = new OperationImpl();

    @Override
    public void onSuccess(Object value) {
        result.setValue(value);
    }

    @Override
    public void onFailure(Exception error) {
        result.setError(error);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
