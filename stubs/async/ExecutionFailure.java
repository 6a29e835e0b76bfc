// Stand-in for Play services Tasks' RuntimeExecutionException: the error of a failed operation,
// thrown where its value was asked for.
package async;

public final class ExecutionFailure extends RuntimeException {
    public ExecutionFailure(Throwable cause) {
        super(cause);
    }
}
