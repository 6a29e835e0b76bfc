/*
 * Checks the keyframe arithmetic of the value holders and drives ValueAnimators through
 * Robolectric's main looper clock. The test walks two 100 ms animators, one with a start delay,
 * through their run, end callbacks and cleanup.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.AccelerateInterpolator;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Test
    public void holdersInterpolateBetweenKeyframes() {
        FloatPropertyValuesHolder two = new FloatPropertyValuesHolder(10f, 30f);
        two.floatKeyframeSet.interpolator = new AccelerateInterpolator();
        // The accelerate interpolator turns 0.5 into 0.25, so the value is 10 + 0.25 × 20 = 15
        // rather than the midpoint 20.
        two.calculateValue(0.5f);
        assertEquals(15f, two.animatedValue, 1e-4f);
        // Keyframes at 0, 0.5, 1; outside 0..1 the end intervals extrapolate. Ints truncate.
        FloatPropertyValuesHolder floats = new FloatPropertyValuesHolder(0f, 10f, 30f);
        IntPropertyValuesHolder ints = new IntPropertyValuesHolder(0, 10, 30);
        IntPropertyValuesHolder down = new IntPropertyValuesHolder(0, -10);
        // At 0.75 the local fraction in [0.5, 1] is 0.5, giving 10 + 0.5 × 20 = 20. At -0.5 the
        // first interval gives -1 × 10 = -10. At 1.5 the second interval gives 10 + 2 × 20 = 50.
        float[][] cases = {{0.75f, 20f}, {-0.5f, -10f}, {1.5f, 50f}};
        for (float[] c : cases) {
            floats.calculateValue(c[0]);
            assertEquals(c[1], floats.animatedValue, 1e-4f);
        }
        // At 0.6 the local fraction is 0.1 / 0.5 = 0.2, so the value is 10 + 0.2 × 20 = 14.
        ints.calculateValue(0.6f);
        assertEquals(14, ints.animatedValue);
        // A quarter of the way from 0 to -10 is -2.5, which truncates toward zero to -2.
        down.calculateValue(0.25f);
        assertEquals(-2, down.animatedValue);
    }

    static final class Ends {
        int count;
    }

    /**
     * Builds a 100 ms animator that drives the single holder and counts its onAnimationEnd calls
     * in ends.
     */
    private static ValueAnimator animator(long delay, PropertyValuesHolder holder, Ends ends) {
        ValueAnimator animator = new ValueAnimator();
        animator.duration = 100;
        animator.startDelay = delay;
        animator.values = new PropertyValuesHolder[]{holder};
        animator.addListener(new AnimatorListener() {
            public void onAnimationCancel(BaseAnimator a) {}
            public void onAnimationEnd(BaseAnimator a) { ends.count++; }
            public void onAnimationRepeat(BaseAnimator a) {}
            public void onAnimationStart(BaseAnimator a) {}
        });
        return animator;
    }

    @Test
    public void handlerRunsAnimatorsToTheirEnd() {
        FloatPropertyValuesHolder plainValue = new FloatPropertyValuesHolder(0f, 100f);
        IntPropertyValuesHolder delayedValue = new IntPropertyValuesHolder(0, 100);
        Ends plainEnds = new Ends();
        Ends delayedEnds = new Ends();
        ValueAnimator plain = animator(0, plainValue, plainEnds);
        ValueAnimator delayed = animator(50, delayedValue, delayedEnds);
        plain.start();
        delayed.start();
        idle(40);
        // At 40 ms of 100 the plain value is exactly 40, so the values here move linearly.
        assertEquals(40f, plainValue.animatedValue, 0f);
        // ended is still false here because the 50 ms start delay has not yet passed.
        assertFalse(delayed.ended);
        // The delay is seen over at the tick of 60; the run counts from 50.
        idle(20);
        assertTrue(delayed.ended);
        assertEquals(10, delayedValue.animatedValue);
        idle(40);
        // At 100 ms the plain animator reaches its end value and reports its end once. The delayed
        // animator has run only 50 of its 100 ms.
        assertEquals(100f, plainValue.animatedValue, 0f);
        assertEquals(1, plainEnds.count);
        assertEquals(0, delayedEnds.count);
        idle(100);
        assertEquals(100, delayedValue.animatedValue);
        assertEquals(1, delayedEnds.count);
        // Once both animators have ended, the shared ANIMATIONS list holds none of them.
        assertTrue(ValueAnimator.ANIMATIONS.get().isEmpty());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
