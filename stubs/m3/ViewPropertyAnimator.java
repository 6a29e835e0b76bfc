// Stand-in for NineOldAndroids' ViewPropertyAnimator: hands each step on to the framework's View.animate().
package m3;

import android.animation.Animator;
import android.view.View;

public final class ViewPropertyAnimator {
    public final android.view.ViewPropertyAnimator animator;

    public ViewPropertyAnimator(android.view.ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public static ViewPropertyAnimator b(View view) {
        return new ViewPropertyAnimator(view.animate());
    }

    /** translationX */
    public ViewPropertyAnimator e(float value) {
        animator.translationX(value);
        return this;
    }

    /** alpha */
    public ViewPropertyAnimator a(float value) {
        animator.alpha(value);
        return this;
    }

    /** setDuration */
    public ViewPropertyAnimator c(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setListener; null clears the one an earlier animation of the same view left. */
    public ViewPropertyAnimator d(Animator.AnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }
}
