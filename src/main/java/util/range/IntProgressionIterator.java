/*
 * Walks first, first + step, and so on up to finalElement, returning boxed Integers. It stops on
 * exact equality with finalElement, so last must be reachable from first in whole steps, as
 * IntProgression's constructor arranges.
 */
package util.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasElements = true;
        // Empty when the bounds run against the step, e.g. first 5, last 3, step 1; then next is
        // set to last and hasNext is false.
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        this.next = !hasElements ? last : first;
    }

    public final Object nextInt() {
        int value = this.next;
        // Before the final element, next advances by step. The final element only clears hasNext,
        // so it is returned once and the following call throws NoSuchElementException. E.g. 0..9
        // step 3 yields 0, 3, 6, 9.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return Integer.valueOf(value);
    }

    public final void unsupportedRemove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    /**
     * Removal always throws UnsupportedOperationException from unsupportedRemove.
     */
    @Override
    public final void remove() {
        unsupportedRemove();
        throw null;
    }
}
