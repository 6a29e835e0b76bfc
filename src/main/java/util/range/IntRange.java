/*
 * An IntProgression with step 1 and inclusive bounds; with step 1 the constructor never changes
 * last.
 */
package util.range;

public final class IntRange extends IntProgression {
    static {
        new IntRange(1, 0);
    }

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    /**
     * Inclusive at both ends, and false for every value when the range is empty, since then first
     * > last.
     */
    public final boolean contains(int value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, e.g. 5..3 equals 1..0.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) obj;
            return this.first == intRange.first && this.last == intRange.last;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, matching equals; otherwise 31 * first + last, e.g. 2..5
        // gives 67.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        // Empty ranges still print their bounds, e.g. 1..0.
        return this.first + ".." + this.last;
    }
}
