// Stand-in for Play services Tasks' SuccessContinuation: the next operation, made from a value.
package async;

public interface ValueContinuation {
    OperationImpl continueWith(Object value) throws Exception;
}
