/*
 * Callbacks for the start, repeat, end and cancel of a BaseAnimator.
 */
package animation;

public interface AnimatorListener {

    void onAnimationCancel(BaseAnimator animator);

    void onAnimationEnd(BaseAnimator animator);

    void onAnimationRepeat(BaseAnimator animator);

    void onAnimationStart(BaseAnimator animator);
}
