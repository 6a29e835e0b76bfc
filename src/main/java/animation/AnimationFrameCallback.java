/*
 * Single-method callback that is given a ValueAnimator to act on for an animation frame.
 */
package animation;

public interface AnimationFrameCallback {

    void doAnimationFrame(ValueAnimator valueAnimator);
}
