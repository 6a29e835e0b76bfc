// Stand-in for NineOldAndroids' ViewPropertyAnimator (shrunk): hands each step on to the framework's View.animate().
package m3;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class a_2 {
    public final ViewPropertyAnimator animator;

    public a_2(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public static a_2 b(View view) {
        return new a_2(view.animate());
    }

    /** translationX */
    public a_2 e(float value) {
        animator.translationX(value);
        return this;
    }

    /** alpha */
    public a_2 a(float value) {
        animator.alpha(value);
        return this;
    }

    /** setDuration */
    public a_2 c(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setListener; null clears the one an earlier animation of the same view left. */
    public a_2 d(Animator.AnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }
}
