// Stand-in for Play services Tasks' forResult (merged into a measurement class): an operation
// already settled with the value.
package e2;

import async.OperationImpl;

public final class SettledOperations {
    public static OperationImpl c(Boolean value) {
        OperationImpl operation = new OperationImpl();
        operation.setValue(value);
        return operation;
    }
}
