/*
 * Supplies empty, final start, end and repeat callbacks, so a subclass implements only
 * onAnimationCancel and cannot override the other three.
 */
package animation;

public abstract class AnimatorListenerAdapter implements AnimatorListener {
    @Override
    public final void onAnimationEnd(BaseAnimator animator) {
    }

    @Override
    public final void onAnimationStart(BaseAnimator animator) {
    }

    @Override
    public final void onAnimationRepeat(BaseAnimator animator) {
    }
}
