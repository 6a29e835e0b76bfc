/*
 * Checks IntRange and IntProgression: what they yield for ascending, descending and empty bounds
 * and for uneven steps, that a range ending at Integer.MAX_VALUE stops there, that steps 0 and
 * Integer.MIN_VALUE are rejected, and how equality, hashing and contains treat normal and empty
 * ranges.
 */
package util.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntRangeTest {

    /**
     * Collects whatever the raw Iterable yields, in order.
     */
    private static List<Object> list(Iterable progression) {
        List<Object> out = new ArrayList<>();
        for (Object o : progression) {
            out.add(o);
        }
        return out;
    }

    @Test
    public void iteratesWithStepEmptyAndReversed() {
        assertEquals(Arrays.asList(1, 2, 3), list(new IntRange(1, 3)));
        assertEquals(Arrays.asList(), list(new IntRange(3, 1)));
        // Traced: 0, 3, 6, 9; the next value, 12, is past 10, so the last element is 9 and not the
        // bound itself.
        assertEquals(Arrays.asList(0, 3, 6, 9), list(new IntProgression(0, 10, 3) {}));
        // A negative step counts down: 10, 7, 4, 1, and -2 would fall below 0.
        assertEquals(Arrays.asList(10, 7, 4, 1), list(new IntProgression(10, 0, -3) {}));
        assertEquals(Arrays.asList(-7, -3, 1, 5), list(new IntProgression(-7, 6, 4) {}));
        // A step pointing away from the end (0 up to 10 by -1) yields nothing.
        assertEquals(Arrays.asList(), list(new IntProgression(0, 10, -1) {}));
        // Ends on MAX_VALUE without overflowing past it.
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 1, Integer.MAX_VALUE), list(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
        // Integer.MIN_VALUE, whose negation overflows int, must be rejected just like 0.
        for (int step : new int[]{0, Integer.MIN_VALUE}) {
            try {
                new IntProgression(0, 1, step) {};
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void comparesAsItsCodeSays() {
        assertEquals(new IntRange(2, 5), new IntRange(2, 5));
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        // All empty ranges are equal and share one hash.
        assertEquals(new IntRange(5, 1), new IntRange(9, 0));
        assertEquals(new IntRange(5, 1).hashCode(), new IntRange(9, 0).hashCode());
        // The end bound is included.
        assertTrue(new IntRange(2, 5).contains(5));
        assertFalse(new IntRange(5, 1).contains(3));
    }
}
