// Stand-in for Play services Tasks' Continuation: s makes a value from a finished operation.
// It is the Function that async.ContinuationRunner applies, so apply hands on to s.
package h2;

import java.util.function.Function;

import async.Operation;

public interface Continuation extends Function<Operation, Object> {
    Object s(Operation task);

    @Override
    default Object apply(Operation task) {
        return s(task);
    }
}
