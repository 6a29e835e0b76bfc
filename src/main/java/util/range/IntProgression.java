/*
 * Base for arithmetic progressions of ints that run from first toward last by a non-zero step and
 * are walked by IntProgressionIterator. The constructor moves last to the final element actually
 * reached from first, so iteration can stop on exact equality.
 */
package util.range;

import java.util.Iterator;

public abstract class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        // Zero is rejected, and so is Integer.MIN_VALUE, because -step would overflow.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step != Integer.MIN_VALUE) {
            this.first = first;
            if (step > 0) {
                // Both remainders are normalized into [0, step), their difference is taken mod
                // step, and last drops by that much. E.g. 0, 10, step 3: lastMod 1, firstMod 0,
                // diff 1, so last becomes 9 and the elements are 0, 3, 6, 9. An empty progression
                // keeps last as given.
                if (first < last) {
                    int lastMod = last % step;
                    if (lastMod < 0) {
                        lastMod += step;
                    }
                    int firstMod = first % step;
                    if (firstMod < 0) {
                        firstMod += step;
                    }
                    int diff = (lastMod - firstMod) % step;
                    if (diff < 0) {
                        diff += step;
                    }
                    last -= diff;
                }
            } else if (step < 0) {
                // Mirror case for a descending progression, moving last up. E.g. 10, 0, step -3:
                // absStep 3, firstMod 1, lastMod 0, diff 1, so last becomes 1 and the elements are
                // 10, 7, 4, 1.
                if (first > last) {
                    int absStep = -step;
                    int firstMod = first % absStep;
                    if (firstMod < 0) {
                        firstMod += absStep;
                    }
                    int lastMod = last % absStep;
                    if (lastMod < 0) {
                        lastMod += absStep;
                    }
                    int diff = (firstMod - lastMod) % absStep;
                    if (diff < 0) {
                        diff += absStep;
                    }
                    last += diff;
                }
            } else {
                throw new IllegalArgumentException("Step is zero.");
            }
            this.last = last;
            this.step = step;
        } else {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
    }

    /**
     * Each call returns a fresh iterator over the same bounds.
     */
    @Override
    public final Iterator iterator() {
        int step = this.step;
        int first = this.first;
        return new IntProgressionIterator(first, this.last, step);
    }
}
