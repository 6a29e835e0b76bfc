/*
 * Animation listener that makes the owning fragment's continue view invisible when the animation
 * it is attached to ends. Start and repeat events are ignored, so the view stays visible while
 * that animation plays.
 */
package app.trains;

import android.view.View;
import android.view.animation.Animation;

public final class HidePullViewListener implements Animation.AnimationListener {

    public final PullToRefreshFragment fragment;

    public HidePullViewListener(PullToRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.continueView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {/* NO-OP */}

    @Override
    public final void onAnimationStart(Animation animation) {/* NO-OP */}

}
