// Stand-in for Play services Tasks' TaskCompletionSource: the side of an operation that settles it.
package async;

public final class PendingResult {
    public final OperationImpl operation = new OperationImpl();
}
